/*
 * Holds one permission's title and explanation for a row in the explain popup.
 */
package com.obvavan.video.permission

data class PermissionBean(var title: String, var description: String)
