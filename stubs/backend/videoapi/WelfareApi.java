package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;
import videoapi.Backend.Fail;
import videoapi.Backend.Req;

/**
 * Welfare centre from the user's active days (any logged-in request marks a day) and invited fans:
 * day 3 streak = one fee-free withdrawal (claim), day 7 streak + invite = newbie gift in the mall or
 * a fee-free ticket (convert), 10 days in all = premium mall, 25 days in a month = fee-free next month.
 */
final class WelfareApi {
    private static final long DAY_MS = 24L * 3600_000, TICKET_DAYS = 30;

    static void register() {
        Backend.route("GET", "welfare/center", r -> center(r.user));
        Backend.route("POST", "welfare/ticket/convert", WelfareApi::convert);
        Backend.route("POST", "welfare/newbie-withdraw/claim", WelfareApi::claim);
    }

    static int streak(Db.User u) {
        int n = 0;
        for (LocalDate d = LocalDate.now(); u.activeDates.contains(d.toString()); d = d.minusDays(1)) n++;
        return n;
    }

    static int totalDays(Db.User u) {
        return u.activeDates.size();
    }

    private static int monthDays(Db.User u) {
        String month = YearMonth.now().toString();
        return (int) u.activeDates.stream().filter(d -> d.startsWith(month)).count();
    }

    static boolean newbieUnlocked(Db.User u) {
        return u.benefits.containsKey("7")
                || (streak(u) >= 7 && FansApi.fansOf(u).size() >= db.mall.newbieInviteRequired);
    }

    static boolean newbieUsed(Db.User u) {
        Db.Benefit b = u.benefits.get("7");
        return b != null && b.used;
    }

    static boolean mallUnlocked(Db.User u) {
        return totalDays(u) >= db.mall.mallUnlockDays;
    }

    /** Marks the 7-day newbie gift as used (redeemed in the mall or turned into a ticket). */
    static void useNewbie(Db.User u) {
        Db.Benefit b = u.benefits.computeIfAbsent("7", k -> new Db.Benefit());
        b.used = true;
        b.usedAt = Backend.stamp(System.currentTimeMillis());
    }

    private static String key25(String month) {
        return "25:" + month;
    }

    private static Map<String, Object> node(int day, String badge, String shortText, String gift, String meta,
                                            boolean needInvite, boolean monthly, boolean unlocked, Boolean usable,
                                            Db.Benefit b, String month, boolean convertible, boolean claimable) {
        return obj("day", day, "badge", badge, "short", shortText, "gift", gift, "meta", meta, "needInvite", needInvite,
                "monthly", monthly, "unlocked", unlocked, "usable", usable, "used", b != null && (b.used || b.consumed),
                "effectiveMonth", month, "usedAt", b == null ? null : b.usedAt, "convertible", convertible,
                "expired", false, "amount", b == null ? null : b.amount, "claimable", claimable,
                "recordId", b == null ? 0L : b.recordId);
    }

    private static Map<String, Object> center(Db.User u) {
        int streak = streak(u), total = totalDays(u), month = monthDays(u);
        String thisMonth = YearMonth.now().toString(), nextMonth = YearMonth.now().plusMonths(1).toString();
        Db.Benefit b3 = u.benefits.get("3"), b7 = u.benefits.get("7");
        Db.Benefit b25 = u.benefits.containsKey(key25(thisMonth)) ? u.benefits.get(key25(thisMonth)) : u.benefits.get(key25(nextMonth));
        boolean un3 = b3 != null || streak >= 3, un7 = newbieUnlocked(u), un10 = mallUnlocked(u);
        boolean un25 = b25 != null || month >= 25;
        boolean redeemed = u.orders.stream().anyMatch(o -> MallApi.isNewbie(o.goodsId));
        List<Map<String, Object>> nodes = List.of(
                node(3, "3天", "免手续费", "3天免手续费", "连续活跃 3 天，领取 1 次提现免手续费", false, false, un3,
                        b3 == null ? Boolean.FALSE : !b3.consumed, b3, b3 == null ? null : b3.month, false, un3 && b3 == null),
                node(7, "7天", "新手礼", "7天新手好礼", "连续活跃 7 天并邀请好友，兑换 1 件新手好礼", true, false, un7,
                        null, b7, null, un7 && !newbieUsed(u) && !redeemed, false),
                node(10, "10天", "精品商城", "精品商城兑换资格", "累计活跃 10 天，解锁精品商城兑换", false, false, un10,
                        null, null, null, false, false),
                node(25, "25天", "次月免费", "次月免手续费", "当月活跃 25 天，次月提现免手续费", false, true, un25,
                        b25 == null ? Boolean.FALSE : thisMonth.equals(b25.month) && !b25.consumed, b25,
                        b25 == null ? nextMonth : b25.month, false, un25 && b25 == null));
        int nextDay = nodes.stream().filter(n -> !(Boolean) n.get("unlocked")).mapToInt(n -> (Integer) n.get("day")).findFirst().orElse(0);
        long now = System.currentTimeMillis();
        return obj("streak", streak, "monthDays", month, "totalDays", total, "invited", FansApi.fansOf(u).size(),
                "inviteRequired", db.mall.newbieInviteRequired, "nextDay", nextDay, "tickets", u.tickets,
                "ticketUsableCount", u.tickets.stream().filter(t -> !t.used && t.validTo > now).count(), "nodes", nodes);
    }

