// Stand-in for an ad network SDK, which cannot be had here: ads load at once and nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import java.util.Locale;

/**
 * A loaded ad. A full-screen ad shows as a dialog: shown, a reward video plays to its end on the next turn
 * of the main looper (a valid reward), and closing the dialog closes the ad; a reward video closed before
 * its end is skipped. A banner is a view.
 */
public final class TTAd {
    public static final String ADN_NAME = "pangle";

    private final AdSlot slot;
    private InteractionListener listener;
    private Dialog dialog;
    private boolean destroyed;
    private boolean ended;

    TTAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface InteractionListener {
        void onAdShow();

        /** The reward as the ad reports it when the video has played. */
        default void onRewardArrived(boolean isRewardValid, int rewardType) {
        }

        /** The reward as the network's server confirms it. */
        default void onRewardVerify(boolean isRewardValid) {
        }

        /** A reward video closed before its end. */
        default void onSkippedVideo() {
        }

        /** The ad could not play. */
        void onVideoError();

        void onAdClose();
    }

    /** Price per thousand shows, in yuan, set per code id. */
    public String getEcpm() {
        return String.format(Locale.US, "%.2f", 5 + Math.floorMod(slot.codeId.hashCode(), 2000) / 100.0);
    }

    public String getSlotId() {
        return slot.codeId;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public View getAdView(Context context) {
        return text(context);
    }

    public void show(Activity activity) {
        if (destroyed || listener == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onVideoError();
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(text(activity));
        dialog.setOnDismissListener(d -> {
            if (destroyed) return;
            if (slot.type == AdSlot.TYPE_REWARD_VIDEO && !ended) listener.onSkippedVideo();
            listener.onAdClose();
        });
        dialog.show();
        listener.onAdShow();
        if (slot.type == AdSlot.TYPE_REWARD_VIDEO) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (destroyed || !dialog.isShowing()) return;
                ended = true;
                listener.onRewardArrived(true, 0);
                listener.onRewardVerify(true);
            });
        }
    }

    /** Drops the ad: no more callbacks. */
    public void destroy() {
        destroyed = true;
        if (dialog != null) dialog.dismiss();
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        view.setText("AD " + slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setMinHeight(200);
        return view;
    }
}
