package com.hjq.ui.widget.autotext

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Single-line text view that shrinks its text size, down to a minimum of 8sp, until the text fits
 * the width it has. setTextSize sets the largest size it may use.
 */
class AutofitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var ready = false
    private var maxTextSizePx = 0f
    private var fitting = false

    init {
        maxLines = 1
        maxTextSizePx = textSize
        ready = true
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (!ready || fitting) return
        maxTextSizePx = textSize
        fitsBelow(width)
    }

    /** A width of zero or less (e.g. computed before layout) means no limit instead of none left. */
    override fun setMaxWidth(maxPixels: Int) {
        super.setMaxWidth(if (maxPixels > 0) maxPixels else Int.MAX_VALUE)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (ready) fitsBelow(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) fitsBelow(w)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A wrap_content view bounded by its parent or maxWidth fits inside that bound.
        val bound = minOf(MeasureSpec.getSize(widthMeasureSpec).takeIf {
            MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        } ?: Int.MAX_VALUE, maxWidth)
        if (bound != Int.MAX_VALUE && fitsBelow(bound)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /** Applies the largest size whose text fits; returns true when the size changed. */
    private fun fitsBelow(viewWidth: Int): Boolean {
        val avail = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (avail <= 0 || maxTextSizePx <= 0f) return false
        val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)
        val probe = TextPaint(paint)
        val content = text?.toString() ?: ""
        var size = maxTextSizePx
        probe.textSize = size
        while (size > minSize && probe.measureText(content) > avail) {
            size = maxOf(minSize, size - 1f)
            probe.textSize = size
        }
        if (size == textSize) return false
        fitting = true
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        fitting = false
        return true
    }
}
