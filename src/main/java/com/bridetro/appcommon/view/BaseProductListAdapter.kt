/*
 * Shows a list of products in a RecyclerView, with at most one header view before them and one
 * footer view after them. Positions are laid out as optional header, then the items of datas, then
 * optional footer, and each slot counts only when both its show flag is set and its view is
 * non-null. Item count, view type and the data index of a position are all derived from
 * offsetForHeader and offsetForFooter. Changing a flag or a view notifies the insertion or removal
 * of just that slot. Item views come from itemViewGetter, are bound through Bindable, and their
 * clicks reach onItemClickListener as data indices.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

/**
 * A [RecyclerView.Adapter] for displaying products, supporting a header and footer.
 */
open class BaseProductListAdapter<T, V>(
        val context: Context,
        initialProducts: List<T> = emptyList(),
        val itemViewGetter: (Context) -> V,
        headerView: View? = null,
        footerView: View? = null)
    : ItemRecyclerViewAdapter<BaseProductListAdapter.ViewHolder, T>(initialProducts)
        where V : View, V : Bindable<in T> {

    /**
     * Builds the footer once from footerViewGetter with the same context and leaves the header
     * null.
     */
    constructor(
            context: Context,
            initialProducts: List<T> = emptyList(),
            itemViewGetter: (Context) -> V,
            footerViewGetter: (Context) -> View)
        : this(context, initialProducts, itemViewGetter, null, footerViewGetter(context))

    /**
     * Whether to show the header.
     */
    var showHeader = false
        set(value) {
            // The old offset is read before assigning so the notification reflects the real change
            // in presence; setting true while headerView is null keeps the offset at 0 and
            // notifies nothing.
            val oldOffsetForHeader = offsetForHeader
            field = value
            when {
                // Only a 0 to 1 change inserts position 0; staying at 1 notifies nothing.
                offsetForHeader == 1 -> if (oldOffsetForHeader == 0) notifyItemInserted(0)
                oldOffsetForHeader == 1 -> notifyItemRemoved(0)
            }
        }
    /**
     * The header view.
     */
    var headerView: View? = headerView
        set(value) {
            // Same presence check as showHeader, since replacing or clearing the view can also add
            // or remove the header slot.
            val oldOffsetForHeader = offsetForHeader
            field = value
            when {
                offsetForHeader == 1 -> if (oldOffsetForHeader == 0) notifyItemInserted(0)
                oldOffsetForHeader == 1 -> notifyItemRemoved(0)
            }
        }
    /**
     * 1 if a header is present, 0 otherwise.
     */
    val offsetForHeader: Int
        get() = if (showHeader && headerView != null) 1 else 0
    /**
     * Whether to show the footer.
     */
    var showFooter = false
        set(value) {
            // The footer slot sits at offsetForHeader + datas.size, which is its index both after
            // insertion and before removal.
            val oldOffsetForFooter = offsetForFooter
            field = value
            when {
                offsetForFooter == 1 ->
                    if (oldOffsetForFooter == 0) notifyItemInserted(offsetForHeader + datas.size)
                oldOffsetForFooter == 1 -> notifyItemRemoved(offsetForHeader + datas.size)
            }
        }
    /**
     * The footer view.
     */
    var footerView: View? = footerView
        set(value) {
            val oldOffsetForFooter = offsetForFooter
            field = value
            when {
                offsetForFooter == 1 ->
                    if (oldOffsetForFooter == 0) notifyItemInserted(offsetForHeader + datas.size)
                oldOffsetForFooter == 1 -> notifyItemRemoved(offsetForHeader + datas.size)
            }
        }
    /**
     * 1 if a footer is present, 0 otherwise.
     */
    val offsetForFooter: Int
        get() = if (showFooter && footerView != null) 1 else 0

    /**
     * For example, a shown header, 3 products and no footer give 1 + 3 + 0 = 4 positions.
     */
    override fun getItemCount() = offsetForHeader + datas.size + offsetForFooter

    /**
     * With a header and 3 products, position 0 is the header, 1 to 3 are products and 4 is the
     * footer.
     */
    override fun getItemViewType(position: Int) = when {
        position < offsetForHeader -> VIEW_TYPE_HEADER
        position < offsetForHeader + datas.size -> VIEW_TYPE_NORMAL
        else -> VIEW_TYPE_FOOTER
    }

    /**
     * Header and footer types are only returned while their view is non-null, so the let normally
     * yields a holder; otherwise it returns null.
     */
    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder? = when (viewType) {
        VIEW_TYPE_HEADER -> headerView?.let { ViewHolder(it) }
        VIEW_TYPE_FOOTER -> footerView?.let { ViewHolder(it) }
        else -> SimpleProductViewHolder(itemViewGetter(context))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Header and footer holders have nothing to bind; only item holders get the click listener
        // and data.
        if (holder is SimpleProductViewHolder<*, *>) {
            holder.itemView.setOnClickListener(this)
            // Subtracts the header offset, so with a shown header position 1 binds datas[0].
            val positionOnData = positionOnData(position)
            @Suppress("UNCHECKED_CAST")
            val simpleProductView =
                    (holder as SimpleProductViewHolder<T, V>).simpleProductView
            simpleProductView.bind(datas[positionOnData], positionOnData)
        }
    }

    override fun onClick(view: View?) {
        recyclerView?.apply {
            // getChildAdapterPosition gives -1 for a view not in the list, and the header offset
            // is subtracted, so the check below keeps negative indices from reaching the listener.
            val position = positionOnData(getChildAdapterPosition(view))

            if (view != null && position >= 0) {
                onItemClickListener?.onItemClick(view, position)
            }
        }
    }

    /**
     * Adds the given [additionalProducts] at the end of the products.
     */
    fun add(additionalProducts: List<T>) {
        val originalSize = datas.size
        // The header offset is captured before addAll so the inserted range starts right after the
        // old last product; with a header and 3 products, adding 2 notifies a range at 4 of size
        // 2.
        val offsetForHeader = offsetForHeader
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
     * Whether the given [position] corresponds to a product item.
     */
    fun isNormalItem(position: Int) = getItemViewType(position) == VIEW_TYPE_NORMAL

    /**
     * Converts the given view [position] to its corresponding data index.
     */
    fun positionOnData(position: Int) = position - offsetForHeader

    /**
     * Common holder type so header, footer and item holders share one adapter type parameter.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class SimpleProductViewHolder<T, V>(
            val simpleProductView: V)
        : ViewHolder(simpleProductView)
            where V : View, V : Bindable<in T>

    companion object {
        val VIEW_TYPE_NORMAL = 0
        var VIEW_TYPE_HEADER = 1
            private set
        var VIEW_TYPE_FOOTER = 2
            private set
    }

    /**
     * Runs function and then notifies the header slot change exactly as the header setters do.
     */
    private fun changeHeaderPresence(function: () -> Unit) {
        val oldOffsetForHeader = offsetForHeader
        function()
        when {
            offsetForHeader == 1 -> if (oldOffsetForHeader == 0) notifyItemInserted(0)
            oldOffsetForHeader == 1 -> notifyItemRemoved(0)
        }
    }

    /**
     * Footer counterpart of changeHeaderPresence, using the slot after the last product.
     */
    private fun changeFooterPresence(function: () -> Unit) {
        val oldOffsetForFooter = offsetForFooter
        function()
        when {
            offsetForFooter == 1 ->
                if (oldOffsetForFooter == 0) notifyItemInserted(offsetForHeader + datas.size)
            oldOffsetForFooter == 1 -> notifyItemRemoved(offsetForHeader + datas.size)
        }
    }
}
