package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import videoapi.Backend.Fail;
import videoapi.Backend.Req;

/** Collections, likes, follows, shares and watched-all as the app reports them; the catalogue lists. */
final class VideoApi {
    private static final int DISCOVER_PAGE = 10, FREE_EPISODES = 20;

    static void register() {
        Backend.route("GET", "video/watched-list", r -> mine(r, v -> v.watchedAll));
        Backend.route("GET", "video/like-list", r -> mine(r, v -> v.liked));
        Backend.route("GET", "video/collections", r -> mine(r, v -> v.collected));
        Backend.route("GET", "video/interaction", r -> interaction(r.user, r.need("videoId")));
        Backend.route("POST", "video/report/collect", r -> report(r, "collected"));
        Backend.route("POST", "video/report/like", r -> report(r, "liked"));
        Backend.route("POST", "video/report/follow", r -> report(r, "followed"));
        Backend.route("POST", "video/report/share", VideoApi::share);
        Backend.route("POST", "video/report/watched-all", VideoApi::watchedAll);
        Backend.route("GET", "video/discover/recommend", r -> discover(r, Comparator.comparingLong(
                (Db.Video v) -> count(v.videoId, v.likeCount, x -> x.liked) + count(v.videoId, v.collectCount, x -> x.collected)).reversed()));
        Backend.route("GET", "video/discover/new", r -> discover(r, Comparator.comparingLong((Db.Video v) -> v.createdAt).reversed()));
        Backend.route("GET", "video/discover/rank", r -> discover(r, Comparator.comparingLong((Db.Video v) -> v.hotValue).reversed()));
        Backend.route("GET", "video/discover/collection", VideoApi::discoverCollection);
        Backend.route("GET", "video/detail", VideoApi::detail);
        Backend.route("GET", "video/episodes", VideoApi::episodes);
        Backend.route("GET", "video/recommend", VideoApi::recommend);
        Backend.route("GET", "search/hot", VideoApi::hot);
        Backend.route("GET", "search", VideoApi::search);
    }

    /** The user's marks on a drama; unsaved (all unset) until the app reports one. */
    private static Db.VideoState view(Db.User u, String videoId) throws Fail {
        if (!videoId.matches("\\d+")) throw new Fail(400, "videoId 不正确");
        Db.VideoState v = u.videos.get(videoId);
        if (v != null) return v;
        v = new Db.VideoState();
        v.videoId = videoId;
        Db.Video c = catalogue(videoId);
        if (c != null) {
            v.title = c.title;
            v.coverImg = c.coverUrl;
            v.total = c.totalEpisodes;
            v.type = c.type;
            v.finished = c.finished;
        }
        return v;
    }

    private static Db.VideoState state(Db.User u, String videoId) throws Fail {
        Db.VideoState v = view(u, videoId);
        u.videos.put(videoId, v);
        return v;
    }

    private static Db.Video catalogue(String videoId) {
        return java.util.stream.Stream.concat(db.videos.stream(), SDK_DRAMAS.stream())
                .filter(v -> v.videoId.equals(videoId)).findFirst().orElse(null);
    }

    /** The dramas that the short-drama SDK plays (its stand-in's dramas.json, when on the class path) are known here too. */
    private static final List<Db.Video> SDK_DRAMAS = new ArrayList<>();

    static {
        java.io.InputStream in = VideoApi.class.getResourceAsStream("/com/bytedance/sdk/djx/dramas.json");
        if (in != null) {
            for (var e : com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray()) {
                var o = e.getAsJsonObject();
                Db.Video v = new Db.Video();
                v.videoId = o.get("id").getAsString();
                v.title = o.get("title").getAsString();
                v.coverUrl = o.get("cover_image").getAsString();
                v.type = o.get("type").getAsString();
                v.totalEpisodes = o.get("total").getAsInt();
                v.finished = o.get("finished").getAsBoolean();
                SDK_DRAMAS.add(v);
            }
        }
    }

    /** Seeded count of the catalogue plus every user's own mark. */
    private static long count(String videoId, long base, Predicate<Db.VideoState> mark) {
        long n = base;
        for (Db.User u : db.users) {
            Db.VideoState v = u.videos.get(videoId);
            if (v != null && mark.test(v)) n++;
        }
        return n;
    }

    private static long base(String videoId, ToLongFunction<Db.Video> f) {
        Db.Video c = catalogue(videoId);
        return c == null ? 0 : f.applyAsLong(c);
    }

    private static long shares(String videoId) {
        long n = base(videoId, v -> v.shareCount);
        for (Db.User u : db.users) {
            Db.VideoState v = u.videos.get(videoId);
            if (v != null) n += v.shares;
        }
        return n;
    }

    private static Object mine(Req r, Predicate<Db.VideoState> which) throws Fail {
        String fin = r.str("isFinished", "");
        List<Db.VideoState> list = new ArrayList<>();
        for (Db.VideoState v : r.user.videos.values()) {
            if (which.test(v) && (fin.isEmpty() || v.finished == Boolean.parseBoolean(fin))) list.add(v);
        }
        list.sort(Comparator.comparingLong((Db.VideoState v) -> v.updated).reversed());
        return Backend.page(list, r.num("page", 1), r.num("pageSize", 10));
    }

    private static Map<String, Object> interaction(Db.User u, String videoId) throws Fail {
        Db.VideoState v = view(u, videoId);
        return obj("videoId", videoId,
                "isFollowed", v.followed, "followCount", count(videoId, base(videoId, c -> c.followCount), x -> x.followed),
                "isLiked", v.liked, "likeCount", count(videoId, base(videoId, c -> c.likeCount), x -> x.liked),
                "isCollected", v.collected, "collectCount", count(videoId, base(videoId, c -> c.collectCount), x -> x.collected),
                "shareCount", shares(videoId), "allEpisodesWatched", v.watchedAll);
    }

