/*
 * Display states for a welfare node, each carrying its shown label text.
 */
package com.obvavan.video.ui.welfare.model

enum class WelfareState(val label: String) {
    /** 可使用 */
    USABLE("可使用"),
    /** 待生效 */
    PENDING("待生效"),
    /** 已使用 */
    USED("已使用"),
    /** 已失效 */
    EXPIRED("已失效"),
    /** 未解锁 */
    LOCKED("未解锁");
}
