/*
 * Receives the result of a permission check: true when granted or nothing was asked, false
 * otherwise.
 */
package com.obvavan.video.permission

interface PermissionResultListener {
    fun allow(allow: Boolean)
}
