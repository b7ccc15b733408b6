/*
 * A base RecyclerView adapter that keeps a mutable working copy of a source list and turns clicks
 * on item views into position-based callbacks. It tracks the RecyclerView it is attached to,
 * because onClick needs that view to resolve the clicked item's position.
 */
package com.bridetro.appcommon.view.widget

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class ItemRecyclerViewAdapter<T: RecyclerView.ViewHolder, D>(orignDatas: List<D>) : RecyclerView.Adapter<T>(), View.OnClickListener {


    var recyclerView: RecyclerView? = null
    var datas: MutableList<D> = mutableListOf()
    /**
     * Assigning this replaces the whole contents of datas with a copy of the new list, so later
     * edits to datas leave orignDatas unchanged.
     */
    var orignDatas: List<D> = listOf()
        set(value) {
            field = value
            datas.clear()
            datas.addAll(value)
        }

    init {
        // Goes through the setter so that datas gets filled; the property initializer alone would
        // not copy the constructor list.
        this.orignDatas = orignDatas
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    fun getItem(position: Int): D {
        return datas[position]
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Acts as the click listener for item views. It reports nothing while detached (pos is null)
     * or when the view has no adapter position (-1).
     */
    override fun onClick(view: View?) {
        val pos = recyclerView?.getChildAdapterPosition(view)
        if (view != null && pos != null && pos >= 0) {
            onItemClickListener?.onItemClick(view, pos)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

}
