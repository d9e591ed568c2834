// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import java.util.List;

/** Pages count from 1. Every answer comes on the main thread; before a successful start each one is an error. */
public interface IDJXService {
    /** Most favoured first. */
    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** By creation time: oldest first when order is true, newest first otherwise. */
    void requestAllDrama(int page, int count, boolean order, IDJXCallback<List<DJXDrama>> callback);

    /** By creation time: newest first when order is 1, oldest first otherwise. */
    void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    /** Dramas played, latest first, each with the episode last played as index. */
    void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback);

    /** Fuzzy: the title contains the query, ignoring case; otherwise the title equals it. */
    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Episodes after the first freeSet are locked until unlocked. */
    void getEpisodesStatus(long dramaId, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> callback);

    void likeEpisode(long dramaId, int index, boolean like, IDJXCallback<Boolean> callback);

    void favorDrama(long dramaId, int index, boolean favor, IDJXCallback<Boolean> callback);

    /** Another user than the last one starts with no history, unlocks, likes or favourites. */
    void login(String userId, IDJXCallback<DJXUser> callback);

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }
}
