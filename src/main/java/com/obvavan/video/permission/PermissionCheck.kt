/*
 * Checks a list of runtime permissions, asks for the ones still missing, and reports the result
 * through PermissionResultListener. While the system request is open, a popup below the status bar
 * lists a title and explanation for each missing permission found in permissionMap. The request
 * goes through PermissionX. A declined rationale dialog or a redirect to settings reports false,
 * the request result reports allGranted, and each of these paths dismisses the shared popup.
 * Confirming the rationale dialog runs checkPermission again with only the denied permissions.
 */
package com.obvavan.video.permission

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.impl.DialogClickListener
import com.obvavan.video.ui.dialog.CommonDialog
import com.obvavan.video.utils.LogUtils

object PermissionCheck {
    /**
     * Holds the latest popup so every result callback can dismiss it; each call dismisses and
     * replaces it.
     */
    private var pop: PermissionExplainPop? = null
    /**
     * Maps a permission name to its title at index 0 and its explanation at index 1, both read
     * from App.context string resources when the object is first used. A permission with no entry
     * gets no popup row but is still requested.
     */
    private var permissionMap: MutableMap<String, MutableList<String>> = mutableMapOf(
        Manifest.permission.CAMERA to mutableListOf(
            App.context.getString(R.string.camera_title),
            App.context.getString(R.string.camera_explain)
        ),
        Manifest.permission.READ_EXTERNAL_STORAGE to mutableListOf(
            App.context.getString(R.string.strong_title),
            App.context.getString(R.string.strong_explain)
        ),
        Manifest.permission.WRITE_CALENDAR to mutableListOf(
            App.context.getString(R.string.calendar_title),
            App.context.getString(R.string.calendar_explain)
        ),
        Manifest.permission.ACCESS_COARSE_LOCATION to mutableListOf(
            App.context.getString(R.string.location_title),
            App.context.getString(R.string.location_explain)
        ),
    )

    /**
     * Gives true at once for an empty list. Otherwise checkResult is assigned only inside the
     * request callback, so callBack is where the granted outcome arrives.
     */
    fun checkPermission(
        context: Context,
        permissionList: MutableList<String>,
        callBack: PermissionResultListener? = null
    ): Boolean {
        var checkResult = false
        if(permissionList.isNotEmpty()) {
            var list = ArrayList<PermissionBean>()
            //显示权限说明弹窗
            permissionList.forEach{
                // Only permissions not yet granted get an explanation row; for example, with
                // CAMERA granted and WRITE_CALENDAR denied the popup shows only the calendar row.
                if(ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    var tempList = permissionMap.get(it)
                    if(tempList != null && tempList.isNotEmpty()) {
                        list.add(PermissionBean(tempList[0], tempList[1]))
                    }
                }
            }
            // Skipping the popup when no row was built avoids showing an empty list.
            if (list.isNotEmpty()) {
                // Any earlier popup is dismissed before it is replaced, so at most one stays on
                // screen.
                pop?.dismiss()
                pop = PermissionExplainPop(context);
                pop?.setExplain(list)
                // The y offset of the status bar height places the popup just under the status
                // bar.
                pop?.showPopupWindow(0,ImmersionBar.getStatusBarHeight(context))
            }
            // The cast requires context to be a FragmentActivity, or it throws.
            PermissionX.init(context as FragmentActivity)
                .permissions(
                    permissionList
                )
                .onExplainRequestReason { scope, deniedList, beforeRequest ->
                    CommonDialog(
                        context,
                        "权限申请",
                        "需要授予相关权限，才能完成操作",
                        "去授权",
                        null,
                        object : DialogClickListener {
                            // Declining the rationale reports false and removes the explanation
                            // popup.
                            override fun cancel() {
                                callBack?.allow(false)
                                pop?.dismiss()
                            }

                            override fun confirm(dialog: Dialog) {
                                dialog.dismiss()
                                // Asks again for only the denied permissions, which rebuilds the
                                // popup with just their rows.
                                checkPermission(context, deniedList, callBack)
                            }
                        }
                    ).show()
                }
                .onForwardToSettings { scope, deniedList ->
                    callBack?.allow(false)
                    // False is reported before the settings dialog is shown, so a grant made later
                    // in settings is not reported through this callBack.
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您已拒绝了相关权限，请前往设置页面手动开启",
                        "确定",
                        "取消"
                    )
                    pop?.dismiss()
                }
                .request { allGranted, grantedList, deniedList ->
                    checkResult = allGranted
                    LogUtils.e("permission:" + allGranted)
                    callBack?.allow(allGranted)
                    pop?.dismiss()
            }
        } else {
            // An empty list counts as granted.
            callBack?.allow(true)
            checkResult = true
        }
        return checkResult
    }
}
