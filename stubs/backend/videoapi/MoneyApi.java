package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;
import static videoapi.Backend.yuan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import videoapi.Backend.Fail;
import videoapi.Backend.Req;

/** Wallet, tasks (credited to the wallet, with commission to the inviters), withdrawals and earnings. */
final class MoneyApi {
    private static final long SETTLE_MS = 60_000, REVIEW_MS = 120_000;

    static void register() {
        Backend.route("GET", "money/wallet", r -> wallet(r.user));
        Backend.route("GET", "task/list", MoneyApi::tasks);
        Backend.route("POST", "task/complete", MoneyApi::completeTask);
        Backend.route("GET", "money/withdraw-info", MoneyApi::withdrawInfo);
        Backend.route("POST", "money/withdraw", MoneyApi::withdraw);
        Backend.route("GET", "money/withdraw/fee-quote", MoneyApi::feeQuote);
        Backend.route("GET", "money/withdraw/records", MoneyApi::records);
        Backend.route("GET", "money/earnings/share", MoneyApi::shareEarnings);
        Backend.route("GET", "money/earnings/promo", MoneyApi::promoEarnings);
        Backend.route("GET", "money/earnings/detail", MoneyApi::detail);
    }

    private static BigDecimal sum(Db.User u, Predicate<Db.Ledger> which) {
        return u.ledger.stream().filter(which).map(l -> l.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static boolean earned(Db.Ledger l) {
        return l.income && "cash".equals(l.source) && !"refund".equals(l.kind);
    }

    /** Withdrawals under way are paid out after a minute, those with an invoice after review (two minutes). */
    private static void settle(Db.User u) {
        long now = System.currentTimeMillis();
        for (Db.Withdrawal w : u.withdrawals) {
            boolean due = ("processing".equals(w.status) && now - w.time > SETTLE_MS)
                    || ("invoice_review".equals(w.status) && now - w.time > REVIEW_MS);
            if (!due) continue;
            w.status = "success";
            w.statusText = "已到账";
            w.updatedAt = Backend.stamp(now);
            Backend.notify(u, "提现已到账", "您申请的 ¥" + w.netAmount + " 提现已到账支付宝。");
        }
    }

    static Map<String, Object> wallet(Db.User u) {
        settle(u);
        String today = Backend.today();
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        String month = today.substring(0, 7);
        BigDecimal pending = u.withdrawals.stream().filter(w -> !"success".equals(w.status) && !"failed".equals(w.status))
                .map(w -> new BigDecimal(w.originalAmount)).reduce(BigDecimal.ZERO, BigDecimal::add);
        return obj("totalEarnings", yuan(sum(u, MoneyApi::earned)), "withdrawable", yuan(u.balance),
                "pendingAmount", yuan(pending),
                "todayEarnings", yuan(sum(u, l -> earned(l) && Backend.day(l.time).equals(today))),
                "yesterdayEarnings", yuan(sum(u, l -> earned(l) && Backend.day(l.time).equals(yesterday))),
                "coinEarnings", String.valueOf(u.coins),
                "monthlyPayout", yuan(sum(u, l -> earned(l) && Backend.day(l.time).startsWith(month))),
                "promotionRate", db.rules.promotionRate);
    }

    private static Object tasks(Req r) {
        List<Integer> done = r.user.tasksDone.getOrDefault(Backend.today(), List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Db.Task t : db.tasks) {
            list.add(obj("id", t.id, "taskName", t.taskName, "desc", t.desc, "status", done.contains(t.id) ? 1 : 0,
                    "taskType", t.taskType, "adId", t.adId));
        }
        return obj("task", list, "uncompletedCount", db.tasks.stream().filter(t -> !done.contains(t.id)).count());
    }

    private static Object completeTask(Req r) throws Fail {
        int id = r.num("taskId", -1);
        Db.Task task = db.tasks.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(400, "任务不存在"));
        List<Integer> done = r.user.tasksDone.computeIfAbsent(Backend.today(), k -> new ArrayList<>());
        if (done.contains(id)) throw new Fail(400, "今日该任务已完成");
        done.add(id);
        Backend.credit(r.user, "cash", "task", task.taskName, task.reward, true);
        Db.User first = r.user.inviterId == null ? null : Backend.user(r.user.inviterId);
        if (first != null) {
            BigDecimal c1 = task.reward.multiply(db.rules.commission1).setScale(2, RoundingMode.DOWN);
            if (c1.signum() > 0) Backend.credit(first, "cash", "promo1", "直推佣金", c1, true).fromUserId = r.user.userId;
            Db.User second = first.inviterId == null ? null : Backend.user(first.inviterId);
            BigDecimal c2 = task.reward.multiply(db.rules.commission2).setScale(2, RoundingMode.DOWN);
            if (second != null && c2.signum() > 0) {
                Backend.credit(second, "cash", "promo2", "间推佣金", c2, true).fromUserId = r.user.userId;
            }
        }
        return "任务完成，奖励 " + yuan(task.reward) + " 元";
    }

    private static Object withdrawInfo(Req r) {
        settle(r.user);
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = 0; i < db.withdrawCards.size(); i++) {
            BigDecimal a = db.withdrawCards.get(i);
            boolean can = r.user.balance.compareTo(a) >= 0;
            cards.add(obj("id", i + 1, "amount", yuan(a), "desc", can ? "可提现" : "余额不足", "isWithdrawal", can));
        }
        return obj("withdrawable", yuan(r.user.balance), "coinEarnings", String.valueOf(r.user.coins),
                "isBindZFB", r.user.alipayBound, "withdrawal", cards);
    }

