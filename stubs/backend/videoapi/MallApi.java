package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;
import static videoapi.Backend.yuan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import videoapi.Backend.Fail;
import videoapi.Backend.Req;

/** Mall: products (prices in yuan), freight by region, exchange paid from the balance, orders, addresses, rewards. */
final class MallApi {
    static void register() {
        Backend.route("GET", "mall/products", MallApi::products);
        Backend.route("GET", "mall/product/detail", r -> product(r.id("id")));
        Backend.route("GET", "mall/freight", MallApi::freightOf);
        Backend.route("GET", "mall/newbie-gift/qualification", MallApi::newbieQualification);
        Backend.route("GET", "mall/qualify", r -> obj("unlocked", WelfareApi.mallUnlocked(r.user)));
        Backend.route("POST", "mall/exchange", MallApi::exchange);
        Backend.route("GET", "mall/orders", MallApi::orders);
        Backend.route("GET", "mall/order/detail", r -> order(r.user, r.need("orderNo")));
        Backend.route("POST", "mall/order/confirm", MallApi::confirm);
        Backend.route("GET", "mall/address/list", r -> addresses(r.user));
        Backend.route("POST", "mall/address/add", r -> saveAddress(r, true));
        Backend.route("POST", "mall/address/update", r -> saveAddress(r, false));
        Backend.route("POST", "mall/address/delete", MallApi::deleteAddress);
        Backend.route("POST", "mall/address/set-default", MallApi::setDefault);
        Backend.route("POST", "mall/reward", MallApi::reward);
    }

    static boolean isNewbie(long goodsId) {
        return db.products.stream().anyMatch(p -> p.id == goodsId && p.category == 1);
    }

