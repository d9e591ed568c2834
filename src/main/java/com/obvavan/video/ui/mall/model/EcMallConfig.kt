/*
 * Carries mall feature settings and copies them into App's shared flags through applyToApp.
 */
package com.obvavan.video.ui.mall.model

import com.obvavan.video.App

data class EcMallConfig(
    val enabled: Boolean = false,
    val browseEnabled: Boolean = false,
    val tabEnabled: Boolean = false,
    val codeId: String = "",
    val browseCodeId: String = "",
    val rewardCodeId: String = "",
    val tabCodeId: String = "",
    val task: EcMallTask = EcMallTask(),
    val todayClaimed: Boolean = false,
    val remainTimes: Int = 0
) {
    /**
     * Overwrites the App fields on each call, so the last config applied wins; task, todayClaimed
     * and remainTimes are not copied.
     */
    fun applyToApp() {
        App.ecMallEnabled = enabled
        App.ecMallBrowseEnabled = browseEnabled
        App.ecMallBrowseCodeId = browseCodeId
        // An empty rewardCodeId falls back to codeId, e.g. "" and "x" give "x".
        App.ecMallRewardCodeId = rewardCodeId.ifEmpty { codeId }
        App.ecMallTabEnabled = tabEnabled
        App.ecMallTabCodeId = tabCodeId
    }
}