    private static Object convert(Req r) throws Fail {
        Db.User u = r.user;
        boolean redeemed = u.orders.stream().anyMatch(o -> MallApi.isNewbie(o.goodsId));
        if (!newbieUnlocked(u) || newbieUsed(u) || redeemed) throw new Fail(400, "暂无可转换的新手礼权益");
        useNewbie(u);
        long now = System.currentTimeMillis();
        Db.Ticket t = new Db.Ticket();
        t.ticketNo = "T" + Backend.nextId();
        t.source = "newbie7";
        t.title = "提现免手续费券";
        t.limitFen = db.rules.maxFee.movePointRight(2).longValue();
        t.createdAt = now;
        t.validTo = now + TICKET_DAYS * DAY_MS;
        u.tickets.add(t);
        return t;
    }

    private static Object claim(Req r) throws Fail {
        Db.User u = r.user;
        String thisMonth = YearMonth.now().toString(), nextMonth = YearMonth.now().plusMonths(1).toString();
        String key;
        String month;
        if (!u.benefits.containsKey("3") && streak(u) >= 3) {
            key = "3";
            month = thisMonth;
        } else if (monthDays(u) >= 25 && !u.benefits.containsKey(key25(nextMonth))) {
            key = key25(nextMonth);
            month = nextMonth;
        } else {
            Db.Benefit old = u.benefits.get("3");
            if (old == null) throw new Fail(400, "暂无可领取的权益");
            return obj("recordId", old.recordId, "amount", old.amount, "month", old.month, "duplicated", true);
        }
        Db.Benefit b = new Db.Benefit();
        b.recordId = Backend.nextId();
        b.amount = Backend.yuan(db.rules.maxFee);
        b.month = month;
        u.benefits.put(key, b);
        return obj("recordId", b.recordId, "amount", b.amount, "month", b.month, "duplicated", false);
    }

    /** The fee-free reason the next withdrawal would use, or null. */
    static String freeReason(Db.User u, boolean first) {
        if (first) return "first";
        Db.Benefit b3 = u.benefits.get("3");
        if (b3 != null && !b3.consumed) return "welfare3";
        Db.Benefit b25 = u.benefits.get(key25(YearMonth.now().toString()));
        if (b25 != null && !b25.consumed) return "welfare25";
        long now = System.currentTimeMillis();
        return u.tickets.stream().anyMatch(t -> !t.used && t.validTo > now) ? "ticket" : null;
    }

    static void useFreeReason(Db.User u, String reason) {
        String now = Backend.stamp(System.currentTimeMillis());
        Db.Benefit b = switch (reason) {
            case "welfare3" -> u.benefits.get("3");
            case "welfare25" -> u.benefits.get(key25(YearMonth.now().toString()));
            default -> null;
        };
        if (b != null) {
            b.consumed = true;
            b.usedAt = now;
        }
        if (reason.equals("ticket")) {
            long t0 = System.currentTimeMillis();
            u.tickets.stream().filter(t -> !t.used && t.validTo > t0).findFirst().ifPresent(t -> t.used = true);
        }
    }
}