    private static Db.Product product(long id) throws Fail {
        return db.products.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail(404, "商品不存在"));
    }

    private static Object products(Req r) throws Fail {
        int category = r.num("category", 0);
        List<Db.Product> list = new ArrayList<>();
        for (Db.Product p : db.products) if (category == 0 || p.category == category) list.add(p);
        Comparator<Db.Product> order = switch (r.str("sort", "")) {
            case "" -> Comparator.comparingLong(p -> p.id);
            case "sales" -> Comparator.comparingInt((Db.Product p) -> p.sales).reversed();
            case "price_asc" -> Comparator.comparing((Db.Product p) -> p.price);
            case "price_desc" -> Comparator.comparing((Db.Product p) -> p.price).reversed();
            default -> throw new Fail(400, "不支持的排序");
        };
        list.sort(order);
        return Backend.page(list, r.num("page", 1), r.num("pageSize", 10));
    }

    private static Db.Address address(Db.User u, long id) throws Fail {
        return u.addresses.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new Fail(400, "收货地址不存在"));
    }

    private static boolean blocked(Db.Address a) {
        return db.mall.blockedProvinces.stream().anyMatch(p -> a.province.startsWith(p));
    }

    private static BigDecimal freight(Db.Address a) {
        return db.mall.remoteProvinces.stream().anyMatch(p -> a.province.startsWith(p)) ? db.mall.remoteFreight : db.mall.freight;
    }

    private static Object freightOf(Req r) throws Fail {
        product(r.id("goodsId"));
        if (r.num("quantity", 1) < 1) throw new Fail(400, "数量不正确");
        Db.Address a = address(r.user, r.id("addressId"));
        return obj("freightAmount", yuan(freight(a)), "blocked", blocked(a));
    }

    private static boolean redeemedNewbie(Db.User u) {
        return u.orders.stream().anyMatch(o -> isNewbie(o.goodsId));
    }

    private static Object newbieQualification(Req r) throws Fail {
        product(r.id("goodsId"));
        return obj("hasRedeemed", redeemedNewbie(r.user), "benefitUnlocked", WelfareApi.newbieUnlocked(r.user),
                "benefitUsed", WelfareApi.newbieUsed(r.user));
    }

    private static Map<String, Object> result(Db.Order o) {
        return obj("orderNo", o.orderNo, "status", o.status, "statusText", o.statusText, "totalAmount", yuan(o.totalAmount),
                "freightAmount", yuan(o.freightAmount));
    }

    private static Object exchange(Req r) throws Fail {
        Db.User u = r.user;
        String requestId = r.need("requestId");
        for (Db.Order o : u.orders) if (requestId.equals(o.requestId)) return result(o);
        if (u.realNameStatus != 1) throw new Fail(1001, "请先完成实名认证");
        if (u.payPassword == null) throw new Fail(1002, "请先设置支付密码");
        if (!u.payPassword.equals(r.str("payPassword", ""))) throw new Fail(1003, "支付密码错误");
        Db.Product p = product(r.id("goodsId"));
        int qty = r.num("quantity", 1);
        if (p.status != 1 || !p.available) throw new Fail(400, "商品已下架");
        if (qty < 1) throw new Fail(400, "数量不正确");
        if (p.stock < qty) throw new Fail(1005, "库存不足");
        if (p.category == 1 && (qty != 1 || redeemedNewbie(u) || !WelfareApi.newbieUnlocked(u) || WelfareApi.newbieUsed(u))) {
            throw new Fail(1006, "未满足新人礼兑换条件");
        }
        if (p.category == 2 && !WelfareApi.mallUnlocked(u)) throw new Fail(1007, "精品商城未解锁，累计活跃 10 天后可兑换");
        Db.Address a = address(u, r.id("addressId"));
        if (blocked(a)) throw new Fail(1008, "该区域无法兑换");
        BigDecimal freight = freight(a);
        BigDecimal total = p.price.multiply(BigDecimal.valueOf(qty)).add(freight);
        if (u.balance.compareTo(total) < 0) throw new Fail(1004, "余额不足");
        Backend.credit(u, "cash", "exchange", "商城兑换", total, false);
        p.stock -= qty;
        p.sales += qty;
        if (p.category == 1) WelfareApi.useNewbie(u);
        Db.Order o = new Db.Order();
        o.orderNo = "M" + Backend.nextId();
        o.requestId = requestId;
        o.status = "pending_ship";
        o.statusText = "待发货";
        o.goodsId = p.id;
        o.goodsName = p.name;
        o.goodsCover = p.coverUrl;
        o.unitPrice = p.price;
        o.quantity = qty;
        o.totalAmount = total;
        o.freightAmount = freight;
        o.receiver = a.receiver;
        o.phone = a.phone;
        o.province = a.province;
        o.city = a.city;
        o.district = a.district;
        o.detail = a.detail;
        o.createdAt = System.currentTimeMillis();
        u.orders.add(o);
        Backend.notify(u, "兑换成功", "您已兑换「" + p.name + "」，订单号 " + o.orderNo + "。");
        return result(o);
    }

    /** Orders are shipped a while (shipAfterSeconds) after they are made. */
    private static void ship(Db.User u) {
        long now = System.currentTimeMillis();
        for (Db.Order o : u.orders) {
            if (!"pending_ship".equals(o.status) || now - o.createdAt < db.mall.shipAfterSeconds * 1000L) continue;
            o.status = "shipped";
            o.statusText = "已发货";
            o.shippedAt = now;
            o.logisticsCompany = "顺丰速运";
            o.logisticsNo = "SF" + o.orderNo.substring(1);
            Backend.notify(u, "订单已发货", "订单 " + o.orderNo + " 已由" + o.logisticsCompany + "发出，运单号 " + o.logisticsNo + "。");
        }
    }

    private static Object orders(Req r) throws Fail {
        ship(r.user);
        String status = r.str("status", "");
        List<Db.Order> list = new ArrayList<>();
        for (Db.Order o : r.user.orders) if (status.isEmpty() || status.equals(o.status)) list.add(o);
        list.sort(Comparator.comparingLong((Db.Order o) -> o.createdAt).reversed());
        return Backend.page(list, r.num("page", 1), r.num("pageSize", 10));
    }

    private static Db.Order order(Db.User u, String orderNo) throws Fail {
        ship(u);
        return u.orders.stream().filter(o -> o.orderNo.equals(orderNo)).findFirst().orElseThrow(() -> new Fail(404, "订单不存在"));
    }

    private static Object confirm(Req r) throws Fail {
        Db.Order o = order(r.user, r.need("orderNo"));
        if (!"shipped".equals(o.status)) throw new Fail(400, "completed".equals(o.status) ? "订单已完成" : "订单尚未发货");
        o.status = "completed";
        o.statusText = "已完成";
        o.completedAt = System.currentTimeMillis();
        return "已确认收货";
    }

    private static List<Db.Address> addresses(Db.User u) {
        List<Db.Address> list = new ArrayList<>(u.addresses);
        list.sort(Comparator.comparing((Db.Address a) -> !a.isDefault).thenComparing(a -> -a.id));
        return list;
    }

    private static void makeDefault(Db.User u, Db.Address a) {
        u.addresses.forEach(x -> x.isDefault = x == a);
    }

    private static Object saveAddress(Req r, boolean add) throws Fail {
        Db.User u = r.user;
        Db.Address a = add ? new Db.Address() : address(u, r.id("id"));
        String receiver = r.need("receiver"), phone = r.phone("phone"), province = r.need("province"), city = r.need("city");
        String detail = r.need("detail");
        if (receiver.length() > 20) throw new Fail(400, "收货人不能超过20个字");
        a.receiver = receiver;
        a.phone = phone;
        a.province = province;
        a.city = city;
        a.district = r.str("district", "").trim();
        a.detail = detail;
        if (add) {
            a.id = Backend.nextId();
            u.addresses.add(a);
        }
        if (Boolean.parseBoolean(r.str("isDefault", "false")) || u.addresses.stream().noneMatch(x -> x.isDefault)) makeDefault(u, a);
        return "保存成功";
    }

    private static Object deleteAddress(Req r) throws Fail {
        Db.Address a = address(r.user, r.id("id"));
        r.user.addresses.remove(a);
        if (a.isDefault && !r.user.addresses.isEmpty()) makeDefault(r.user, r.user.addresses.get(0));
        return "删除成功";
    }

    private static Object setDefault(Req r) throws Fail {
        makeDefault(r.user, address(r.user, r.id("id")));
        return "设置成功";
    }

    private static Object reward(Req r) throws Fail {
        Db.User u = r.user;
        String requestId = r.need("request_id");
        Object done = u.rewardRequests.get(requestId);
        if (done != null) return done;
        String today = Backend.today();
        long used = u.ledger.stream().filter(l -> "reward".equals(l.kind) && Backend.day(l.time).equals(today)).count();
        if (used >= db.rules.rewardDailyLimit) throw new Fail(400, "今日奖励次数已用完");
        int duration = r.num("duration", 0);
        if (duration <= 0) throw new Fail(400, "浏览时长不正确");
        long gold = (long) duration * db.rules.goldPerSecond;
        u.coins += gold;
        Backend.credit(u, "coin", "reward", "商城浏览奖励", BigDecimal.valueOf(gold), true);
        Map<String, Object> res = obj("gold", gold, "coin_earnings", String.valueOf(u.coins), "duration", duration,
                "remain_times", db.rules.rewardDailyLimit - used - 1);
        u.rewardRequests.put(requestId, res);
        return res;
    }
}
