/*
 * Handles a JavaScript bridge call chosen by key, answers through a callback, and offers a destroy
 * hook.
 */
package com.kwad.components.offline.api.core.adInnerEc;

public interface IOfflineJsonBridgeHandler {
    String getKey();

    void handleJsCall(String data, IOfflineJsonCallbackFunction callback);

    void onDestroy();
}
