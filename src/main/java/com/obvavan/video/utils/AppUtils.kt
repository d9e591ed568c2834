/*
 * Gathers app-wide helpers: toasts, device identifiers, date and duration formatting, unit
 * conversions, phone-number checks and masking, dialog sizing, clipboard, APK install,
 * crash-report setup and the sign-out flow. Many of them read resources or start activities
 * through the global App.context instead of a passed context, so App.context must be ready before
 * they run. The object keeps two pieces of mutable state: widthPixels, written by getWindowWidth,
 * and lastToastTime, which throttles every toast shown through it.
 */
package com.obvavan.video.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.tencent.bugly.crashreport.CrashReport
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.ui.login.LoginActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.pow

/**
 * 全局工具类
 */
object AppUtils {

    /**
     * Last screen width in pixels saved by getWindowWidth; it stays 0 until that method has run.
     */
    var widthPixels = 0

    // 复用主线程 Handler，避免每次调用都新建实例
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 获取 Android ID
     */
    fun getAndroidId(context: Context): String {
        // Settings.Secure.getString may return null; that is mapped to an empty string so callers
        // always get a non-null value.
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }

    /**
     * 显示短Toast消息
     */
    fun showToast(msg: String) {
        showToast(msg, Toast.LENGTH_SHORT)
    }

    /**
     * 显示长Toast消息
     */
    fun showLongToast(msg: String) {
        showToast(msg, Toast.LENGTH_LONG)
    }

    /**
     * Time in ms of the last toast actually shown; both public toast methods and copyToClipboard
     * share it, so one toast blocks any other for the next second.
     */
    private var lastToastTime: Long = 0

    // showTime 为 Toast 时长，用可选参数统一调用并提供默认值
    private fun showToast(content: String, showTime: Int = Toast.LENGTH_SHORT) {
        val currentTime = System.currentTimeMillis()
        // Calls within 1000 ms of the last shown toast are dropped, not queued: with a toast shown
        // at t=5000, a call at t=5800 is ignored and one at t=6001 shows.
        if (currentTime - lastToastTime > 1000) { // 避免1秒内重复显示
            // Inflated without a parent because the Toast owns the view; the layout must contain
            // content_tv or the next line fails.
            @SuppressLint("InflateParams") val view =
                LayoutInflater.from(App.context).inflate(R.layout.toast_custom, null)
            val tv = view.findViewById<TextView>(R.id.content_tv)
            tv.text = content
            val toast = Toast(App.context).apply {
                duration = showTime
                setView(view)
                // 顶部对齐
                setGravity(Gravity.TOP, 0, dp2px(64f))
            }
            toast.show()
            // Set only after a toast is shown, so dropped calls do not stretch the quiet window.
            lastToastTime = currentTime
        }
    }
    /**
     * 预加载 OAID
     *
     * @param context Application Context
     */
    @Deprecated("请改用 AppUtils.init(app) 统一初始化", ReplaceWith("AppUtils.init(app)"))
    fun preloadOaid(context: Application) {
        DeviceID.register(context)
    }

    /**
     * 获取 OAID（异步回调）
     */
    fun getOaid(
        context: Context,
        onSuccess: (String) -> Unit,
        onFailed: () -> Unit = {}
    ) {
        // The result comes back through callbacks; the exception is discarded and onFailed
        // receives no argument.
        DeviceID.getOAID(context, object : IGetter {
            override fun onOAIDGetComplete(result: String) = onSuccess(result)
            override fun onOAIDGetError(error: Exception) = onFailed()
        })
    }

    /**
     * @param timestamp 毫秒时间戳
     * @param pattern 日期格式，如 yyyy-MM-dd HH:mm
     */
    fun formatTimestamp(timestamp: Long = System.currentTimeMillis(), pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        // A new formatter is built on each call; the default locale affects locale-dependent
        // output such as month names.
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(Date(timestamp))
    }

