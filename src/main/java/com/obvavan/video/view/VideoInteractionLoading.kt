/*
 * No-op loading handler for interaction fetches; loading changes nothing.
 */
package com.obvavan.video.view

internal val videoInteractionLoading = { }
