/*
 * Provides the author id and live stream id, and accepts a new live stream id string.
 */
package com.kwad.components.offline.api.core.adInnerEc;

public interface AdTemplateProvider {
    long getAuthorId();

    String getLiveStreamId();

    void updateLiveStreamIdStr(String liveStreamId);
}
