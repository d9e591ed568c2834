/*
 * No-op loading handler for follow reports; loading changes nothing.
 */
package com.obvavan.video.view

internal val reportFollowLoading = { }
