// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import org.json.JSONArray;
import org.json.JSONObject;

/** Serves the catalogue dramas.json; history, unlocks, likes and favourites are kept in memory. */
final class DJXService implements IDJXService {
    static final int ERROR_NOT_STARTED = -1;
    static final int ERROR_NOT_FOUND = -2;
    static final int ERROR_NOT_LOGGED_IN = -3;

    private final List<DJXDrama> catalogue = new ArrayList<>();
    /** Drama id to the episode last played, least recent first. */
    private final LinkedHashMap<Long, Integer> history = new LinkedHashMap<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    private final Set<Long> favors = new HashSet<>();
    private String userId;
    private final Handler main = new Handler(Looper.getMainLooper());

    DJXService() {
        try (InputStream in = DJXService.class.getResourceAsStream("dramas.json")) {
            JSONArray items = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                DJXDrama d = new DJXDrama();
                d.id = o.getLong("id");
                d.title = o.getString("title");
                d.type = o.getString("type");
                d.total = o.getInt("total");
                d.status = o.getBoolean("finished") ? 0 : 1;
                d.coverImage = o.getString("cover_image");
                d.desc = o.getString("desc");
                d.icpNumber = o.optString("icp_number");
                d.createTime = now - o.getLong("days_online") * 86400;
                d.favoriteCount = o.getInt("favorite_count");
                catalogue.add(d);
            }
        } catch (Exception e) {
            throw new IllegalStateException("dramas.json", e);
        }
    }

    DJXDrama find(long id) {
        for (DJXDrama d : catalogue) if (d.id == id) return d;
        return null;
    }

    /** A copy carrying this user's state. */
    DJXDrama view(DJXDrama d) {
        DJXDrama v = new DJXDrama();
        v.id = d.id;
        v.title = d.title;
        v.type = d.type;
        v.total = d.total;
        v.status = d.status;
        v.coverImage = d.coverImage;
        v.desc = d.desc;
        v.icpNumber = d.icpNumber;
        v.createTime = d.createTime;
        v.index = history.getOrDefault(d.id, 0);
        v.isFavor = favors.contains(d.id);
        v.favoriteCount = d.favoriteCount + (v.isFavor ? 1 : 0);
        return v;
    }

    private List<DJXDrama> views(Comparator<DJXDrama> order) {
        List<DJXDrama> list = new ArrayList<>();
        for (DJXDrama d : catalogue) list.add(view(d));
        if (order != null) list.sort(order);
        return list;
    }

    List<DJXDrama> recommended() {
        return views(Comparator.comparingInt((DJXDrama d) -> d.favoriteCount).reversed());
    }

    boolean isLocked(long dramaId, int index, int freeSet) {
        return index > freeSet && !unlocked.getOrDefault(dramaId, Set.of()).contains(index);
    }

    void unlock(long dramaId, int from, int count) {
        Set<Integer> set = unlocked.computeIfAbsent(dramaId, k -> new HashSet<>());
        for (int i = from; i < from + count; i++) set.add(i);
    }

    void played(long dramaId, int index) {
        history.remove(dramaId);
        history.put(dramaId, index);
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        int from = Math.max(page - 1, 0) * count;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(from + count, list.size())));
    }

    /** Answers on the main thread; a null result is reported as not found. */
    private <T> void answer(IDJXCallback<T> callback, Supplier<T> result) {
        main.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                if (callback != null) callback.onError(new DJXError(ERROR_NOT_STARTED, "SDK not started"));
                return;
            }
            T data = result.get();
            if (callback == null) return;
            if (data == null) callback.onError(new DJXError(ERROR_NOT_FOUND, "not found"));
            else callback.onSuccess(data, null);
        });
    }

    private Comparator<DJXDrama> byCreation(boolean oldestFirst) {
        Comparator<DJXDrama> c = Comparator.comparingLong(d -> d.createTime);
        return oldestFirst ? c : c.reversed();
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> page(recommended(), page, count));
    }

    @Override
    public void requestAllDrama(int page, int count, boolean order, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> page(views(byCreation(order)), page, count));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> list = views(byCreation(order != 1));
            list.removeIf(d -> !d.type.equals(category));
            return page(list, page, count);
        });
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        answer(callback, () -> {
            Set<String> types = new LinkedHashSet<>();
            for (DJXDrama d : catalogue) types.add(d.type);
            return new ArrayList<>(types);
        });
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> list = new ArrayList<>();
            for (Long id : history.keySet()) list.add(0, view(find(id)));
            return page(list, page, count);
        });
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> list = new ArrayList<>();
            for (Long id : ids) {
                DJXDrama d = find(id);
                if (d != null) list.add(view(d));
            }
            return list;
        });
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            String q = query.trim().toLowerCase(Locale.ROOT);
            List<DJXDrama> list = views(null);
            list.removeIf(d -> {
                String title = d.title.toLowerCase(Locale.ROOT);
                return q.isEmpty() || (isFuzzy ? !title.contains(q) : !title.equals(q));
            });
            return page(list, page, count);
        });
    }

    @Override
    public void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback) {
        answer(callback, () -> {
            DJXDrama d = find(dramaId);
            if (d == null) return null;
            List<DJXEpisodeStatus> list = new ArrayList<>();
            for (int i = 1; i <= d.total; i++) list.add(new DJXEpisodeStatus(i, isLocked(dramaId, i, freeSet)));
            return list;
        });
    }

    @Override
    public void likeEpisode(long dramaId, int index, boolean like, IDJXCallback<Boolean> callback) {
        asUser(callback, () -> {
            if (like) likes.add(dramaId + ":" + index);
            else likes.remove(dramaId + ":" + index);
        });
    }

    @Override
    public void favorDrama(long dramaId, int index, boolean favor, IDJXCallback<Boolean> callback) {
        asUser(callback, () -> {
            if (favor) favors.add(dramaId);
            else favors.remove(dramaId);
        });
    }

    boolean isLiked(long dramaId, int index) {
        return likes.contains(dramaId + ":" + index);
    }

    /** Runs action for the logged-in user, asking the router first when nobody has logged in. */
    private void asUser(IDJXCallback<Boolean> callback, Runnable action) {
        Supplier<Boolean> run = () -> {
            action.run();
            return true;
        };
        if (userId != null || DJXSdk.router == null) {
            answer(callback, run);
            return;
        }
        DJXSdk.router.onLogin(new IDJXCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok, DJXOthers others) {
                if (Boolean.TRUE.equals(ok)) answer(callback, run);
                else onError(new DJXError(ERROR_NOT_LOGGED_IN, "not logged in"));
            }

            @Override
            public void onError(DJXError error) {
                if (callback != null) callback.onError(error);
            }
        });
    }

    @Override
    public void login(String userId, IDJXCallback<DJXUser> callback) {
        answer(callback, () -> {
            if (!userId.equals(this.userId)) {
                history.clear();
                unlocked.clear();
                likes.clear();
                favors.clear();
            }
            this.userId = userId;
            return new DJXUser(userId);
        });
    }
}
