/*
 * Defines callbacks a dialog uses to report confirm or cancel taps.
 */
package com.obvavan.video.impl

import android.app.Dialog

interface DialogClickListener {
    /**
     * 确定
     */
    public fun confirm(dialog: Dialog)

    /**
     * 取消
     */
    public fun cancel() {}
}
