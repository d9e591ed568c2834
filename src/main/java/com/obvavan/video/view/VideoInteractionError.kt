/*
 * Logs a failed interaction fetch's code and message; the view stays untouched.
 */
package com.obvavan.video.view

import com.obvavan.video.utils.LogUtils

internal val videoInteractionError = { errCode: Int, errMsg: String ->
    LogUtils.e("getVideoInteraction error: $errCode $errMsg")
}
