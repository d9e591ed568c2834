/*
 * Callbacks for loading a TK view. They supply the container FrameLayout and the bridge handlers
 * to register, and receive view-create, load success, load failure and close-dialog events.
 */
package com.kwad.components.offline.api.core.adInnerEc.fullAdLive;

import android.widget.FrameLayout;

import com.kwad.components.offline.api.core.adInnerEc.IOfflineJsonBridgeHandler;

import java.util.List;

public interface LiveTKLoadInterface {
    FrameLayout getTKContainer();

    void onCloseTKDialogClick();

    void onITKViewCreate();

    List<IOfflineJsonBridgeHandler> onRegisterHandles();

    void onTkLoadFailed(String errorMsg);

    void onTkLoadSuccess();
}
