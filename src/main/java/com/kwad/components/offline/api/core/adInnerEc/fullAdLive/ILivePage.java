/*
 * Contract for a full-screen live page. It binds a TK loader and exposes the ad template provider,
 * page-visibility helper and live info JSON. It takes fragment presenter create, bind and unbind
 * events, lifecycle strings, reward updates and launch failures, and reports each stage of page
 * startup.
 */
package com.kwad.components.offline.api.core.adInnerEc.fullAdLive;

import com.kwad.components.offline.api.core.adInnerEc.AdTemplateProvider;
import com.kwad.components.offline.api.core.page.OfflineFragmentPageVisibleHelper;

import org.json.JSONObject;

public interface ILivePage {
    void bindTK(LiveTKLoadInterface liveTKLoadInterface);

    AdTemplateProvider getAdTemplateProvider();

    OfflineFragmentPageVisibleHelper getFragmentPageVisibleHelper();

    JSONObject getLiveInfoJson();

    void onFragmentPresenterBind();

    void onFragmentPresenterCreate();

    void onFragmentPresenterUnbind();

    void onLiveLaunchFail();

    void onLiveLifeCycleChange(String lifeCycle);

    void onUpdateLiveDetailReward(JSONObject reward);

    void reportEnterLivePageSuccess();

    void reportStartLivePageLoadTK();

    void reportStartLivePageOnCreate();

    void reportStartLivePageOnViewCreate();
}
