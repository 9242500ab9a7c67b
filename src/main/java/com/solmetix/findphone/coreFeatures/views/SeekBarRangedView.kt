/*
 * Draws a track, the selected segment between currentMin and currentMax, and a thumb at each end
 * of it. xOf maps values to x and valueOf maps x back, both keeping a thumb radius clear at each
 * side. A touch down picks the nearer thumb, and moves drag it without letting it cross the other.
 * Lifting the finger reports the final range through actionCallback. The selected-value setters
 * clamp the value but do not call back, except setSelectedMinValue with notify.
 */
package com.solmetix.findphone.coreFeatures.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solmetix.findphone.R
import kotlin.math.abs

// A seek bar with two thumbs that select a range (a track's start and end, in seconds) within minValue..maxValue.
class SeekBarRangedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * onChanging comes on every move and on lift; onChanged and one single-value call come only on
     * lift.
     */
    interface SeekBarRangedChangeCallback {
        fun onChanging(minValue: Float, maxValue: Float)
        fun onChanged(minValue: Float, maxValue: Float)
        fun onChangedMinValue(minValue: Float)
        fun onChangedMaxValue(maxValue: Float)
    }

    var actionCallback: SeekBarRangedChangeCallback? = null

    /**
     * Changing a bound redraws but leaves currentMin and currentMax as they are.
     */
    var minValue = 0f
        set(value) {
            field = value
            invalidate()
        }
    var maxValue = 100f
        set(value) {
            field = value
            invalidate()
        }

    private var currentMin = 0f
    private var currentMax = 100f
    /**
     * True while the start thumb is dragged, false for the end thumb, null when no drag is going
     * on.
     */
    private var draggingMin: Boolean? = null

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * THUMB_RADIUS_DP in pixels, e.g. 10 dp at density 2 gives 20 px.
     */
    private val thumbRadius = resources.displayMetrics.density * THUMB_RADIUS_DP

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SeekBarRangedView)
        minValue = attributes.getFloat(R.styleable.SeekBarRangedView_min, minValue)
        maxValue = attributes.getFloat(R.styleable.SeekBarRangedView_max, maxValue)
        currentMin = attributes.getFloat(R.styleable.SeekBarRangedView_currentMin, minValue)
        currentMax = attributes.getFloat(R.styleable.SeekBarRangedView_currentMax, maxValue)
        backgroundPaint.color = attributes.getColor(R.styleable.SeekBarRangedView_backgroundColor, Color.GRAY)
        // Unless set, the track is half a thumb radius thick.
        backgroundPaint.strokeWidth = attributes.getDimension(R.styleable.SeekBarRangedView_backgroundHeight, thumbRadius / 2)
        progressPaint.color = attributes.getColor(R.styleable.SeekBarRangedView_progressColor, Color.GREEN)
        progressPaint.strokeWidth = attributes.getDimension(R.styleable.SeekBarRangedView_progressHeight, thumbRadius / 2)
        if (attributes.getBoolean(R.styleable.SeekBarRangedView_rounded, false)) {
            backgroundPaint.strokeCap = Paint.Cap.ROUND
            progressPaint.strokeCap = Paint.Cap.ROUND
        }
        attributes.recycle()
    }

    // The selected start; setting it does not call back.
    var selectedMinValue: Int
        get() = currentMin.toInt()
        set(value) {
            // The start cannot pass the end: with currentMax 30, setting 45 gives 30.
            currentMin = value.toFloat().coerceIn(minValue, currentMax)
            invalidate()
        }

    // The selected end; setting it does not call back.
    var selectedMaxValue: Int
        get() = currentMax.toInt()
        set(value) {
            // The end cannot fall below the start: with currentMin 20, setting 5 gives 20.
            currentMax = value.toFloat().coerceIn(currentMin, maxValue)
            invalidate()
        }

    fun setSelectedMinValue(value: Int, notify: Boolean) {
        selectedMinValue = value
        // Reports the clamped value, not the one passed in.
        if (notify) actionCallback?.onChangedMinValue(currentMin)
    }

    fun setSelectedMinValueWithoutCallback(value: Int) = setSelectedMinValue(value, false)

    private fun xOf(value: Float): Float {
        // A zero or negative range is replaced by 1 so the division cannot fail; minValue then
        // maps to the left end.
        val range = (maxValue - minValue).takeIf { it > 0 } ?: 1f
        // With width 220, radius 10 and range 0..100, value 50 gives 10 + 200 * 50 / 100 = 110,
        // the middle.
        return thumbRadius + (width - 2 * thumbRadius) * (value - minValue) / range
    }

    private fun valueOf(x: Float): Float {
        // Touches past either end clamp to the bounds. With width 220 and radius 10, x 60 gives 50
        // / 200 = 0.25, so 25 on 0..100. A view narrower than two thumbs divides by 1.
        val fraction = ((x - thumbRadius) / (width - 2 * thumbRadius).coerceAtLeast(1f)).coerceIn(0f, 1f)
        return minValue + (maxValue - minValue) * fraction
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, backgroundPaint)
        canvas.drawLine(xOf(currentMin), y, xOf(currentMax), y, progressPaint)
        canvas.drawCircle(xOf(currentMin), y, thumbRadius, progressPaint)
        canvas.drawCircle(xOf(currentMax), y, thumbRadius, progressPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueOf(event.x)
        when (event.action) {
            // Ties go to the start thumb, so when both thumbs sit together the first drag moves
            // the start.
            MotionEvent.ACTION_DOWN -> draggingMin = abs(event.x - xOf(currentMin)) <= abs(event.x - xOf(currentMax))
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // A move with no down on record is not consumed.
                val isMin = draggingMin ?: return false
                // The thumbs may meet but never cross.
                if (isMin) currentMin = value.coerceAtMost(currentMax) else currentMax = value.coerceAtLeast(currentMin)
                invalidate()
                actionCallback?.onChanging(currentMin, currentMax)
                if (event.action == MotionEvent.ACTION_UP) {
                    // Cleared so that a later move without a new down is ignored.
                    draggingMin = null
                    actionCallback?.onChanged(currentMin, currentMax)
                    if (isMin) actionCallback?.onChangedMinValue(currentMin) else actionCallback?.onChangedMaxValue(currentMax)
                }
            }
        }
        return true
    }

    private companion object {
        const val THUMB_RADIUS_DP = 10
    }
}
