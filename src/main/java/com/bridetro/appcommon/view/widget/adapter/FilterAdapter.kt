/*
 * Brings the inherited datas list into line with a new list by removing, inserting and moving
 * items in place. Each step calls the matching fine-grained notify method, so RecyclerView
 * animates it. Items are matched with equals through contains and indexOf, and each step is logged
 * through Timber.
 */
package com.bridetro.appcommon.view.widget.adapter

import android.support.v7.widget.RecyclerView

import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

import timber.log.Timber

/**
 * 新しいリストとの差分（削除・追加・移動）をアニメーション付きで反映するAdapter
 */
abstract class FilterAdapter<T : RecyclerView.ViewHolder, D>(
        dataList: List<D>) : ItemRecyclerViewAdapter<T, D>(dataList) {

    /**
     * The order matters: removals first, then additions, then moves. For example, datas [A,B,C] to
     * [C,A]: B is removed, giving [A,C]; nothing is added; then A moves from 0 to 1, giving [C,A].
     */
    fun animateTo(models: List<D>) {
        applyAndAnimateRemovals(models)
        applyAndAnimateAdditions(models)
        applyAndAnimateMovedItems(models)
    }

    private fun applyAndAnimateRemovals(newModels: List<D>) {
        // Walks backwards so that removing index i leaves the indices still to be visited
        // unchanged.
        for (i in datas.indices.reversed()) {
            val model = datas[i]
            if (!newModels.contains(model)) {
                removeItem(i)
            }
        }
    }

    private fun applyAndAnimateAdditions(newModels: List<D>) {
        for (i in newModels.indices) {
            val model = newModels[i]
            if (!datas.contains(model)) {
                addItem(i, model)
            }
        }
    }

    private fun applyAndAnimateMovedItems(newModels: List<D>) {
        for (toPosition in newModels.indices.reversed()) {
            val model = newModels[toPosition]
            val fromPosition = datas.indexOf(model)
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition)
            }
        }
    }

    private fun removeItem(position: Int): D {
        val model = datas.removeAt(position)
        Timber.i("remove model %d:%s", position, model)
        notifyItemRemoved(position)
        return model
    }

    private fun addItem(position: Int, model: D) {
        datas.add(position, model)
        Timber.i("add model %d:%s", position, model)
        notifyItemInserted(position)
    }

    private fun moveItem(fromPosition: Int, toPosition: Int) {
        val model = datas.removeAt(fromPosition)
        datas.add(toPosition, model)
        Timber.i("move model %d:%d %s", fromPosition, toPosition, model)
        notifyItemMoved(fromPosition, toPosition)
    }
}
