/*
 * Callback interface with one method receiving a clear-screen flag.
 */
package com.obvavan.video.impl

interface ClearScreenCallback {
    fun clearScreen(isClear: Boolean)
}
