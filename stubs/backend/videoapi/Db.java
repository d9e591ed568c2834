package videoapi;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of the backend stand-in, read from seed.json at each start. Where a class is sent
 * to the app as it is, its field names are those of the app's model (extra fields are ignored there).
 */
final class Db {
    JsonObject config;
    Rules rules;
    MallRules mall;
    List<User> users = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<BigDecimal> withdrawCards = new ArrayList<>();
    long seq = 100000;

    transient Map<String, String> tokens = new HashMap<>();
    transient Map<String, Code> codes = new HashMap<>();
    transient Map<String, Upload> uploads = new HashMap<>();
    transient Map<String, Face> faces = new HashMap<>();

    /** The seed gives times as days before now; this turns them into dates and timestamps. */
    void rebase() {
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        for (User u : users) {
            u.joinTime = now - u.joinDaysAgo * DAY_MS;
            u.activeDaysAgo.forEach(d -> u.activeDates.add(today.minusDays(d).toString()));
            u.taskDaysAgo.forEach((d, ids) -> u.tasksDone.put(today.minusDays(Integer.parseInt(d)).toString(), new ArrayList<>(ids)));
            u.ledger.forEach(l -> l.time = now - l.daysAgo * DAY_MS);
            for (Withdrawal w : u.withdrawals) {
                w.time = now - w.daysAgo * DAY_MS;
                w.createdAt = Backend.stamp(w.time);
                w.updatedAt = Backend.stamp(w.time + 3600_000);
            }
        }
        messages.forEach(m -> m.time = now - m.daysAgo * DAY_MS);
        videos.forEach(v -> v.createdAt = now - v.daysAgo * DAY_MS);
    }

    private static final long DAY_MS = 24L * 3600_000;

    static final class Rules {
        BigDecimal commission1, commission2, feeRate, minFee, maxFee;
        int rewardDailyLimit, goldPerSecond;
        String promotionRate;
    }

    static final class MallRules {
        List<String> blockedProvinces = new ArrayList<>(), remoteProvinces = new ArrayList<>();
        BigDecimal freight, remoteFreight;
        int shipAfterSeconds, mallUnlockDays, newbieInviteRequired;
    }

    static final class User {
        String userId, phone, nickname, avatarUrl = "", inviteCode, inviterId, birthday = "", androidId;
        String level = "普通用户";
        int gender;
        long joinTime;
        int joinDaysAgo;
        List<Integer> activeDaysAgo = new ArrayList<>();
        Map<String, List<Integer>> taskDaysAgo = new HashMap<>();
        boolean isYoungMode;
        String teenPassword, payPassword;
        BigDecimal balance = BigDecimal.ZERO;
        long coins;
        int realNameStatus;
        String realName, idCard, verifiedAt, failReason;
        boolean alipayBound;
        String alipayUserId, alipayTarget;
        Set<String> activeDates = new LinkedHashSet<>();
        Map<String, List<Integer>> tasksDone = new HashMap<>();
        List<Ledger> ledger = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Ticket> tickets = new ArrayList<>();
        Map<String, Benefit> benefits = new HashMap<>();
        Map<String, VideoState> videos = new LinkedHashMap<>();
        Set<String> readMessages = new LinkedHashSet<>();
        List<Message> inbox = new ArrayList<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
        Map<String, Object> rewardRequests = new HashMap<>();
    }

    /** source: cash | coin; kind: bonus, task, promo1, promo2, reward, withdraw, exchange, refund */
    static final class Ledger {
        String source, kind, typeName, fromUserId;
        BigDecimal amount;
        long time;
        int daysAgo;
        boolean income;
    }

    /** Sent as WithdrawRecordItem. */
    static final class Withdrawal {
        String orderId, amount, netAmount, feeAmount, originalAmount, taxAmount, status, statusText, createdAt, updatedAt,
                remark, freeReason, invoiceUrl;
        long time;
        int daysAgo;
    }

    static final class Address {
        long id;
        String receiver, phone, province, city, district, detail;
        boolean isDefault;
    }

    static final class Order {
        String orderNo, status, statusText, goodsName, goodsCover, receiver, phone, province, city, district, detail;
        String logisticsCompany = "", logisticsNo = "", remark = "", requestId;
        long goodsId, createdAt, shippedAt, completedAt, cancelledAt;
        int quantity;
        BigDecimal unitPrice, totalAmount, freightAmount;
    }

    static final class Ticket {
        String ticketNo, source, title;
        int kind = 1;
        long limitFen, validTo, createdAt;
        boolean used;
    }

    static final class Benefit {
        boolean used;
        String usedAt, month, amount;
        long recordId;
        boolean consumed;
    }

    /** Sent as VideoItem. */
    static final class VideoState {
        String videoId, title = "", coverImg = "", type = "";
        int total, currentEpisode;
        boolean finished, liked, collected, followed, watchedAll;
        long shares, updated;
    }

    static final class Task {
        int id, taskType;
        String taskName, desc, adId;
        BigDecimal reward;
    }

    static final class Message {
        String id, type, title, content;
        long time;
        int daysAgo;
    }

    static final class Product {
        long id;
        String name, coverUrl, detail;
        List<String> coverImages, images;
        BigDecimal price;
        int stock, status = 1, category, sales;
        boolean available = true;
    }

    static final class Video {
        String videoId, title, coverUrl, description, type, genre;
        int totalEpisodes, updateCount;
        boolean finished;
        List<String> tags;
        long playCount, hotValue, createdAt, likeCount, collectCount, followCount, shareCount;
        int daysAgo;
    }

    record Code(String code, long expires) {}

    record Upload(String filename, String type, byte[] data) {}

    static final class Face {
        String certifyId, userId, realName, idCard;
        long created;
    }
}
