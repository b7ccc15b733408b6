/*
 * Draws a horizontal bar with two thumbs that the user drags to pick a low and a high tick index
 * out of tickCount ticks. Public setters and styled attributes feed _min, _max and tickCount.
 * reset() then clamps and orders those indices and maps them to thumb x positions, with thumb1
 * marking _max and thumb2 marking _min. Touch handling moves the pressed thumb freely, turns its x
 * back into an index on each move, and snaps both thumbs onto ticks on release. Listeners hear
 * each index change, and ViewState carries the indices and styling across instance-state saves.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bridetro.appcommon.R

/**
 * A seek bar with two thumbs selecting a range of ticks.
 */
class RangeBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Converts density-independent pixels with the display density, so 20dp at density 2.0 gives
     * 40px.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
      val metrics = context.resources.displayMetrics
      return dp * metrics.density
    }
  }

  var tickCount: Int = 1
    set(value) {
      // Clamped to at least 1 so tickCount - 1 is never negative; reset() then pulls the indices
      // back into the new range.
      field = maxOf(value, 1)
      reset()
      invalidate()
    }

  var min: Int
    get() = _min
    set(value) {
      val min = this._min
      // Only the lower bound applies here; reset() caps the value at tickCount - 1 and swaps it
      // with _max if needed before listeners run. With tickCount 5 and _min 4, setting 9 stores 9,
      // passes the change check, and reset() brings it back to 4, so listeners see unchanged
      // numbers.
      this._min = maxOf(value, 0)
      println("$value, ${this._min}")
      if (this._min != min) {
        reset()
        invalidate()
        invokeOnChangeListeners()
      }
    }

  var max: Int
    get() = _max
    set(value) {
      val max = this._max
      // Same flow as min: floor at 0 here, cap and ordering in reset(), then listeners get the
      // adjusted pair.
      this._max = maxOf(value, 0)
      println("$value, ${this._max}")
      if (this._max != max) {
        reset()
        invalidate()
        invokeOnChangeListeners()
      }
    }

  var barWeight: Float
    get() = barPaint.strokeWidth
    set(value) { barPaint.strokeWidth = value }

  var barColor: Int
    get() = barPaint.color
    set(value) { barPaint.color = value }

  var connectingLineWeight: Float
    get() = connectingLinePaint.strokeWidth
    set(value) { connectingLinePaint.strokeWidth = value }

  var connectingLineColor: Int
    get() = connectingLinePaint.color
    set(value) { connectingLinePaint.color = value }

  var radius = 0f
    set(value) {
      // Negative radii become 0. Both thumbs share the value as circle size, touch hit box and
      // fallback image half-size.
      field = maxOf(value, 0f)
      thumb1.radius = field
      thumb2.radius = field
      invalidate()
    }
  private var _min = 0
  private var _max = 0

  private val thumb1 = Thumb().apply {
    color = Color.BLUE
  }

  private val thumb2 = Thumb().apply {
    color = Color.RED
  }

  var thumbImage: Drawable? = null
    set(value) {
      // Shared by both thumbs; while null each thumb draws a filled circle in its own color
      // instead.
      field = value
      thumb1.image = value
      thumb2.image = value
    }
  private val barPaint = Paint().apply { isAntiAlias = true }
  private val connectingLinePaint = Paint().apply { isAntiAlias = true }
  /**
   * Called in insertion order with the clamped (_min, _max) after each index change.
   */
  private val onChangeListeners = ArrayList<(min: Int, max: Int) -> Unit>()

  init {
    // Attributes go through the public setters so the same clamping applies; a missing tickCount
    // reads as 0 and becomes 1.
    context.obtainStyledAttributes(attrs, R.styleable.RangeBar, defStyleAttr, 0).apply {
      try {
        tickCount = getInteger(R.styleable.RangeBar_tickCount, 0)
        // Written directly, bypassing the setters, so the starting range is the whole bar, from
        // index 0 to tickCount - 1.
        _min = 0
        _max = tickCount - 1
        radius =
            getDimension(R.styleable.RangeBar_thumbRadius, dpToPx(context, 20f))
        thumbImage = getDrawable(R.styleable.RangeBar_thumbImage)
        barWeight = getDimension(R.styleable.RangeBar_barWeight, dpToPx(context, 1f))
        barColor = getColor(R.styleable.RangeBar_barColor, Color.LTGRAY)
        connectingLineWeight = getDimension(
            R.styleable.RangeBar_connectingLineWeight,
            dpToPx(context, 2f)
        )
        connectingLineColor = getColor(R.styleable.RangeBar_connectingLineColor, Color.GRAY)
      } finally {
        // The TypedArray is returned even if a read throws.
        recycle()
      }
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    // Argument order must match ViewState's constructor; thumbImage and listeners are not part of
    // the saved state.
    return ViewState(
        superState,
        tickCount,
        min,
        max,
        radius,
        barWeight,
        barColor,
        connectingLineWeight,
        connectingLineColor
    )
  }

  override fun onRestoreInstanceState(parcelable: Parcelable?) {
    if (parcelable == null || parcelable !is ViewState) {
      super.onRestoreInstanceState(parcelable)
    } else {
      super.onRestoreInstanceState(parcelable.superState)
      // tickCount is restored first so setMinMax clamps the saved indices against the restored
      // count rather than the current one.
      tickCount = parcelable.tickCount
      setMinMax(parcelable.min, parcelable.max)
      radius = parcelable.radius
      barWeight = parcelable.barWeight
      barColor = parcelable.barColor
      connectingLineWeight = parcelable.connectingLineWeight
      connectingLineColor = parcelable.connectingLineColor
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

    val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

    // UNSPECIFIED yields 0, and AT_MOST takes the full offered size just like EXACTLY.
    val width = when {
      widthSpecMode == MeasureSpec.UNSPECIFIED -> 0
      widthSpecMode == MeasureSpec.AT_MOST -> widthSpecSize
      widthSpecMode == MeasureSpec.EXACTLY -> widthSpecSize
      else -> 0
    }

    val height = when {
      heightSpecMode == MeasureSpec.UNSPECIFIED -> 0
      heightSpecMode == MeasureSpec.AT_MOST -> heightSpecSize
      heightSpecMode == MeasureSpec.EXACTLY -> heightSpecSize
      else -> 0
    }

    setMeasuredDimension(width, height)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (!isEnabled) {
      return false
    }

    return when (event.actionMasked) {
      MotionEvent.ACTION_MOVE -> {
        // Stops a scrolling parent from taking over the gesture while a thumb is dragged; released
        // again on UP or CANCEL.
        parent?.requestDisallowInterceptTouchEvent(true)
        handleTouchMove(event.x)
        true
      }
      // DOWN only selects a thumb; returning true keeps the rest of the gesture coming to this
      // view.
      MotionEvent.ACTION_DOWN -> {
        handleTouchDown(event.x, event.y)
        true
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        parent?.requestDisallowInterceptTouchEvent(false)
        handleTouchUp()
        true
      }
      else -> false
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Thumbs sit on the vertical center, the same y onDraw uses for the bar.
    val y = h.toFloat() / 2

    thumb1.y = y
    thumb2.y = y

    // Thumb x positions depend on width, so they are recomputed from the current indices on every
    // resize.
    reset()
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val barStartX = paddingLeft.toFloat()
    val barEndX = width.toFloat() - paddingRight
    val barY = height.toFloat() / 2

    canvas.drawLine(barStartX, barY, barEndX, barY, barPaint)

    // Thumbs can cross while dragging, so the connecting line runs from the smaller x to the
    // larger.
    val connectStartX = if (thumb1.x > thumb2.x) thumb2.x else thumb1.x
    val connectEndX = if (thumb1.x > thumb2.x) thumb1.x else thumb2.x

    canvas.drawLine(
        connectStartX,
        barY,
        connectEndX,
        barY,
        connectingLinePaint
    )

    // thumb1 is drawn last and so appears on top when the thumbs overlap.
    thumb2.draw(canvas)
    thumb1.draw(canvas)
  }

  /**
   * Add a listener. This listener is called every time
   * either min or max changes.
   */
  fun addOnChangeListener(listener: (min: Int, max: Int) -> Unit) {
    onChangeListeners.add(listener)
  }

  /**
   * Remove an added listener.
   *
   * @param listener the listener to remove
   */
  fun removeOnChangeListener(listener: (min: Int, max: Int) -> Unit) {
    // Lambdas are matched by equality, so pass the same instance that was added.
    onChangeListeners.remove(listener)
  }

  /**
   * Remove all added listeners.
   */
  fun removeAllOnChangeListeners() {
    onChangeListeners.clear()
  }

  /**
   * Set the current min and max.
   *
   * @param min the new min index (relative to [RangeBar.tickCount]).
   * @param max the new max index (relative to [RangeBar.tickCount]).
   */
  fun setMinMax(min: Int, max: Int) {
    setMinMaxInternal(min, max, true)
  }

  /**
   * isReset is false during a drag so reset() leaves the thumbs where the finger put them and only
   * the indices change. When both inputs equal the stored values nothing happens, not even a
   * redraw.
   */
  private fun setMinMaxInternal(min: Int, max: Int, isReset: Boolean) {
    if (_min != min || _max != max) {
      // Each index is clamped to 0..tickCount - 1; ordering is left to reset().
      _min = minOf(maxOf(min, 0), tickCount - 1)
      _max = minOf(maxOf(max, 0), tickCount - 1)
      reset(isReset)
      invokeOnChangeListeners()
      invalidate()
    }
  }

  private fun invokeOnChangeListeners() {
    onChangeListeners.forEach {
      it.invoke(_min, _max)
    }
  }

  private fun handleTouchDown(x: Float, y: Float) {
    val marginLeft = paddingLeft.toFloat()
    val marginRight = paddingRight.toFloat()

    // Clamps the touch x into the padded track, paddingLeft to width - paddingRight, before
    // hit-testing.
    val mx = minOf(x, width - marginLeft - marginRight + marginLeft)
    val ax = maxOf(mx, marginLeft)

    // thumb1 is tested first, so when the thumbs overlap (min == max) the one marking _max is
    // grabbed.
    if (thumb1.isCloseTo(ax, y) && !thumb1.pressed) {
      thumb1.pressed = true
      invalidate()
    } else if (thumb2.isCloseTo(ax, y) && !thumb2.pressed) {
      thumb2.pressed = true
      invalidate()
    }
  }

  private fun handleTouchMove(x: Float) {
    val marginLeft = paddingLeft.toFloat()
    val marginRight = paddingRight.toFloat()
    val availableWidth = width - marginLeft - marginRight

    val mx = minOf(x, marginLeft + availableWidth)
    val ax = maxOf(mx, marginLeft)

    // At most one thumb is pressed, and it follows the finger without snapping.
    if (thumb1.pressed) {
      thumb1.x = ax
      invalidate()
    } else if (thumb2.pressed) {
      thumb2.x = ax
      invalidate()
    }

    // Indices come from the left and right thumbs by position, not identity. With tickCount 5,
    // paddingLeft 10 and availableWidth 200, a thumb at x 145 maps to round(4 * 135 / 200) =
    // round(2.7) = 3.
    if (thumb1.x < thumb2.x) {
      setMinMaxInternal(
          Math.round((tickCount - 1) * (thumb1.x - marginLeft) / availableWidth),
          Math.round((tickCount - 1) * (thumb2.x - marginLeft) / availableWidth),
          false
      )
    } else {
      setMinMaxInternal(
          Math.round((tickCount - 1) * (thumb2.x - marginLeft) / availableWidth),
          Math.round((tickCount - 1) * (thumb1.x - marginLeft) / availableWidth),
          false
      )
    }
  }

  private fun handleTouchUp() {
    val marginLeft = paddingLeft.toFloat()
    val marginRight = paddingRight.toFloat()
    val availableWidth = width - marginLeft - marginRight

    // Pressed flags are cleared first so the resets below move both thumbs.
    thumb1.pressed = false
    thumb2.pressed = false

    if (thumb1.x < thumb2.x) {
      setMinMax(
          Math.round((tickCount - 1) * (thumb1.x - marginLeft) / availableWidth),
          Math.round((tickCount - 1) * (thumb2.x - marginLeft) / availableWidth)
      )
    } else {
      setMinMax(
          Math.round((tickCount - 1) * (thumb2.x - marginLeft) / availableWidth),
          Math.round((tickCount - 1) * (thumb1.x - marginLeft) / availableWidth)
      )
    }

    // Needed because a release on the same indices as the last move leaves setMinMax with nothing
    // to do, so the thumbs would otherwise stay off their ticks.
    reset()
    invalidate()
  }

  private fun reset(change: Boolean = true) {
    // Caps both indices at the last tick; the lower bound of 0 comes from the callers.
    _min = minOf(_min, tickCount - 1)
    _max = minOf(_max, tickCount - 1)

    // Swap so that _min <= _max.
    if (_min > _max) {
      // The also block stores the old _min into _max before the old _max value is written to _min.
      _min = _max.also { _max = _min }
    }

    val marginLeft = paddingLeft.toFloat()
    val marginRight = paddingRight.toFloat()
    val availableWidth = width - marginLeft - marginRight

    // thumb1 tracks _max and thumb2 tracks _min; a pressed thumb stays under the finger.
    // maxOf(..., 1) avoids dividing by zero when tickCount is 1, which puts both at paddingLeft.
    // With width 220, paddings 10, tickCount 5 and _max 3, thumb1 lands at 200 * 3 / 4 + 10 = 160.
    if (change) {
      if (!thumb1.pressed) {
        thumb1.x = availableWidth * _max / maxOf(tickCount - 1, 1) + marginLeft
      }

      if (!thumb2.pressed) {
        thumb2.x = availableWidth * _min / maxOf(tickCount - 1, 1) + marginLeft
      }
    }
  }

  /**
   * Parcelable snapshot of indices and styling. The Parcel constructor must read fields in exactly
   * the order writeToParcel writes them, after the superclass data.
   */
  private class ViewState : BaseSavedState {
    val tickCount: Int
    val min: Int
    val max: Int
    val radius: Float
    val barWeight: Float
    val barColor: Int
    val connectingLineWeight: Float
    val connectingLineColor: Int

    constructor(
      superState: Parcelable?,
      tickCount: Int,
      min: Int,
      max: Int,
      radius: Float,
      barWeight: Float,
      barColor: Int,
      connectingLineWeight: Float,
      connectingLineColor: Int
    ) : super(superState) {
      this.tickCount = tickCount
      this.min = min
      this.max = max
      this.radius = radius
      this.barWeight = barWeight
      this.barColor = barColor
      this.connectingLineWeight = connectingLineWeight
      this.connectingLineColor = connectingLineColor
    }

    constructor(parcel: Parcel) : super(parcel) {
      tickCount = parcel.readInt()
      min = parcel.readInt()
      max = parcel.readInt()
      radius = parcel.readFloat()
      barWeight = parcel.readFloat()
      barColor = parcel.readInt()
      connectingLineWeight = parcel.readFloat()
      connectingLineColor = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      super.writeToParcel(dest, flags)
      dest.writeInt(tickCount)
      dest.writeInt(min)
      dest.writeInt(max)
      dest.writeFloat(radius)
      dest.writeFloat(barWeight)
      dest.writeInt(barColor)
      dest.writeFloat(connectingLineWeight)
      dest.writeInt(connectingLineColor)
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Named CREATOR so the framework finds it when rebuilding the state from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ViewState> {
      override fun createFromParcel(parcel: Parcel) : ViewState {
        return ViewState(parcel)
      }

      override fun newArray(size: Int): Array<ViewState?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Position, size, look and pressed state of one thumb. RangeBar sets all of them and reads
   * pressed to decide which thumb follows a drag.
   */
  class Thumb {
    var color: Int
      get() = paint.color
      set(value) { paint.color = value }

    var x = 0f
    var y = 0f
    var radius = 0f
    var image: Drawable? = null
    var pressed = false

    val paint = Paint().apply {
      color = Color.GRAY
      style = Paint.Style.FILL
      isAntiAlias = true
    }

    fun draw(canvas: Canvas) {
      val image = image

      if (image != null) {
        var imageWidth = image.intrinsicWidth
        var imageHeight = image.intrinsicHeight

        // -1 is the Drawable value for no intrinsic size, and then radius is the half-extent;
        // otherwise half the intrinsic size is used so the image is centered on (x, y). A 48x32
        // image extends 24 and 16 pixels either side.
        if (imageWidth == -1) {
          imageWidth = radius.toInt()
        } else {
          imageWidth /= 2
        }

        if (imageHeight == -1) {
          imageHeight = radius.toInt()
        } else {
          imageHeight /= 2
        }

        val imageX = x.toInt()
        val imageY = y.toInt()

        image.setBounds(
            imageX - imageWidth,
            imageY - imageHeight,
            imageX + imageWidth,
            imageY + imageHeight
        )

        image.draw(canvas)
      } else {
        canvas.drawCircle(x, y, radius, paint)
      }
    }

    /**
     * The hit test is a square of side 2 * radius around the center, not a circle.
     */
    fun isCloseTo(touchX: Float, touchY: Float): Boolean {
      return Math.abs(x - touchX) <= radius && Math.abs(y - touchY) <= radius
    }
  }
}
