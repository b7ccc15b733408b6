/*
 * Draws previous and next arrows and a page label over a ViewPager, measured to the same
 * width-to-height ratio as ProductDetailImageView. connectTo attaches listeners to a pager. After
 * that, adapter swaps and data-set changes keep totalPages current, and page selections update
 * currentPage. For a LoopPagerAdapter both values are converted to real item terms, so a looping
 * pager reports its item count, not its raw page count. Setting either property rewrites the label
 * at once.
 */
package jp.co.dorbetia.app.view.item_detail

import android.content.Context
import android.database.DataSetObserver
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bridetro.appcommon.view.widget.adapter.LoopPagerAdapter

import jp.co.dorbetia.R

class ProductDetailImageOverlayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  private val prevIcon: View
  private val nextIcon: View
  private val pageIndicator: TextView

  /**
   * Both properties redraw the label on every assignment. They stay at 0 until a pager that has an
   * adapter is connected.
   */
  var totalPages: Int = 0
    set(value) {
      field = value
      updateIndicator()
    }
  var currentPage: Int = 0
    set(value) {
      field = value
      updateIndicator()
    }

  private var currentViewPager: ViewPager? = null
  private var currentAdapter: PagerAdapter? = null

  private val onPageChangeListener =
      object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
          val adapter = currentAdapter ?: return
          val intrinsicPosition = intrinsicPosition(adapter, position)
          // Stored one-based, so real position 0 shows as page 1.
          currentPage = intrinsicPosition + 1
        }
      }
  /**
   * Moves the data-set observer from the old adapter to the new one, so counts follow whichever
   * adapter the pager holds. A null new adapter leaves totalPages at its last value.
   */
  private val onAdapterChangeListener =
      ViewPager.OnAdapterChangeListener { _, oldAdapter, newAdapter ->
        currentAdapter = newAdapter
        oldAdapter?.unregisterDataSetObserver(dataSetObserver)
        if (newAdapter != null) {
          newAdapter.registerDataSetObserver(dataSetObserver)
          totalPages = intrinsicCount(newAdapter)
        }
      }
  /**
   * Recomputes totalPages from the current adapter whenever that adapter reports a change, for
   * example after notifyDataSetChanged.
   */
  private val dataSetObserver =
      object : DataSetObserver() {
        override fun onChanged() {
          currentAdapter?.let { totalPages = intrinsicCount(it) }
        }
      }

  init {
    inflate(context, R.layout.view__product_detail_image_overlay, this)
    prevIcon = findViewById(R.id.prevIcon)
    nextIcon = findViewById(R.id.nextIcon)
    pageIndicator = findViewById(R.id.pageIndicator)

    // The arrows move the pager by one position. Bounds are left to ViewPager, which clamps an
    // out-of-range item.
    prevIcon.setOnClickListener {
      currentViewPager?.let { it.currentItem = it.currentItem - 1 }
    }
    nextIcon.setOnClickListener {
      currentViewPager?.let { it.currentItem = it.currentItem + 1 }
    }
  }

  /**
   * Takes the full offered width and sets height to width × RATIO, so 500 px wide gives 600 px.
   * AT_MOST caps that at the offered height, EXACTLY keeps the offered height, and an unspecified
   * width counts as 0.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
    val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
    var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
    val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

    if (widthMode == View.MeasureSpec.UNSPECIFIED) widthSize = 0
    heightSize = when (heightMode) {
      View.MeasureSpec.AT_MOST ->
        heightSize.coerceAtMost((widthSize * ProductDetailImageView.RATIO).toInt())
      View.MeasureSpec.EXACTLY -> heightSize
      else -> (widthSize * ProductDetailImageView.RATIO).toInt()
    }

    super.onMeasure(
        View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY))
  }

  private fun updateIndicator() {
    pageIndicator.text =
        context.getString(R.string.itemDetail_pageIndicator, currentPage, totalPages)
  }

  /**
   * Detaches from the previous pager and adapter before attaching to the new ones, so passing null
   * simply disconnects. When both a pager and an adapter exist, both counts are set at once
   * instead of waiting for the next event.
   */
  fun connectTo(viewPager: ViewPager?) {
    val adapter = viewPager?.adapter

    currentViewPager?.let { pager ->
      pager.removeOnPageChangeListener(onPageChangeListener)
      pager.removeOnAdapterChangeListener(onAdapterChangeListener)
    }
    currentViewPager = viewPager

    currentAdapter?.unregisterDataSetObserver(dataSetObserver)
    currentAdapter = adapter

    viewPager?.apply {
      addOnPageChangeListener(onPageChangeListener)
      addOnAdapterChangeListener(onAdapterChangeListener)
    }

    if (viewPager != null && adapter != null) {
      val count =
          intrinsicCount(adapter)
      val currentPosition =
          intrinsicPosition(adapter, viewPager.currentItem)
      totalPages = count
      currentPage = currentPosition + 1
      adapter.registerDataSetObserver(dataSetObserver)
    }
  }

  companion object {
    /**
     * Non-looping adapters already use list indices, so their positions pass through unchanged.
     */
    private fun intrinsicPosition(adapter: PagerAdapter, position: Int): Int {
      return if (adapter is LoopPagerAdapter<*>) {
        adapter.getRealPosition(position)
      } else {
        position
      }
    }

    private fun intrinsicCount(adapter: PagerAdapter): Int {
      return if (adapter is LoopPagerAdapter<*>) {
        // Uses the size of the item list when it exists, for example 4 images, and falls back to
        // the adapter's count when items is null.
        if (adapter.items != null) adapter.items!!.size else adapter.count
      } else {
        adapter.count
      }
    }
  }
}