    private static BigDecimal fee(BigDecimal amount, boolean free) {
        if (free) return BigDecimal.ZERO.setScale(2);
        return amount.multiply(db.rules.feeRate).setScale(2, RoundingMode.HALF_UP).max(db.rules.minFee).min(db.rules.maxFee);
    }

    private static Object feeQuote(Req r) throws Fail {
        BigDecimal amount = r.amount("amount");
        if (amount.signum() <= 0) throw new Fail(400, "提现金额必须大于 0");
        String reason = WelfareApi.freeReason(r.user, r.user.withdrawals.isEmpty());
        BigDecimal fee = fee(amount, reason != null);
        return obj("amount", yuan(amount), "fee", yuan(fee), "net", yuan(amount.subtract(fee)), "isFree", reason != null,
                "freeReason", reason);
    }

    private static Object withdraw(Req r) throws Fail {
        Db.User u = r.user;
        BigDecimal amount = r.amount("amount");
        BigDecimal gross = r.params.containsKey("originalAmount") ? r.amount("originalAmount") : amount;
        if (amount.signum() <= 0 || gross.compareTo(amount) < 0) throw new Fail(400, "提现金额不正确");
        if (!u.alipayBound) throw new Fail(400, "请先绑定支付宝");
        if (gross.compareTo(u.balance) > 0) throw new Fail(400, "可提现余额不足");
        String reason = WelfareApi.freeReason(u, u.withdrawals.isEmpty());
        BigDecimal fee = fee(amount, reason != null);
        if (amount.compareTo(fee) <= 0) throw new Fail(400, "提现金额不足以支付手续费");
        if (reason != null) WelfareApi.useFreeReason(u, reason);
        String invoice = r.str("invoiceUrl", "").trim();
        Db.Withdrawal w = new Db.Withdrawal();
        w.time = System.currentTimeMillis();
        w.orderId = "W" + Backend.nextId();
        w.amount = yuan(amount);
        w.originalAmount = yuan(gross);
        w.taxAmount = yuan(gross.subtract(amount));
        w.feeAmount = yuan(fee);
        w.netAmount = yuan(amount.subtract(fee));
        w.status = invoice.isEmpty() ? "processing" : "invoice_review";
        w.statusText = invoice.isEmpty() ? "处理中" : "发票审核中";
        w.createdAt = w.updatedAt = Backend.stamp(w.time);
        w.freeReason = reason;
        w.invoiceUrl = invoice.isEmpty() ? null : invoice;
        u.withdrawals.add(w);
        Backend.credit(u, "cash", "withdraw", "提现", gross, false);
        Backend.notify(u, "提现申请已提交", "您申请提现 ¥" + w.netAmount + "，" + w.statusText + "。");
        return obj("orderId", w.orderId, "status", w.status, "amount", w.netAmount);
    }

