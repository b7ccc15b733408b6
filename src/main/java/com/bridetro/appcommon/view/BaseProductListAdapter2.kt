/*
 * Shows a list of products in a RecyclerView with any number of header views before them and
 * footer views after them, each of which can be shown or hidden on its own. Two Boolean arrays run
 * parallel to headerViews and footerViews, and only entries whose flag is set occupy positions, so
 * counts and positions are recounted from the flags on each call. View types encode both the kind
 * and the index of the view in its list, which lets onCreateViewHolder return the exact header or
 * footer view. The show and hide methods look a view up in its list, skip views not found or
 * already in the requested state, flip the flag and then notify the one affected position.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

/**
 * A [RecyclerView.Adapter] for displaying products, supporting headers and footers.
 */
open class BaseProductListAdapter2<T, V>(
        val context: Context,
        initialProducts: List<T> = emptyList(),
        val itemViewGetter: (Context) -> V,
        val headerViews: List<View> = emptyList(),
        val footerViews: List<View> = emptyList())
    : ItemRecyclerViewAdapter<BaseProductListAdapter2.ViewHolder<out V>, T>(initialProducts)
        where V : View, V : Bindable<in T> {
    /**
     * Every header and footer starts visible.
     */
    private val showHeaders = BooleanArray(headerViews.size) { true }
    private val showFooters = BooleanArray(footerViews.size) { true }
    val headerCount get() = showHeaders.count { it == true }
    val footerCount get() = showFooters.count { it == true }

    override fun getItemCount() = headerCount + datas.size + footerCount

    // Header and footer view types carry the index of their view above the kind bits.
    override fun getItemViewType(position: Int): Int {
        // Layout is visible headers, then products from headerCount to endOfData - 1, then visible
        // footers.
        val headerCount = headerCount
        val endOfData = datas.size + headerCount
        return when {
            position < headerCount ->
                nthVisibleHeader(position).shl(VIEW_POSITION_SHIFT).or(VIEW_KIND_HEADER)
            position < endOfData -> VIEW_KIND_NORMAL
            else ->
                nthVisibleFooter(position - endOfData).shl(VIEW_POSITION_SHIFT).or(VIEW_KIND_FOOTER)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<V> {
        // Reverses the encoding from getItemViewType: type 9 gives kind 9 and 3 = 1 (header) and
        // index 9 ushr 2 = 2.
        val kind = VIEW_KIND_MASK.and(viewType)
        val index = viewType.ushr(VIEW_POSITION_SHIFT)
        return when (kind) {
            VIEW_KIND_HEADER -> ViewHolder.Other<V>(headerViews[index])
            VIEW_KIND_FOOTER -> ViewHolder.Other<V>(footerViews[index])
            else -> ViewHolder.Item(itemViewGetter(context))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<out V>?, position: Int) {
        if (holder is ViewHolder.Item) {
            holder.itemView.setOnClickListener(this)
            val positionOnData = positionOnData(position)

            // Guards against a negative index so datas is only read for positions after the
            // headers.
            if (positionOnData >= 0) {
                holder.bindableView.bind(datas[positionOnData], positionOnData)
            }
        }
    }

    override fun onClick(view: View?) {
        recyclerView?.apply {
            val adapterPosition = getChildAdapterPosition(view)

            // Checks the position is inside the product range before converting it, so header and
            // footer positions and -1 are not reported.
            if (isNormalItem(adapterPosition)) {
                val position = positionOnData(adapterPosition)

                if (view != null && position >= 0) {
                    onItemClickListener?.onItemClick(view, position)
                }
            }
        }
    }

    /**
     * Adds the given [additionalProducts] at the end of the products.
     */
    fun add(additionalProducts: List<T>) {
        val originalSize = datas.size
        // Header count is captured before the data changes so the inserted range begins after the
        // old last product.
        val offsetForHeader = headerCount
        datas.addAll(additionalProducts)
        notifyItemRangeInserted(offsetForHeader + originalSize, additionalProducts.size)
    }

    /**
     * Replaces the current products by the given [newProducts].
     */
    fun replace(newProducts: List<T>) {
        datas.clear()
        datas.addAll(newProducts)
        notifyDataSetChanged()
    }

    /**
     * Clears the products.
     */
    fun clear() {
        val numberOfProducts = datas.size
        datas.clear()
        // The removed range starts right after the visible headers and spans the old product
        // count.
        notifyItemRangeRemoved(headerCount, numberOfProducts)
    }

    /**
     * Shows one of the [headerViews].
     */
    fun showHeader(view: View) {
        // indexOf gives -1 for a view not in headerViews, and the call then does nothing.
        headerViews.indexOf(view).takeIf { it != -1 }?.let { index ->
            setAndNotifyChange(showHeaders, index, true) {
                // After the flag is set the inclusive count includes this header, so subtracting 1
                // gives its position; with flags true, false, true, showing index 1 counts 2 and
                // inserts at 1.
                notifyItemInserted(headerIndexToPosition(index) - 1)
            }
        }
    }

    /**
     * Hides one of the [headerViews].
     */
    fun hideHeader(view: View) {
        headerViews.indexOf(view).takeIf { it != -1 }?.let { index ->
            setAndNotifyChange(showHeaders, index, false) {
                // After the flag is cleared the count up to index excludes this header and so
                // equals the position it held; hiding index 2 of three visible headers counts 2
                // and removes position 2.
                notifyItemRemoved(headerIndexToPosition(index))
            }
        }
    }

    /**
     * Shows one of the [footerViews].
     */
    fun showFooter(view: View) {
        footerViews.indexOf(view).takeIf { it != -1 }?.let { index ->
            setAndNotifyChange(showFooters, index, true) {
                // Same as showHeader, offset by the visible headers and the products.
                notifyItemInserted(footerIndexToPosition(index) - 1)
            }
        }
    }

    /**
     * Hides one of the [footerViews].
     */
    fun hideFooter(view: View) {
        footerViews.indexOf(view).takeIf { it != -1 }?.let { index ->
            setAndNotifyChange(showFooters, index, false) {
                // Same as hideHeader, with the count taken after the headers and products.
                notifyItemRemoved(footerIndexToPosition(index))
            }
        }
    }

    /**
     * Shows or hides one of the [headerViews], depending on [show].
     */
    fun showOrHideHeader(view: View, show: Boolean) {
        if (show) showHeader(view) else hideHeader(view)
    }

    /**
     * Shows or hides one of the [footerViews], depending on [show].
     */
    fun showOrHideFooter(view: View, show: Boolean) {
        if (show) showFooter(view) else hideFooter(view)
    }

    /**
     * Whether the given [position] corresponds to a header item.
     */
    fun isHeader(position: Int) = position < headerCount

    /**
     * Whether the given [position] corresponds to a footer item.
     */
    fun isFooter(position: Int) = position >= headerCount + datas.size

    /**
     * Whether the given [position] corresponds to a product item.
     */
    fun isNormalItem(position: Int) = !isHeader(position) && !isFooter(position)

    /**
     * Converts the given view [position] to its corresponding data index.
     */
    fun positionOnData(position: Int) = position - headerCount

    /**
     * The private constructor lets only the nested Item and Other classes extend it; Item keeps
     * its view typed as V for binding.
     */
    abstract class ViewHolder<V> : RecyclerView.ViewHolder where V : View {
        private constructor(view: View) : super(view)

        class Item<V : View>(val bindableView: V) : ViewHolder<V>(bindableView)
        class Other<V : View>(view: View) : ViewHolder<V>(view)
    }

    companion object {
        val VIEW_KIND_NORMAL = 0
        var VIEW_KIND_HEADER = 1
            private set
        var VIEW_KIND_FOOTER = 2
            private set

        /**
         * Kind takes the low two bits and the view index is stored above them, so shift and mask
         * must stay consistent with the three kind values.
         */
        var VIEW_KIND_MASK = 3
            private set
        var VIEW_POSITION_SHIFT = 2
            private set
    }

    private fun nthVisibleHeader(visibleIndex: Int) = nth(visibleIndex, showHeaders)

    private fun nthVisibleFooter(visibleIndex: Int) = nth(visibleIndex, showFooters)

    /**
     * Returns the index of the [visibleIndex]-th set flag, or -1 if there is none.
     */
    private fun nth(visibleIndex: Int, flags: BooleanArray): Int {
        var count = 0

        for (index in flags.indices) {
            if (flags[index]) {
                if (count == visibleIndex) {
                    return index
                }
                count++
            }
        }
        return -1
    }

    /**
     * Counts visible headers from 0 through index inclusive, so the result depends on whether
     * index itself is currently set.
     */
    private fun headerIndexToPosition(index: Int) = (0..index).count { showHeaders[it] }
    private fun footerIndexToPosition(index: Int) = headerCount + datas.size +
            (0..index).count { showFooters[it] }

    /**
     * Notifies only when the flag actually changes, so repeated show or hide calls leave the list
     * untouched; the flag is set before function runs so position math sees the new state.
     */
    private fun setAndNotifyChange(flags: BooleanArray, index: Int, on: Boolean, function: () -> Unit) {
        if (flags[index] != on) {
            flags[index] = on
            function()
        }
    }
}
