/*
 * Shows a list dialog built from string resource ids: one centered TextView 50dp high per id, plus
 * a cancel button, in a full-width dialog using the MyDialog style. Tapping a row dismisses the
 * dialog first, then calls back with that row's displayed text and its index in the array.
 */
package com.obvavan.video.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvavan.video.R;
import com.obvavan.video.databinding.DialogStringArrayBinding;

/**
 * 通用弹窗工具类
 */
public class DialogUtils {

    /**
     * Java interface so that overrides may declare text as String or String?.
     */
    public interface StringArrayDialogCallback {
        /**
         * @param text 选中项显示的文字
         * @param tag  选中项下标
         */
        void onItemClick(String text, int tag);
    }

    /**
     * 底部弹出的文字列表，点击某项后关闭并回调
     *
     * @param items     字符串资源 id
     * @param textColor 文字颜色资源 id
     */
    public static void showStringArrayDialog(Activity activity, Integer[] items, int textColor,
                                             StringArrayDialogCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        DialogStringArrayBinding binding = DialogStringArrayBinding.inflate(activity.getLayoutInflater());
        for (int i = 0; i < items.length; i++) {
            // Copied to a final local so each click lambda keeps its own index.
            final int tag = i;
            TextView item = new TextView(activity);
            // Each entry is unboxed and used as a string resource id.
            item.setText(items[i]);
            item.setTextSize(16);
            // textColor is a color resource id, resolved through ContextCompat with the activity.
            item.setTextColor(ContextCompat.getColor(activity, textColor));
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                // The text is read back from the view, so the callback receives the resolved
                // string rather than the resource id.
                callback.onItemClick(item.getText().toString(), tag);
            });
            binding.container.addView(item, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.INSTANCE.dp2px(50)));
        }
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        // The window is sized after the content is set and before show, so the dialog first
        // appears at full width.
        AppUtils.INSTANCE.setFullWidthDialog(activity, dialog.getWindow(), 0);
        dialog.show();
    }
}
