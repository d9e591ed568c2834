/*
 * No-op loading handler for collect reports; loading changes nothing.
 */
package com.obvavan.video.view

internal val reportCollectLoading = { }
