/*
 * Draws a bar-graph wave for a track whose length is given in milliseconds. Bar heights are
 * random, bars are coloured by playback progress, and two optional draggable thumbs select a time
 * range and show time labels. setNewTrack and setThumbsVisible clear the cached bars and request
 * layout, and onDraw then rebuilds the bars from the measured size. While a track is set, the view
 * is its own touch listener: a press hit-tests the thumbs, a move drags the chosen thumb with a
 * minimum gap, and a release reports that thumb's value or a plain click. Hidden thumbs have zero
 * width, so the track then spans the whole view.
 */
package com.solmetix.findphone.presentation.view.views.waveView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.solmetix.findphoneclap.R

import java.util.LinkedHashMap
import java.util.Random
import java.util.concurrent.TimeUnit

class WaveView(
    context: Context,
    attributeSet: AttributeSet,
) : View(context, attributeSet), View.OnTouchListener {
    private val barPaint = Paint()

    private val progressPaint = Paint()

    private val thumbPaint = Paint()

    private val textPaint = Paint()

    private val thumbPath = Path()

    // Smallest allowed distance between the two thumbs, in milliseconds
    private val minRange: Long = 1000

    /**
     * Bar heights come from here, so each rebuild of the bars produces a new random wave.
     */
    private val random = Random()

    private var thumbsVisible = false

    private var songRangeListener: SongRangeListener? = null

    private var clickListener: WaveClickListener? = null

    private val leftThumbId = 0

    private val rightThumbId = 1

    private val noThumbId = -1

    /**
     * Holds the thumb the current gesture drags; it is set on press and cleared on release.
     */
    private var touchTarget = noThumbId

    /**
     * Thumb positions are measured in milliseconds of the track.
     */
    private var leftThumbValue: Long = 0

    private var rightThumbValue: Long = 0

    private var trackLength: Long = 0

    /**
     * Pixel width between the thumb margins, equal to the width minus two thumb widths;
     * computeBars sets it.
     */
    private var trackWidth = 0

    private var thumbWidth = 0f

    private var barColor = 0

    private var progressColor = 0

    private var barWidth = 0

    private var barSpace = 0

    private var progress = 0

    private val defaultWidth = resources.getDimensionPixelSize(R.dimen.default_wave_width)

    private val defaultHeight = resources.getDimensionPixelSize(R.dimen.default_wave_height)

    private val barOffset = resources.getDimensionPixelSize(R.dimen.default_wave_interval)

    private var trackOffset = 0

    /**
     * The y of the line the bars stand on and the thumbs hang below.
     */
    private var waveBaseline = 0

    private var barCount = 0

    private var progressBarCount = 0

    /**
     * Maps each bar's left x to its top y. Insertion order is kept, so iteration runs left to
     * right, which drawBars relies on to colour the first progressBarCount bars. Null means the
     * bars are recomputed on the next draw.
     */
    private var barHeights: LinkedHashMap<Int, Int>? = null

    init {
        readAttributes(attributeSet)

        this.barPaint.color = barColor
        this.progressPaint.color = progressColor

        this.thumbPaint.style = Paint.Style.FILL
        this.thumbPaint.color = progressColor

        this.textPaint.color = progressColor
        this.textPaint.textSize = resources.getDimensionPixelSize(R.dimen.default_wave_text_size).toFloat()
    }

    /**
     * Keeps only the minutes within the hour and the seconds within the minute. For example,
     * 3,725,000 ms gives 62 minus 60 minutes and 3,725 minus 3,720 seconds, printed as "2:05";
     * hours are dropped.
     */
    private fun formatTime(time: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        return String.format("%1d:%02d", minutes, seconds)
    }

    /**
     * The inverse of timeToPixel. With thumbWidth 20, trackWidth 400 and a 60,000 ms track, pixel
     * 220 gives 200 / 400 = 0.5, so 30,000 ms. Pixels outside the track give values below zero or
     * above trackLength.
     */
    private fun pixelToTime(pixel: Float): Long {
        val trackPosition = pixel - thumbWidth
        val trackRatio = trackPosition / trackWidth
        return (trackLength * trackRatio).toLong()
    }

    /**
     * Needs a measured size. For example, width 500, thumbWidth 20, bar width 4 and space 2 give
     * trackWidth 460 and 460 / 6 = 76 bars at x 20, 26 and so on; progress 50 colours the first
     * 38. Each top is random in [0, waveBaseline) and shifted up by barOffset. Random.nextInt
     * needs waveBaseline above zero, which means a height over three thumb widths plus 5 px.
     */
    private fun computeBars() {
        barHeights = LinkedHashMap()
        val barFullWidth = barWidth + barSpace

        trackWidth = width - (thumbWidth * 2).toInt()
        trackOffset = 0
        waveBaseline = (height - thumbWidth * 3).toInt() - 5

        // With no track, the map stays empty and no bars are drawn.
        if (trackLength > 0) {
            barCount = trackWidth / barFullWidth
            progressBarCount = (barCount * (progress.toFloat() / 100)).toInt()
            for (i in 0 until barCount) {
                val x = i * barFullWidth + thumbWidth.toInt()
                val y = random.nextInt(waveBaseline) - barOffset
                barHeights!!.put(x, y)
            }
        }
    }

    /**
     * The path drops diagonally left from the baseline, runs down, returns to x and continues down
     * two widths. The label starts one thumb width left of x, three widths below the baseline.
     */
    private fun drawLeftThumb(canvas: Canvas) {
        val x = timeToPixel(leftThumbValue)
        thumbPath.reset()
        thumbPath.moveTo(x, waveBaseline.toFloat())
        thumbPath.rLineTo(-thumbWidth, thumbWidth)
        thumbPath.rLineTo(0f, thumbWidth)
        thumbPath.rLineTo(thumbWidth, 0f)
        thumbPath.rLineTo(0f, thumbWidth * 2)
        canvas.drawPath(thumbPath, thumbPaint)
        canvas.drawText(formatTime(leftThumbValue), x - thumbWidth, waveBaseline + thumbWidth * 3, textPaint)
    }

    /**
     * Mirrors drawLeftThumb, pointing right, with the label starting at x.
     */
    private fun drawRightThumb(canvas: Canvas) {
        val x = timeToPixel(rightThumbValue)
        thumbPath.reset()
        thumbPath.moveTo(x, waveBaseline.toFloat())
        thumbPath.rLineTo(thumbWidth, thumbWidth)
        thumbPath.rLineTo(0f, thumbWidth)
        thumbPath.rLineTo(-thumbWidth, 0f)
        thumbPath.rLineTo(0f, thumbWidth * 2)
        canvas.drawPath(thumbPath, thumbPaint)
        canvas.drawText(formatTime(rightThumbValue), x, waveBaseline + thumbWidth * 3, textPaint)
    }

    /**
     * The baseline is drawn in the progress colour across the track before any bars.
     */
    private fun drawBars(canvas: Canvas) {
        canvas.drawLine(
            trackOffset + thumbWidth,
            waveBaseline.toFloat(),
            width - thumbWidth,
            waveBaseline.toFloat(),
            progressPaint,
        )
        if (barHeights!!.isNotEmpty()) {
            var i = 0
            var barPaint: Paint
            for ((x, y) in barHeights!!) {
                // A bar takes the progress colour if its index is below progressBarCount, or else
                // if thumbs are shown and its x lies between the two thumbs; all other bars use
                // barPaint. With 76 bars at 50 percent, bars 0 to 37 are progress-coloured
                // whatever the range.
                val shouldDrawVariation = progressBarCount != 0
                if (shouldDrawVariation && progressBarCount > i) {
                    barPaint = progressPaint
                } else if (thumbsVisible && (x.toFloat() >= timeToPixel(leftThumbValue)) && (x.toFloat() <= timeToPixel(rightThumbValue))) {
                    barPaint = progressPaint
                } else {
                    barPaint = this.barPaint
                }

                canvas.drawRect(
                    x.toFloat(),
                    y.toFloat(),
                    (x + barWidth).toFloat(),
                    waveBaseline.toFloat() - barOffset,
                    barPaint,
                )
                i++
            }
        }
    }

    /**
     * The right thumb is tested first, so where the two hit areas overlap, a press picks the right
     * thumb.
     */
    private fun hitTestThumb(x: Float, y: Float): Int {
        return when {
            isInThumb(x, y, timeToPixel(rightThumbValue)) -> rightThumbId
            isInThumb(x, y, timeToPixel(leftThumbValue)) -> leftThumbId
            else -> noThumbId
        }
    }

    private fun timeToPixel(time: Long): Float {
        val trackRatio = time.toFloat() / trackLength
        return trackWidth * trackRatio + thumbWidth
    }

    private fun isInTrack(x: Float): Boolean {
        return x >= thumbWidth && x <= width - thumbWidth
    }

    /**
     * The hit area is four thumb widths wide, centred on the thumb's x, and three widths tall
     * below the baseline, the band the thumb and its label occupy.
     */
    private fun isInThumb(x: Float, y: Float, thumbX: Float): Boolean {
        return (x > thumbX - thumbWidth * 2 && x < thumbX + thumbWidth * 2 &&
            y > waveBaseline && y < waveBaseline + thumbWidth * 3)
    }

    /**
     * Each colour and size falls back to a resource default when its attribute is absent.
     */
    private fun readAttributes(attributeSet: AttributeSet) {
        val styleable =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.WaveView,
                0,
                0,
            )
        barColor =
            styleable.getColor(
                2,
                ContextCompat.getColor(context, R.color.default_text_color),
            )
        progressColor =
            styleable.getColor(
                3,
                ContextCompat.getColor(context, R.color.wave_progress_default_color),
            )
        barWidth =
            styleable.getDimensionPixelSize(
                1,
                resources.getDimensionPixelSize(R.dimen.default_wave_bar_width),
            )
        barSpace =
            styleable.getDimensionPixelSize(
                0,
                resources.getDimensionPixelSize(R.dimen.default_wave_bar_space),
            )
        styleable.recycle()
    }

    /**
     * With thumbs shown, the range covers the whole track; without them, both values are zero.
     */
    private fun resetValues() {
        if (thumbsVisible) {
            leftThumbValue = 0
            rightThumbValue = trackLength
        } else {
            leftThumbValue = 0
            rightThumbValue = 0
        }
    }

    fun getBarColor() = barColor

    fun getLeftThumbValue() = leftThumbValue

    fun getProgressColor() = progressColor

    /**
     * Without thumbs, the reported end is the whole track, whatever rightThumbValue holds.
     */
    fun getRightThumbValue() = if (thumbsVisible) rightThumbValue else trackLength

    /**
     * The bars are rebuilt here rather than in the setters, because width and height are known
     * only after layout.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        if (barHeights == null) {
            computeBars()
        }
        drawBars(canvas)
        if (thumbsVisible) {
            drawLeftThumb(canvas)
            drawRightThumb(canvas)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int
        val heightSize: Int
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val calculatedWidth = MeasureSpec.getSize(widthMeasureSpec)
        val calculatedHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Any mode other than EXACTLY uses the default width.
        widthSize =
            when (widthMode) {
                MeasureSpec.EXACTLY -> calculatedWidth
                MeasureSpec.AT_MOST -> defaultWidth
                MeasureSpec.UNSPECIFIED -> defaultWidth
                else -> defaultWidth
            }

        // With no track, the view has zero height; without thumbs, the height is halved, so a
        // default of 200 becomes 100.
        heightSize =
            if (trackLength == 0L) {
                0
            } else {
                when (heightMode) {
                    MeasureSpec.EXACTLY -> calculatedHeight
                    MeasureSpec.AT_MOST -> defaultHeight
                    MeasureSpec.UNSPECIFIED -> defaultHeight
                    else -> defaultHeight
                }.let { if (thumbsVisible) it else it / 2 }
            }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onTouch(
        v: View?,
        event: MotionEvent?,
    ): Boolean {
        // Masking strips the pointer index, so only the action code is compared.
        val action = event!!.action and MotionEvent.ACTION_MASK

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchTarget = hitTestThumb(event.x, event.y)
                // Returning true on press keeps the rest of the gesture coming to this view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                var newValue = pixelToTime(event.x)
                // Dragging a thumb out of the track snaps it to that end of the track
                when (touchTarget) {
                    leftThumbId -> {
                        // Inside the track, or past the right thumb, the left value is held at
                        // least minRange below the right one: with the right thumb at 10,000 ms, a
                        // drag to 9,500 ms sets 9,000. Outside the track and before the right
                        // thumb, it snaps to 0.
                        if (isInTrack(event.x) || newValue >= rightThumbValue) {
                            if (newValue > rightThumbValue - minRange) {
                                newValue = rightThumbValue - minRange
                            }
                        } else {
                            newValue = 0
                        }
                        leftThumbValue = newValue
                        invalidate()
                        return true
                    }

                    rightThumbId -> {
                        // The mirror rule: at least minRange above the left thumb inside the
                        // track, or trackLength when dragged out past the track's end.
                        if (isInTrack(event.x) || newValue <= leftThumbValue) {
                            if (newValue < leftThumbValue + minRange) {
                                newValue = leftThumbValue + minRange
                            }
                        } else {
                            newValue = trackLength
                        }
                        rightThumbValue = newValue
                        invalidate()
                        return true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release with no thumb under the initial press counts as a click on the wave.
                when (touchTarget) {
                    leftThumbId -> songRangeListener?.onLeftThumbReleased(leftThumbValue)
                    rightThumbId -> songRangeListener?.onRightThumbReleased(rightThumbValue)
                    else -> clickListener?.onClick()
                }
                touchTarget = noThumbId
                return true
            }
        }

        return true
    }

    fun setBarColor(barColor: Int) {
        this.barColor = barColor
        this.barPaint.color = barColor
        invalidate()
    }

    fun setLeftValue(leftValue: Long) {
        this.leftThumbValue = leftValue
        invalidate()
    }

    /**
     * Touch is handled only while a track is set. Progress and thumb values reset. Clearing
     * barHeights and requesting layout makes the next pass measure the new height and draw a fresh
     * random wave.
     */
    fun setNewTrack(trackLengthMillis: Long) {
        trackLength = trackLengthMillis
        progress = 0
        resetValues()
        if (trackLengthMillis != 0L) {
            setOnTouchListener(this)
        } else {
            setOnTouchListener(null)
        }
        barHeights = null
        requestLayout()
    }

    fun setOnWaveClickListener(clickListener: WaveClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Values outside 0 to 100, or equal to the current one, are ignored. barCount comes from the
     * last computeBars, and the next computeBars derives progressBarCount again from progress.
     */
    fun setProgress(progressTmp: Int) {
        if (progress != progressTmp && progressTmp >= 0 && progressTmp <= 100) {
            progress = progressTmp
            progressBarCount = (barCount * (progressTmp.toFloat() / 100)).toInt()
            invalidate()
        }
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        this.progressPaint.color = progressColor
        this.thumbPaint.color = progressColor
        this.textPaint.color = progressColor
        invalidate()
    }

    fun setRightValue(rightValue: Long) {
        this.rightThumbValue = rightValue
        invalidate()
    }

    fun setSongRangeListener(songRangeListener: SongRangeListener?) {
        this.songRangeListener = songRangeListener
    }

    /**
     * Thumb width changes the track geometry and the measured height, so the bars are cleared and
     * layout is requested. Thumb values reset to the full range or to zero.
     */
    fun setThumbsVisible(thumbsVisible: Boolean) {
        this.thumbsVisible = thumbsVisible
        resetValues()
        thumbWidth =
            if (thumbsVisible) {
                resources.getDimensionPixelSize(R.dimen.default_wave_thumb_width).toFloat()
            } else {
                0f
            }

        barHeights = null
        requestLayout()
    }

    interface SongRangeListener {
        fun onLeftThumbReleased(leftThumbValue: Long)

        fun onRightThumbReleased(rightThumbValue: Long)
    }

    interface WaveClickListener {
        fun onClick()
    }
}
