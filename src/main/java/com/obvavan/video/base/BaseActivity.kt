/*
 * Provides an abstract activity base that inflates a subclass-supplied view binding, sets it as
 * content, applies a transparent status bar, then calls initView and initData in that order. The
 * ViewModel of the class passed to the constructor is created lazily on first access of vm.
 * EventBus registration follows onStart and onStop when useEventBus returns true. It also offers a
 * touch-blocking loading overlay on the decor view, and helpers that build intents from key-value
 * pairs and read extras back with defaults.
 */
package com.obvavan.video.base

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 * Activity 基类，封装公共初始化、沉浸式状态栏、EventBus、ViewBinding 与 ViewModel 注入。
 *
 * @param VB ViewBinding 泛型
 * @param VM ViewModel 泛型
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseVM>(
    private val vmClass: Class<VM>
) : AppCompatActivity() {

    /** ViewBinding 实例，子类通过 [getViewBinding] 创建 */
    lateinit var binding: VB

    /** ViewModel 实例，懒加载 */
    val vm: VM by lazy {
        // The provider is scoped to this activity, so repeated reads of vm return one instance of
        // vmClass that outlives configuration changes.
        ViewModelProvider(this)[vmClass]
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregistration in onStop, so useEventBus must return the
        // same value at both points to keep the two calls balanced.
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before setContentView and before initView
        // runs, or reading it throws.
        binding = getViewBinding()
        setContentView(binding.root)
        initImmersionBar()
        initView()
        initData()
    }

    /** 由子类提供 ViewBinding，例如 `ActivityMainBinding.inflate(layoutInflater)` */
    abstract fun getViewBinding(): VB

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(isStatusBarDarkFont())
            .init()
    }

    /** 子类可重写以切换状态栏字体颜色，默认深色字体 */
    open fun isStatusBarDarkFont(): Boolean = true

    /** 子类在需要订阅 EventBus 时重写返回 true */
    open fun useEventBus(): Boolean = false

    /** 子类可重写以初始化视图与监听，回调时 [binding] 已就绪 */
    open fun initView() { /* 空实现，由子类可选重写 */ }

    /** 子类可重写以初始化数据 */
    open fun initData() { /* 空实现，由子类可选重写 */ }

    /** 全屏加载遮罩，显示时拦截触摸 */
    private var loadingView: View? = null

    fun showActivityLoading() {
        // A second call while the overlay is showing does nothing, so overlays never stack until
        // hideActivityLoading runs.
        if (loadingView != null) return
        loadingView = FrameLayout(this).apply {
            // A clickable full-screen FrameLayout consumes touch events, so views underneath
            // receive none while loading is shown.
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        (window.decorView as ViewGroup).addView(loadingView, MATCH_PARENT, MATCH_PARENT)
    }

    fun hideActivityLoading() {
        // Calling this with no overlay showing is a no-op, and clearing the field lets the next
        // show call create a fresh overlay.
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingView = null
    }

    fun startActivity(
        clazz: Class<*>,
        vararg params: Pair<String, Any?> // 使用 Pair 存储 Key-Value
    ) {
        startActivity(buildIntent(clazz, *params))
    }

    fun startActivityForResult(
        clazz: Class<*>,
        requestCode: Int,
        vararg params: Pair<String, Any?>
    ) {
        startActivityForResult(buildIntent(clazz, *params), requestCode)
    }

    // 内部统一的 Intent 构建逻辑，不支持的类型会被忽略
    private fun buildIntent(clazz: Class<*>, vararg params: Pair<String, Any?>): Intent {
        val intent = Intent(this, clazz)
        for ((key, value) in params) {
            // The first matching branch wins, and boxed Int or String values are also
            // Serializable, so the specific branches must stay above Serializable; for example
            // ("id", 5) uses the Int overload, while a null value or an unsupported type adds no
            // extra.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    fun getStringExtra(key: String, default: String = ""): String =
        intent?.getStringExtra(key) ?: default

    /**
     * The elvis fallback also returns the default when the activity has no intent at all.
     */
    fun getIntExtra(key: String, default: Int = 0): Int =
        intent?.getIntExtra(key, default) ?: default

    fun getLongExtra(key: String, default: Long = 0L): Long =
        intent?.getLongExtra(key, default) ?: default

    fun getBooleanExtra(key: String, default: Boolean = false): Boolean =
        intent?.getBooleanExtra(key, default) ?: default

    fun getFloatExtra(key: String, default: Float = 0f): Float =
        intent?.getFloatExtra(key, default) ?: default

    /** 获取 Parcelable 类型的 Intent 扩展（如 Bitmap、Uri 等） */
    fun <T : Parcelable> getParcelableExtra(key: String): T? =
        intent?.getParcelableExtra(key)

    /** 获取 Serializable 类型的 Intent 扩展 */
    fun <T : Serializable> getSerializableExtra(key: String): T? {
        // The lookup yields null when the key is absent, and because T is erased, the cast below
        // is checked only against Serializable.
        val extra = intent?.getSerializableExtra(key)
        @Suppress("UNCHECKED_CAST")
        return extra as? T
    }

}