    private static Object records(Req r) throws Fail {
        settle(r.user);
        List<Db.Withdrawal> list = new ArrayList<>(r.user.withdrawals);
        list.sort(Comparator.comparingLong((Db.Withdrawal w) -> w.time).reversed());
        return Backend.page(list, r.num("page", 1), r.num("pageSize", 20));
    }

    private static Predicate<Db.Ledger> inRange(Req r) {
        String from = r.str("startDate", ""), to = r.str("endDate", "");
        return l -> (from.isEmpty() || Backend.day(l.time).compareTo(from) >= 0) && (to.isEmpty() || Backend.day(l.time).compareTo(to) <= 0);
    }

    /** Rows per day, newest first, plus the all-time ("累计") and the range ("合计") rows. */
    private static Object table(Req r, List<String> headers, Predicate<Db.Ledger> kind, RowMaker maker) {
        Predicate<Db.Ledger> range = inRange(r);
        TreeMap<String, List<Db.Ledger>> byDay = new TreeMap<>(Comparator.reverseOrder());
        List<Db.Ledger> all = new ArrayList<>(), ranged = new ArrayList<>();
        for (Db.Ledger l : r.user.ledger) {
            if (!kind.test(l)) continue;
            all.add(l);
            if (!range.test(l)) continue;
            ranged.add(l);
            byDay.computeIfAbsent(Backend.day(l.time), k -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        byDay.forEach((d, ls) -> rows.add(maker.row(d, ls)));
        return obj("headers", headers, "rows", rows, "accumulated", maker.row("累计", all), "total", maker.row("合计", ranged));
    }

    interface RowMaker {
        Map<String, Object> row(String label, List<Db.Ledger> ls);
    }

    private static BigDecimal total(List<Db.Ledger> ls, Predicate<Db.Ledger> which) {
        return ls.stream().filter(which).map(l -> l.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static Object shareEarnings(Req r) {
        return table(r, List.of("日期", "完成任务", "金币", "现金(元)"),
                l -> "task".equals(l.kind) || "reward".equals(l.kind),
                (d, ls) -> obj("col1", d, "col2", String.valueOf(ls.stream().filter(l -> "task".equals(l.kind)).count()),
                        "col3", total(ls, l -> "coin".equals(l.source)).toPlainString(),
                        "col4", yuan(total(ls, l -> "cash".equals(l.source)))));
    }

    private static Object promoEarnings(Req r) {
        return table(r, List.of("日期", "贡献粉丝", "直推佣金", "间推佣金"), l -> l.kind.startsWith("promo"),
                (d, ls) -> obj("col1", d,
                        "col2", String.valueOf(new LinkedHashSet<>(ls.stream().map(l -> l.fromUserId).toList()).size()),
                        "col3", yuan(total(ls, l -> "promo1".equals(l.kind))),
                        "col4", yuan(total(ls, l -> "promo2".equals(l.kind)))));
    }

    private static Object detail(Req r) throws Fail {
        String type = r.need("type");
        if (!type.equals("coin") && !type.equals("cash")) throw new Fail(400, "type 应为 coin 或 cash");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = r.user.ledger.size() - 1; i >= 0; i--) {
            Db.Ledger l = r.user.ledger.get(i);
            if (!type.equals(l.source)) continue;
            items.add(obj("typeName", l.typeName, "amount", type.equals("cash") ? yuan(l.amount) : l.amount.toPlainString(),
                    "time", Backend.stamp(l.time), "isIncome", l.income));
        }
        return Backend.page(items, r.num("page", 1), r.num("pageSize", 20));
    }
}