    /**
     * @param timeStr 时间字符串
     * @param pattern 日期格式，必须和字符串格式匹配
     */
    fun parseTimestamp(timeStr: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
        return try {
            // A null parse result and any thrown error both give -1, so callers must treat -1 as
            // failure rather than as a time.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(timeStr)?.time ?: -1L
        } catch (_: Throwable) {
            -1L
        }
    }


    fun dp2px(dp: Float): Int {
        // The float result is truncated by toInt: 1.5dp at density 3.0 gives 4.5, which becomes 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            App.context.resources.displayMetrics
        ).toInt()
    }

    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    fun px2dp(px: Float): Float {
        // Returns a float, unlike dp2px: 90px at density 3.0 gives 30.0.
        return px / App.context.resources.displayMetrics.density
    }

    fun sp2px(context: Context, sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * height is in dp, and 0 means wrap content; width is the full screen width and gravity is
     * bottom, so the dialog sits on the bottom edge with the bottom-to-top animation.
     */
    fun setFullWidthDialog(context: Context, window: Window, height: Int = 0) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val layoutParams = window.attributes
        layoutParams.width = context.resources.displayMetrics.widthPixels
        layoutParams.height = if (height == 0) WindowManager.LayoutParams.WRAP_CONTENT else dp2px(height.toFloat())
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }
    /**
     * 验证中国手机号码有效性（基础校验）
     */
    fun checkPhoneNum(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) return false
        return isValidPhoneNumberLoose(phone)
    }

    /**
     * 精简版中国手机号码校验，忽略分隔符，仅验证有效性
     * @param phoneNumber 输入的手机号码
     * @return 有效性结果，true表示有效，false表示无效
     */
    private fun isValidPhoneNumberLoose(phoneNumber: String): Boolean {
        // Non-digits are removed first, so dashes and spaces are ignored, but a number written
        // with a +86 prefix becomes 13 digits and fails the length check.
        val cleanNumber = phoneNumber.replace(Regex("[^0-9]"), "")
        if (cleanNumber.length != 11) return false
        // A leading 1, then a second digit from 3 to 9, then nine more digits.
        val patternString = "^1[3-9]\\d{9}$"
        return Pattern.matches(patternString, cleanNumber)
    }

    /**
     * 隐藏号码中间部分为*号
     * @param phone 原始手机号
     * @return 脱敏后的手机号，若输入过短则返回原值
     */
    fun maskPhoneNum(phone: String): String {
        if (TextUtils.isEmpty(phone)) return phone
        // Three cases by length: under 4 it is returned unchanged; 4 to 7 keeps the first three
        // and stars the rest, as '12345' gives '123**'; 8 or more keeps the first three and last
        // four, as '13800138000' gives '138****8000'.
        return if (phone.length<4) phone
        else if (phone.length in 4..7) phone.substring(0, 3) + "*".repeat(phone.length - 3)
        else phone.substring(0, 3) + "*".repeat(phone.length - 7) + phone.takeLast(4)
    }

    /**
     * Reads the display metrics of the given activity and also stores the width in widthPixels for
     * later reads.
     */
    fun getWindowWidth(context: Activity): Int {
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        widthPixels = displayMetrics.widthPixels
        return widthPixels
    }

    /**
     * 获取当前保存的token
     */
    fun getToken(): String {
        return SpUtils.getString(AppConst.KEY_TOKEN)
    }

    /**
     * 处理未授权情况，清除本地数据并跳转登录
     */
    fun handleUnauthorized() {
        // Stored user data is cleared and the in-memory user reset before the login screen opens;
        // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TASK drops the
        // existing back stack so Back cannot return to signed-in screens.
        SpUtils.clearUserInfo()
        App.userInfo = null
        App.context.startActivity(Intent(App.context, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    /**
     * 重启APP
     */
    fun restartApp(context: Context){
        LogUtils.e("restart app-------------------1111")
        val packageManager = context.packageManager
        // getLaunchIntentForPackage can return null, in which case nothing is started.
        val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)
        launchIntent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(launchIntent)
        }
    }

    /**
     * 格式化时间（根据毫秒数）
     */
    fun formatMs(ms: Long): String {
        // Output is always mm:ss, with hours prefixed only when above 0, and fractions of a second
        // are dropped: 3,725,000 ms is 3725 s, giving 01:02:05, and 65,000 ms gives 01:05.
        val totalSeconds = (ms / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        val format = StringBuilder("")
        if (hours > 9) {
            format.append(hours).append(":")
        } else if (hours > 0) {
            format.append("0").append(hours).append(":")
        }

        if (minutes > 9) {
            format.append(minutes).append(":")
        } else if (minutes > 0) {
            format.append("0").append(minutes).append(":")
        } else {
            format.append("00").append(":")
        }

        if (seconds > 9) {
            format.append(seconds)
        } else if (seconds > 0) {
            format.append("0").append(seconds)
        } else {
            format.append("00")
        }

        return format.toString()
    }

    fun formatMs(ms: Int): String = formatMs(ms.toLong())

    /**
     * 生成随机热度值列表
     * @param count 生成的数量
     * @param offset 起始索引
     * @param maxHot 最大热度基准
     */
    fun generateHotValues(
        count: Int = 20,
        offset: Int = 0,
        maxHot: Long = 20_000_000L
    ): List<String> {
        // One random shift of 0 to 4 per call is added to every index, so the list decays smoothly
        // but starts from a different level on each call.
        val jitter = (0..4).random()
        return List(count) { i ->
            val raw = (maxHot * 0.981.pow(offset + i + jitter)).toLong()
            formatHot(raw)
        }
    }

    /**
     * 视频在一周内判断
     * 判断一个秒级时间戳是否在一周以内（相对于当前时间）
     */
    fun isWithinOneWeek(createTime: Long): Boolean {
        val currentSeconds = System.currentTimeMillis() / 1000
        // createTime must be in seconds; a future time gives a negative difference and also counts
        // as within the week.
        return (currentSeconds - createTime) <= 604800 // 604800 秒 = 7 天
    }

    private fun formatHot(value: Long): String {
        return when {
            // Below 10,000 the plain number is returned; below 100,000,000 it is shown in units of
            // 10,000 with one decimal, as 123,456 gives '12.3万'; above that it is shown in units
            // of 100,000,000 with no decimals, as 230,000,000 gives '2亿'. String.format uses the
            // default locale, so the decimal separator may differ.
            value >= 10_000L && value / 10_000.0 < 10_000.0 ->
                String.format("%.1f", value / 10_000.0) + "万"

            value / 10_000.0 >= 10_000.0 ->
                String.format("%.0f", value / 10_000.0 / 10_000) + "亿"

            else -> value.toString()
        }
    }

    /**
     * 拷贝文本到剪贴板
     */
    fun copyToClipboard(text: String, label: String = "copied_text") {
        val clipboard =
            App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        // Goes through the throttled toast, so this confirmation is skipped if another toast
        // appeared within the last second.
        showToast("已复制")
    }

    /**
     * 安装下载好的 APK（经 FileProvider 授权给安装器）
     */
    fun installApk(file: File) {
        // The authority is the package name plus '.fileprovider', and a FileProvider must be
        // registered under it; READ_URI_PERMISSION lets the installer read the file through the
        // content URI.
        val uri = FileProvider.getUriForFile(App.context, "${App.context.packageName}.fileprovider", file)
        App.context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        })
    }

    /**
     * 初始化BUGLY
     */
    fun initBugly() {
        // Uses the BUGLY_ID_JMY identifier, not BUGLY_ID_JMTSG.
        CrashReport.initCrashReport(App.context, AppConst.BUGLY_ID_JMY, false)
    }

}
