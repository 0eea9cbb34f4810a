/*
 * The text is painted twice in onDraw. First the layout is drawn with the shared TextPaint
 * switched to a round-joined stroke in the outline color; then super.onDraw paints the normal fill
 * on top. setStrokeColor stores the color and invalidates the view. verticalOffset repeats the
 * vertical-gravity placement so the outline lines up with the fill.
 */
package com.hjq.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that draws a 3dp outline in strokeColor behind its text. Nothing is
 * outlined until a non-transparent stroke color is set.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var outlineColor: Int = Color.TRANSPARENT
    /**
     * Converted once from 3dp, e.g. 6px at density 2.0. The stroke is centred on the glyph edges.
     */
    private val outlineWidth: Float = 3f * resources.displayMetrics.density

    fun setStrokeColor(color: Int) {
        outlineColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout != null && Color.alpha(outlineColor) != 0) {
            // Draws the same text layout with a stroking paint first, at the offset TextView uses.
            val p = paint
            // super.onDraw draws with this same paint, so style, width and color are put back
            // afterwards.
            val oldColor = p.color
            val oldStyle = p.style
            val oldWidth = p.strokeWidth
            p.style = Paint.Style.STROKE
            p.strokeJoin = Paint.Join.ROUND
            p.strokeWidth = outlineWidth
            p.color = outlineColor
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + verticalOffset(textLayout.height)).toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            p.style = oldStyle
            p.strokeWidth = oldWidth
            p.color = oldColor
        }
        super.onDraw(canvas)
    }

    private fun verticalOffset(textHeight: Int): Int {
        val box = height - extendedPaddingTop - extendedPaddingBottom
        // Example: box 100, text 40 and center gravity give 30. Text taller than the box starts at
        // the top padding.
        if (textHeight >= box) return 0
        return when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> box - textHeight
            Gravity.CENTER_VERTICAL -> (box - textHeight) / 2
            else -> 0
        }
    }
}
