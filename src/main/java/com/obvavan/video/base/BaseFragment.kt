package com.obvavan.video.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 * Fragment 基类，封装 ViewBinding、ViewModel、沉浸式状态栏与 EventBus。
 *
 * @param VB ViewBinding 泛型
 * @param VM ViewModel 泛型
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseVM>(
    private val vmClass: Class<VM>
) : Fragment() {

    /** 当前 Fragment View 对应的 ViewBinding，onDestroyView 时置空 */
    private var _binding: VB? = null
    /**
     * Throws NullPointerException outside the view lifecycle, that is, before onCreateView or
     * after onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    /** ViewModel 实例，子类通过 [vmClass] 指定 */
    protected val vm: VM by lazy {
        // Scoped to this fragment rather than the host activity, so it is not shared with the
        // activity or with sibling fragments.
        ViewModelProvider(this)[vmClass]
    }

    override fun onStart() {
        super.onStart()
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding(inflater, container)
        return _binding!!.root
    }

    /** 由子类提供 ViewBinding，例如 `FragmentXxxBinding.inflate(inflater, container, false)` */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** 在 View 已创建后回调，用于初始化 ImmersionBar、视图、数据与 LiveData 订阅 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initView()
        // Observers are registered after the views exist and before initData, so results triggered
        // by initData are observed.
        initObserver()
        initData()
    }

    private fun initImmersionBar() {
        // Only a top-level fragment sets up the status bar; nested children leave it to their
        // parent.
        if (parentFragment != null) return
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(isStatusBarDarkFont())
            .init()
    }

    /** 子类可重写以切换状态栏字体颜色，默认深色字体 */
    open fun isStatusBarDarkFont(): Boolean = true

    /** 子类在需要订阅 EventBus 时重写返回 true */
    open fun useEventBus(): Boolean = false

    /** View 销毁时释放 binding，避免内存泄漏 */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** 子类可重写以初始化视图与监听，回调时 [binding] 已就绪 */
    open fun initView() { /* 空实现，由子类可选重写 */ }

    /** 子类可重写以订阅 ViewModel 的 LiveData */
    open fun initObserver() { /* 空实现，由子类可选重写 */ }

    /** 子类可重写以初始化数据 */
    open fun initData() { /* 空实现，由子类可选重写 */ }

    /**
     * 通过 DSL 构建并启动目标 Activity。
     *
     * - `startActivity(FooActivity::class.java)` 直接跳转
     * - `startActivity(FooActivity::class.java) { putExtra("key", value) }` 附带参数
     */
    fun <T : Activity> startActivity(
        clazz: Class<T>,
        block: Intent.() -> Unit = {}
    ) {
        // requireContext() throws IllegalStateException if the fragment is not attached.
        startActivity(Intent(requireContext(), clazz).apply(block))
    }

}
