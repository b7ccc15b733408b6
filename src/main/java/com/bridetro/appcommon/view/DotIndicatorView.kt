package com.bridetro.appcommon.view

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page of the connected ViewPager, with the current page's dot dark.
 */
class DotIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    private var adapter: PagerAdapter? = null

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() = invalidate()
    }
    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = invalidate()
    }
    private val onAdapterChangeListener = ViewPager.OnAdapterChangeListener { _, _, newAdapter ->
        watch(newAdapter)
    }

    /**
     * Follows pager's page, adapter and data from now on, leaving the pager connected before.
     */
    fun connectTo(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(onPageChangeListener)
        viewPager?.removeOnAdapterChangeListener(onAdapterChangeListener)
        viewPager = pager
        pager.addOnPageChangeListener(onPageChangeListener)
        pager.addOnAdapterChangeListener(onAdapterChangeListener)
        watch(pager.adapter)
    }

    private fun watch(newAdapter: PagerAdapter?) {
        adapter?.unregisterDataSetObserver(dataSetObserver)
        adapter = newAdapter
        newAdapter?.registerDataSetObserver(dataSetObserver)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = adapter?.count ?: 0
        if (count == 0) return
        val current = viewPager?.currentItem ?: 0
        // Each dot is half the inner height across, one diameter from the next; the row is centred.
        val radius = (height - paddingTop - paddingBottom) / 4f
        val step = radius * 4
        var x = (width - step * (count - 1)) / 2f
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) DOT_CURRENT else DOT_OTHER
            canvas.drawCircle(x, y, radius, paint)
            x += step
        }
    }

    companion object {
        private val DOT_CURRENT = Color.parseColor("#212121")
        private val DOT_OTHER = Color.parseColor("#E0E0E0")
    }
}
