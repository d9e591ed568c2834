// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.core.vod.DJXPlayerView;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockErrorStatus;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A player without video: each page (a drama at an episode) shows as text under the app's custom view.
 * A vertical fling pages on. A page that comes up is reported to the listener, then played (kept in the
 * history) or, when locked, run through the unlock listener.
 */
public class DJXWidget extends Fragment implements IDJXWidget {
    private List<DJXDrama> pages = new ArrayList<>();
    private int current;
    private int freeSet;
    private boolean customAd;
    private IDJXDramaListener listener = new IDJXDramaListener() {
    };
    private IDJXDramaUnlockListener unlockListener;
    private IDJXDramaHomeListener homeListener;
    private float speed = 1f;
    private FrameLayout root;
    private TextView label;
    /** The page whose unlock awaits its answer. */
    private DJXDrama unlocking;

    DJXWidget setUp(List<DJXDrama> pages, int current, int freeSet, boolean customAd, IDJXDramaListener listener,
            IDJXDramaUnlockListener unlockListener, IDJXDramaHomeListener homeListener) {
        this.pages = pages;
        this.current = current;
        this.freeSet = freeSet;
        this.customAd = customAd;
        if (listener != null) this.listener = listener;
        this.unlockListener = unlockListener;
        this.homeListener = homeListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GestureDetector flings = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vy) <= Math.abs(vx)) return false;
                show(current + (vy < 0 ? 1 : -1));
                return true;
            }
        });
        root = new FrameLayout(requireContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                flings.onTouchEvent(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
        root.setBackgroundColor(Color.BLACK);
        show(current);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
        label = null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        for (int i = 0; i < pages.size(); i++) {
            DJXDrama page = pages.get(i);
            if (page.id == pages.get(current).id && page.index == index) {
                show(i);
                return;
            }
        }
    }

    @Override
    public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) {
        // In this stub the speed only changes the text on the label, and scope is ignored, since
        // no video plays; in the SDK, the widget plays real video and the speed applies to that
        // playback.
        this.speed = speed;
        if (label != null) showLabel(pages.get(current));
    }

    private static Map<String, Object> pageMap(DJXDrama d) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", d.id);
        map.put("index", d.index);
        map.put("total", d.total);
        map.put("title", d.title);
        map.put("type", d.type);
        map.put("cover_image", d.coverImage);
        map.put("desc", d.desc);
        map.put("status", d.status);
        map.put("icp_number", d.icpNumber);
        return map;
    }

    private void showLabel(DJXDrama d) {
        boolean locked = DJXSdk.SERVICE.isLocked(d.id, d.index, freeSet);
        label.setText(d.title + "\n第" + d.index + "集 / 共" + d.total + "集\n"
                + (locked ? (d == unlocking ? "解锁中" : "未解锁") : speed + "x") + (DJXSdk.SERVICE.isLiked(d.id, d.index) ? " ♥" : ""));
    }

    private void show(int position) {
        if (root == null || position < 0 || position >= pages.size()) return;
        current = position;
        DJXDrama drama = pages.get(position);
        Map<String, Object> map = pageMap(drama);
        DJXPlayerView page = new DJXPlayerView(requireContext());
        label = new TextView(requireContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        if (homeListener != null) label.setOnClickListener(v -> homeListener.onItemClick(drama, map));
        showLabel(drama);
        page.addView(label, new FrameLayout.LayoutParams(-1, -1));
        View custom = listener.createCustomView(page, map);
        if (custom != null) page.addView(custom);
        root.removeAllViews();
        root.addView(page);
        listener.onDJXPageChange(position, map);
        if (!DJXSdk.SERVICE.isLocked(drama.id, drama.index, freeSet)) {
            DJXSdk.SERVICE.played(drama.id, drama.index);
            listener.onDJXVideoPlay(map);
        } else if (unlockListener != null) {
            unlock(drama, map);
        }
    }

    private void unlock(DJXDrama drama, Map<String, Object> map) {
        unlocking = drama;
        showLabel(drama);
        unlockListener.unlockFlowStart(drama, info -> {
            if (info.cancel) {
                fail(drama, UnlockErrorStatus.CANCELLED, map);
            } else if (!customAd) {
                grant(drama, info, map);
            } else {
                unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String ecpm) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (result.isVerify) grant(drama, info, map);
                        else fail(drama, UnlockErrorStatus.REWARD_INVALID, map);
                    }

                    @Override
                    public void onError() {
                        fail(drama, UnlockErrorStatus.AD_ERROR, map);
                    }
                });
            }
        }, map);
    }

    private void fail(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map) {
        if (unlocking == drama) unlocking = null;
        unlockListener.unlockFlowEnd(drama, status, map);
        if (label != null && pages.get(current) == drama) showLabel(drama);
    }

    /** Unlocks lockSet episodes from the locked one, then plays it if it is still on screen. */
    private void grant(DJXDrama drama, DJXDramaUnlockInfo info, Map<String, Object> map) {
        if (unlocking == drama) unlocking = null;
        DJXSdk.SERVICE.unlock(info.dramaId, drama.index, info.lockSet);
        unlockListener.unlockFlowEnd(drama, null, map);
        if (root != null && pages.get(current) == drama) show(current);
    }
}
