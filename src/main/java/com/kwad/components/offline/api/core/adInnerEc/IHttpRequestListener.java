/*
 * HTTP request callback: a start notice, then either the response text or an error code and
 * message.
 */
package com.kwad.components.offline.api.core.adInnerEc;

public interface IHttpRequestListener {
    void onError(int code, String message);

    void onStartRequest();

    void onSuccess(String response);
}