    private static Object report(Req r, String flag) throws Fail {
        Db.VideoState v = state(r.user, r.need("videoId"));
        boolean on = Boolean.parseBoolean(r.need(flag));
        if (!r.str("title", "").isBlank()) v.title = r.params.get("title");
        if (!r.str("coverImg", "").isBlank()) v.coverImg = r.params.get("coverImg");
        if (!r.str("type", "").isBlank()) v.type = r.params.get("type");
        v.total = r.num("total", v.total);
        v.currentEpisode = r.num("currentEpisode", v.currentEpisode);
        if (r.params.containsKey("finished")) v.finished = Boolean.parseBoolean(r.params.get("finished"));
        v.updated = System.currentTimeMillis();
        switch (flag) {
            case "collected" -> v.collected = on;
            case "liked" -> v.liked = on;
            default -> v.followed = on;
        }
        Map<String, Object> all = interaction(r.user, v.videoId);
        return switch (flag) {
            case "collected" -> obj("isCollected", on, "collectCount", all.get("collectCount"));
            case "liked" -> obj("isLiked", on, "likeCount", all.get("likeCount"));
            default -> obj("isFollowed", on, "followCount", all.get("followCount"));
        };
    }

    private static Object share(Req r) throws Fail {
        Db.VideoState v = state(r.user, r.need("videoId"));
        v.shares++;
        return obj("shareCount", shares(v.videoId));
    }

    private static Object watchedAll(Req r) throws Fail {
        Db.VideoState v = state(r.user, r.need("videoId"));
        v.watchedAll = true;
        v.updated = System.currentTimeMillis();
        return "ok";
    }

    private static Object discover(Req r, Comparator<Db.Video> order) throws Fail {
        String genre = r.str("genre", "");
        List<Db.Video> list = new ArrayList<>();
        for (Db.Video v : db.videos) if (genre.isEmpty() || genre.equals(v.genre)) list.add(v);
        list.sort(order);
        return Backend.page(list, r.num("page", 1), DISCOVER_PAGE).get("list");
    }

    /** 稍后追剧: the catalogue dramas this user follows. */
    private static Object discoverCollection(Req r) throws Fail {
        String genre = r.str("genre", "");
        List<Db.Video> list = new ArrayList<>();
        for (Db.VideoState s : r.user.videos.values()) {
            Db.Video v = catalogue(s.videoId);
            if (s.followed && v != null && (genre.isEmpty() || genre.equals(v.genre))) list.add(v);
        }
        return Backend.page(list, r.num("page", 1), DISCOVER_PAGE).get("list");
    }

    private static Db.Video known(Req r) throws Fail {
        Db.Video v = catalogue(r.need("videoId"));
        if (v == null) throw new Fail(404, "短剧不存在");
        return v;
    }

    private static Object detail(Req r) throws Fail {
        Db.Video v = known(r);
        Map<String, Object> in = interaction(r.user, v.videoId);
        return obj("videoId", v.videoId, "title", v.title, "coverUrl", v.coverUrl, "description", v.description,
                "totalEpisodes", v.totalEpisodes, "type", v.type, "finished", v.finished, "tags", v.tags,
                "playCount", v.playCount, "likeCount", in.get("likeCount"), "isCollected", in.get("isCollected"));
    }

    private static Object episodes(Req r) throws Fail {
        Db.Video v = known(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; n <= v.totalEpisodes; n++) {
            list.add(obj("episodeId", v.videoId + "-" + n, "episodeNo", n, "title", "第" + n + "集",
                    "duration", 60 + (n * 37 + v.videoId.hashCode() & 0x3f), "isLocked", n > FREE_EPISODES));
        }
        return list;
    }

    private static Object recommend(Req r) throws Fail {
        Db.Video v = known(r);
        List<Db.Video> list = new ArrayList<>(db.videos);
        list.remove(v);
        list.sort(Comparator.comparing((Db.Video x) -> !x.genre.equals(v.genre)).thenComparing(x -> -x.hotValue));
        return list.subList(0, Math.min(6, list.size()));
    }

    private static Map<String, Object> drama(Db.Video v) {
        return obj("id", Long.parseLong(v.videoId), "title", v.title, "coverImage", v.coverUrl, "total", v.totalEpisodes,
                "type", v.type, "desc", v.description, "status", v.finished ? 1 : 0);
    }

    private static Object hot(Req r) {
        List<Db.Video> byHot = new ArrayList<>(db.videos), byNew = new ArrayList<>(db.videos);
        byHot.sort(Comparator.comparingLong((Db.Video v) -> v.hotValue).reversed());
        byNew.sort(Comparator.comparingLong((Db.Video v) -> v.createdAt).reversed());
        return obj("hot", byHot.stream().limit(10).map(VideoApi::drama).toList(),
                "suggest", byNew.stream().limit(6).map(VideoApi::drama).toList());
    }

    private static Object search(Req r) throws Fail {
        String kw = r.need("keyword");
        List<Db.VideoState> list = new ArrayList<>();
        for (Db.Video v : db.videos) {
            if (v.title.contains(kw) || v.description.contains(kw) || v.tags.contains(kw)) list.add(view(r.user, v.videoId));
        }
        return Backend.page(list, r.num("page", 1), DISCOVER_PAGE);
    }
}
