/*
 * Shows the number of unclaimed tasks as an app-icon badge by posting one silent, low-priority
 * notification under a fixed id, and cancels it when the count is zero or below. update keeps the
 * latest count in lastCount so refresh and the permission callback can post it again later. On
 * Android 13+ nothing is posted without notification permission, and requestPermissionIfNeeded
 * asks at most once per install, recording that in SpUtils.
 */
package com.obvavan.video.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.R
import com.obvavan.video.permission.PermissionCheck
import com.obvavan.video.permission.PermissionResultListener

/**
 * APP 图标【数字角标】推送工具。
 *
 * 发一条静默 Notification 带 setNumber，独占一个 NOTIFY_ID；数字 <= 0 时取消该通知。
 */
object BadgeUtils {

    private const val CHANNEL_ID = "task_badge"
    private const val NOTIFY_ID = 1001
    private const val KEY_PERMISSION_REQUESTED = "badge_notify_permission_requested"

    /** 最后一次 update 的数值，供 [refresh] 重用。*/
    @Volatile private var lastCount: Int = 0

    /**
     *  设置 APP 图标数字角标。
     *
     * @param count 总未领任务数。 <= 0 时取消通知。
     */
    fun update(count: Int) {
        // Stored before any early return, so a later refresh replays even a count that was skipped
        // or cancelled.
        lastCount = count
        val context: Context = App.context
        val manager = NotificationManagerCompat.from(context)
        if (count <= 0) {
            // Cancellation runs before the permission check, so a count of zero or less cancels
            // regardless of permission.
            runCatching { manager.cancel(NOTIFY_ID) }
            return
        }
        if (!canNotify()) {
            LogUtils.d("BadgeUtils: 通知权限未授予，跳过桌面角标")
            return
        }
        // The channel has to exist on Android 8+ before anything can be posted to CHANNEL_ID.
        ensureChannel(context)
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(MainActivity.EXTRA_TAB_ID, R.id.nav_money)
        }
        // Tapping opens MainActivity on the money tab; FLAG_UPDATE_CURRENT refreshes the extras on
        // the single request-code-0 PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("有 $count 个任务待领取")
            .setContentIntent(pendingIntent)
            .setNumber(count)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        // Reusing NOTIFY_ID replaces the previous notification instead of stacking another, e.g.
        // updating 3 then 5 leaves one notification showing 5.
        runCatching { manager.notify(NOTIFY_ID, notification) }
            .onFailure { LogUtils.e("BadgeUtils notify failed: ${it.message}") }
    }

    /** 用上一次的数值重新推送一次。*/
    fun refresh() {
        update(lastCount)
    }

    fun clear() {
        update(0)
    }

    /** 通知权限（跨版本兼容）：Android 13+ 看 POST_NOTIFICATIONS，之前无此权限级别全放行。*/
    fun canNotify(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(
            App.context,
            Manifest.permission.POST_NOTIFICATIONS
       ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 申请通知权限。仅 Android 13+ 处理；已有权限时直接刷新角标。
     *
     * 同一安装只弹一次系统授权框；授予后刷新角标。
     */
    fun requestPermissionIfNeeded(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (canNotify()) {
            refresh()
            return
        }
        // 已请求过就不再弹系统框。
        if (SpUtils.getBoolean(KEY_PERMISSION_REQUESTED, false)) return
        // The flag is written before the dialog appears, so a denied or dismissed prompt is never
        // shown again.
        SpUtils.putBoolean(KEY_PERMISSION_REQUESTED, true)
        PermissionCheck.checkPermission(
            activity,
            mutableListOf(Manifest.permission.POST_NOTIFICATIONS),
            object : PermissionResultListener {
                override fun allow(allow: Boolean) {
                    // A grant replays lastCount, so a count skipped earlier for lack of permission
                    // appears without waiting for the next update.
                    if (allow) refresh()
                }
            }
        )
    }

    /** Android 8+ 通知渠道（idempotent）。IMPORTANCE_LOW：只显示数字不打扰，不发声不震动。*/
    private fun ensureChannel(ctx: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Returning early when the channel exists keeps the settings from its first creation;
        // values changed below are not applied to an existing channel.
        if (manager.getNotificationChannel(CHANNEL_ID) != null) return
        val channel = NotificationChannel(
            CHANNEL_ID,
            "任务提醒",
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = "显示待领取任务数量"
            setShowBadge(true)
            setSound(null, null)
            enableVibration(false)
        }
        manager.createNotificationChannel(channel)
    }
}
