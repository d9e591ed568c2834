package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import videoapi.Backend.Fail;
import videoapi.Backend.Req;

/** Team, fans (invited users) with search and pages, fans growth and activity. */
final class FansApi {
    private static final long WEEK_MS = 7L * 24 * 3600_000;

    static void register() {
        Backend.route("GET", "user/team", r -> team(r.user));
        Backend.route("GET", "fans/list", FansApi::list);
        Backend.route("GET", "fans/growth", FansApi::growth);
        Backend.route("GET", "fans/activity", FansApi::activity);
    }

    static List<Db.User> fansOf(Db.User u) {
        List<Db.User> fans = new ArrayList<>();
        for (Db.User x : db.users) if (u.userId.equals(x.inviterId)) fans.add(x);
        fans.sort(Comparator.comparingLong((Db.User x) -> x.joinTime).reversed());
        return fans;
    }

    private static BigDecimal commission(Db.User u, Predicate<Db.Ledger> which) {
        return u.ledger.stream().filter(l -> l.kind.startsWith("promo") && which.test(l))
                .map(l -> l.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static Object team(Db.User u) {
        List<Db.User> direct = fansOf(u);
        List<Db.User> second = new ArrayList<>();
        direct.forEach(f -> second.addAll(fansOf(f)));
        List<Db.User> all = new ArrayList<>(direct);
        all.addAll(second);
        Predicate<Db.Ledger> nurturing = l -> {
            Db.User from = Backend.user(l.fromUserId);
            return from != null && l.time - from.joinTime < WEEK_MS;
        };
        return obj("level", u.level, "teamMoney", Backend.yuan(commission(u, l -> true)),
                "consumersCount", all.stream().filter(f -> !f.orders.isEmpty()).count(),
                "directFansCount", direct.size(), "secondFansCount", second.size(),
                "directorBonus", Backend.yuan(commission(u, l -> l.kind.equals("promo1"))),
                "managerBonus", Backend.yuan(commission(u, l -> l.kind.equals("promo2"))),
                "nurturingDirectorBonus", Backend.yuan(commission(u, l -> l.kind.equals("promo1") && nurturing.test(l))),
                "nurturingManagerBonus", Backend.yuan(commission(u, l -> l.kind.equals("promo2") && nurturing.test(l))),
                "member", String.valueOf(all.size()));
    }

    private static Map<String, Object> fanItem(Db.User owner, Db.User f) {
        return obj("userId", f.userId, "nickname", f.nickname, "avatarUrl", f.avatarUrl, "followTime", f.joinTime,
                "earnings", Backend.yuan(commission(owner, l -> f.userId.equals(l.fromUserId))),
                "fanCount", fansOf(f).size(), "level", f.level,
                "taskStatus", !f.tasksDone.getOrDefault(Backend.today(), List.of()).isEmpty(), "phone", f.phone);
    }

    private static Object list(Req r) throws Fail {
        String keyword = r.str("keyword", "").trim();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Db.User f : fansOf(r.user)) {
            if (keyword.isEmpty() || f.nickname.contains(keyword) || f.phone.contains(keyword)) items.add(fanItem(r.user, f));
        }
        Map<String, Object> page = Backend.page(items, r.num("page", 1), r.num("pageSize", 20));
        Db.User inviter = r.user.inviterId == null ? null : Backend.user(r.user.inviterId);
        return obj("list", page.get("list"), "recommender", inviter == null ? null : fanItem(inviter, inviter),
                "total", page.get("total"), "hasMore", page.get("hasMore"));
    }

    private static List<LocalDate> range(Req r) throws Fail {
        try {
            LocalDate from = LocalDate.parse(r.need("startDate")), to = LocalDate.parse(r.need("endDate"));
            if (to.isBefore(from) || from.plusDays(366).isBefore(to)) throw new Fail(400, "日期范围不正确");
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) days.add(d);
            return days;
        } catch (DateTimeParseException e) {
            throw new Fail(400, "日期格式应为 yyyy-MM-dd");
        }
    }

    private static Object growth(Req r) throws Fail {
        List<Db.User> fans = fansOf(r.user);
        List<Map<String, Object>> list = new ArrayList<>();
        int total = 0;
        for (LocalDate d : range(r)) {
            int n = (int) fans.stream().filter(f -> Backend.day(f.joinTime).equals(d.toString())).count();
            total += n;
            list.add(obj("date", d.toString(), "count", n));
        }
        return obj("total", total, "list", list);
    }

    private static boolean did(Db.User f, String date, boolean adOnly) {
        for (int id : f.tasksDone.getOrDefault(date, List.of())) {
            if (!adOnly || db.tasks.stream().anyMatch(t -> t.id == id && t.taskType == 2)) return true;
        }
        return false;
    }

    private static Object activity(Req r) throws Fail {
        List<Db.User> fans = fansOf(r.user);
        List<LocalDate> days = range(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate d : days) {
            String s = d.toString();
            list.add(obj("date", s,
                    "fansTotal", fans.stream().filter(f -> Backend.day(f.joinTime).compareTo(s) <= 0).count(),
                    "adClickCount", fans.stream().filter(f -> did(f, s, true)).count(),
                    "taskDoneCount", fans.stream().filter(f -> did(f, s, false)).count()));
        }
        String end = days.get(days.size() - 1).toString();
        return obj("fansTotal", fans.stream().filter(f -> Backend.day(f.joinTime).compareTo(end) <= 0).count(),
                "adClickCount", fans.stream().filter(f -> days.stream().anyMatch(d -> did(f, d.toString(), true))).count(),
                "taskDoneCount", fans.stream().filter(f -> days.stream().anyMatch(d -> did(f, d.toString(), false))).count(),
                "list", list);
    }
}
