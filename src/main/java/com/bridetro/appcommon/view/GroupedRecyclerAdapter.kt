/*
 * Turns a flat list into a sectioned RecyclerView list, where each group from the grouper shows as
 * a header row followed by its items. organizeItemsInternal rebuilds flattenGroupedItems and
 * isHeader together, and the view-type, create and bind callbacks all read those two. Headers and
 * items share one Any? list, so the two casters restore the typed value before binding.
 * originalItems keeps the full data, while filter shows only a subset.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.ViewGroup
import java.util.Comparator

/**
 * 数据源可分组的适配器。调用者设置分组方式和 View 的特定行为。
 */
class GroupedRecyclerAdapter<T1, T2, V1, V2> constructor(
    val context: Context,
    initialItems: List<T1> = listOf(),
    val grouper: (T1) -> T2,
    val itemViewGetter: (Context, ViewGroup) -> V1,
    val headerViewGetter: (Context, ViewGroup) -> V2,
    val itemCaster: (Any?) -> T1,
    val headerItemCaster: (Any?) -> T2,
    val headerComparator: Comparator<T2>? = null
) : RecyclerView.Adapter<GroupedRecyclerAdapter.ViewHolder<*>>() where V1 : BindableWithView<T1>, V2 : BindableWithView<T2> {
    companion object {
        private inline fun <reified T1, reified T2, V1, V2> build(
            context: Context,
            initialItems: List<T1>,
            noinline grouper: (T1) -> T2,
            noinline itemViewGetter: (Context, ViewGroup) -> V1,
            noinline headerViewGetter: (Context, ViewGroup) -> V2,
            headerComparator: Comparator<T2>? = null
        ): GroupedRecyclerAdapter<T1, T2, V1, V2> where V1 : BindableWithView<T1>, V2 : BindableWithView<T2> {
            return GroupedRecyclerAdapter(context, initialItems, grouper, itemViewGetter, headerViewGetter, { data -> data as T1 }, { data -> data as T2 }, headerComparator)
        }
    }

    object ViewTypes {
        val ITEM = 0
        val HEADER = 1
    }

    class ViewHolder<T>(val bindableWithView: BindableWithView<T>) : RecyclerView.ViewHolder(bindableWithView.view)

    val originalItems: MutableList<T1> = initialItems.toMutableList()
    /**
     * Header keys and items in display order; replaced wholesale on each reorganize.
     */
    var flattenGroupedItems: List<Any?> = emptyList()
    /**
     * Positions in flattenGroupedItems that hold a header key; any position not stored reads as
     * false, so it counts as an item.
     */
    private val isHeader = SparseBooleanArray()

    override fun getItemCount(): Int = flattenGroupedItems.size

    override fun getItemViewType(position: Int): Int = if (isHeader.get(position, false)) ViewTypes.HEADER else ViewTypes.ITEM

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder<*>? = parent?.run {
        when (viewType) {
            ViewTypes.HEADER -> ViewHolder(headerViewGetter.invoke(this@GroupedRecyclerAdapter.context, parent))
            ViewTypes.ITEM -> ViewHolder(itemViewGetter.invoke(this@GroupedRecyclerAdapter.context, parent))
            else -> null
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<*>?, position: Int) {
        holder?.let {
            val data = flattenGroupedItems[position]
            when (it.itemViewType) {
                ViewTypes.HEADER -> bind(it.bindableWithView, headerItemCaster.invoke(data), position)
                ViewTypes.ITEM -> bind(it.bindableWithView, itemCaster.invoke(data), position)
            }
        }
    }

    /**
     * This block sits after the fields above because Kotlin runs initializers in order, and
     * organizeItems needs those fields set.
     */
    init {
        if (!originalItems.isEmpty()) {
            organizeItems()
        }
    }

    fun organizeItems(notify: Boolean = false) {
        organizeItemsInternal(originalItems, notify)
    }

    /**
     * groupBy keeps keys in first-seen order unless headerComparator sorts them. For example,
     * items a1(A), b1(B), a2(A) give [A, a1, a2, B, b1], with headers at 0 and 3. When notify is
     * false, the caller must notify the adapter itself.
     */
    private fun organizeItemsInternal(items: List<T1>, notify: Boolean) {
        val newFlattenGroupedItems = mutableListOf<Any?>()
        val grouped = items.groupBy { grouper.invoke(it) }
        val keys = grouped.keys.toMutableList()
        headerComparator?.let {
            keys.sortWith(it)
        }
        // Cleared before rebuilding so header flags from a longer earlier list do not linger.
        isHeader.clear()
        keys.forEach {
            val group = grouped[it] ?: return@forEach
            newFlattenGroupedItems.add(it)
            // Header positions only grow, which suits append.
            isHeader.append(newFlattenGroupedItems.size - 1, true)
            group.forEach {
                newFlattenGroupedItems.add(it)
            }
        }

        flattenGroupedItems = newFlattenGroupedItems
        if (notify) {
            this.notifyDataSetChanged()
        }
    }

    fun add(items: List<T1>, notify: Boolean = false) {
        originalItems.addAll(items)
        organizeItems(notify)
    }

    fun replace(items: List<T1>, notify: Boolean = false) {
        originalItems.clear()
        add(items, notify)
    }

    /**
     * Only the displayed list changes and originalItems stays whole, so a later add, replace or
     * organizeItems shows every item again.
     */
    fun filter(f: (T1) -> Boolean, notify: Boolean = false) {
        val filtered = originalItems.filter { f.invoke(it) }
        organizeItemsInternal(filtered, notify)
    }

    /**
     * Data is bound only when the view is a Bindable; otherwise this does nothing.
     */
    private fun <T> bind(view: BindableWithView<out Any?>?, data: T, position: Int) {
        (view as? Bindable<T>)?.bind(data, position)
    }
}
