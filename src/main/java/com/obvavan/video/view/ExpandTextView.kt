/*
 * Shows text in a TextView collapsed to maxLine lines that end in an ellipsis and a colored expand
 * label, and switches to the full text with a colored fold label on click. The chained setters
 * only store settings, so they must be called before show. show waits for layout through post,
 * then measures the text with a StaticLayout at the available width. Text that fits is shown
 * plainly. Otherwise both spans are built once and swapped by the click listener, which uses the
 * view's selected state to know which one is shown.
 */
package com.obvavan.video.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.obvavan.video.utils.AppUtils

class ExpandTextView(var context: Context) {

    private var maxLine = 2
    private var colorStr = "#ffffff"
    private var foldStr = "收起"
    private var expandStr = "展开"

    fun setMaxLine(maxLine: Int): ExpandTextView {
        this.maxLine = maxLine
        return this
    }

    fun setMargin(margin: Int): ExpandTextView {
        return this
    }

    fun setColorStr(colorStr: String): ExpandTextView {
        this.colorStr = colorStr
        return this
    }

    fun setFoldStr(foldStr: String): ExpandTextView {
        this.foldStr = foldStr
        return this
    }

    fun setExpandStr(expandStr: String): ExpandTextView {
        this.expandStr = expandStr
        return this
    }

    fun show(tv: TextView, content: String, layoutWidth: Int = 0) {
        tv.post {
            // A positive layoutWidth is taken as dp and converted. Otherwise the view's width
            // minus horizontal padding is used, which is only known after layout. With no positive
            // width, the content is shown as is, with no folding.
            val availableWidth = if (layoutWidth > 0) AppUtils.dp2px(layoutWidth)
                else (tv.width - tv.paddingLeft - tv.paddingRight)
            if (availableWidth <= 0) {
                tv.text = content
                return@post
            }

            val paint: TextPaint = tv.paint
            val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 1.0f)
                .setIncludePad(false)
                .build()

            // Resetting maxLines and clearing the listener keeps a reused TextView from holding an
            // earlier collapsed state.
            if (layout.lineCount <= maxLine) {
                tv.maxLines = Int.MAX_VALUE
                tv.text = content
                tv.setOnClickListener(null)
                return@post
            }

            // 预计算展开态 SpannableString（复用 paint）
            val expandSpan = buildExpandedSpan(content, paint, availableWidth)

            // 收起态文本：用 StaticLayout.getLineEnd 直接取第maxLine行掐断位置
            // 计算"...　　展开"的实际宽度，从第maxLine行末尾弹出对应字符数
            val suffixWidth = paint.measureText("...　　$expandStr")
            val lastLineStart = layout.getLineStart(maxLine - 1)
            // The width of the one line before the last kept line (0 when maxLine is 1) is the
            // budget of a full line.
            val lineWidthBeforeLastLine = paint.measureText(content, layout.getLineStart((maxLine - 2).coerceAtLeast(0)), lastLineStart)
            val lastLineText = content.substring(lastLineStart, layout.getLineEnd(maxLine - 1).coerceAtMost(content.length))
            // breakText counts how many characters of the last line fit in the full-line width
            // minus the suffix width, clamped at zero. For a 300 px line and a 90 px suffix,
            // characters are kept while their total stays within 210 px.
            val breakIdxInLastLine = paint.breakText(
                lastLineText, 0, lastLineText.length,
                true, (lineWidthBeforeLastLine - suffixWidth).coerceAtLeast(0f), null
            )
            // fitText holds the earlier visible lines whole, plus the part of the last line that
            // leaves room for the suffix.
            val endIndex = lastLineStart + breakIdxInLastLine.coerceAtLeast(0)
            val fitText = content.substring(0, endIndex)
            // 实测末行剩余空隙，填充空格使"展开"靠右
            val actualLastLineWidth = paint.measureText(fitText.substring(lastLineStart))
            // The filler takes the width left after the kept text and the suffix and pushes the
            // label toward the right edge. For example, 300 − 200 − 90 leaves 10 px, which gives 2
            // spaces at 4 px each.
            val spaceCount = buildFiller(paint, lineWidthBeforeLastLine - actualLastLineWidth - suffixWidth)
            val collapsedText = "$fitText...${spaceCount}　　$expandStr"
            val collapseSpan = buildCollapsedSpan(collapsedText)

            tv.maxLines = maxLine
            tv.text = collapseSpan
            tv.isSelected = true

            // The selected flag marks the collapsed state, and each branch sets maxLines to match
            // the span it shows.
            tv.setOnClickListener {
                if (tv.isSelected) {
                    tv.maxLines = Int.MAX_VALUE
                    tv.text = expandSpan
                    tv.isSelected = false
                } else {
                    tv.maxLines = maxLine
                    tv.text = collapseSpan
                    tv.isSelected = true
                }
            }
        }
    }

    // 用普通空格字符计算填充数
    private fun buildFiller(paint: Paint, remainWidth: Float): String {
        // Returns as many plain spaces as fit, rounding down; it returns empty when there is no
        // room or when a space measures zero width.
        if (remainWidth <= 0f) return ""
        val spaceWidth = paint.measureText(" ")
        if (spaceWidth <= 0f) return ""
        val count = (remainWidth / spaceWidth).toInt()
        return " ".repeat(count)
    }

    private fun buildCollapsedSpan(text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        // Only the trailing label is colored, which relies on the text ending with expandStr, as
        // show builds it.
        val start = text.length - expandStr.length
        builder.setSpan(ForegroundColorSpan(Color.parseColor(colorStr)), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun buildExpandedSpan(content: String, paint: TextPaint, availableWidth: Int): SpannableStringBuilder {
        val foldStrWidth = paint.measureText(foldStr)
        val doubleSpaceWidth = paint.measureText("  ")

        val contentLayout = StaticLayout.Builder.obtain(content, 0, content.length, paint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.0f)
            .setIncludePad(false)
            .build()
        // getLineRight serves as the filled width of the last line. With a 300 px width, an 8 px
        // double space and a 40 px label, a 250 px last line fits (298), but a 260 px one moves
        // the label to its own line.
        val lastLineWidth = contentLayout.getLineRight(contentLayout.lineCount - 1)
        val expandedText = if (lastLineWidth + doubleSpaceWidth + foldStrWidth <= availableWidth) {
            "$content  $foldStr"
        } else {
            // On its own line, the label is pushed right by spaces filling the width minus the
            // label width.
            val spaceCount = buildFiller(paint, availableWidth - foldStrWidth)
            "$content\n${spaceCount}$foldStr"
        }
        val builder = SpannableStringBuilder(expandedText)
        // 与收起态相同：使用 setSpan 应用颜色
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(colorStr)),
            expandedText.length - foldStr.length,
            expandedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
