/*
 * Presents items as SIZE pages and folds each page index back into the list with getRealPosition;
 * an empty list shows no pages.
 */
package com.bridetro.appcommon.view.widget.adapter

import android.support.v4.view.PagerAdapter

/**
 * SIZE分のページ数を持ち、itemsをループして表示するPagerAdapter
 */
abstract class LoopPagerAdapter<T>(items: List<T>) : PagerAdapter() {

    companion object {
        var SIZE = 1000
            private set // 無限ループ用
    }

    val items = items
    var basePosition = SIZE / 2

    fun getRealPosition(position: Int): Int {
        var offset = 0
        val listSize = items.size

        if (listSize > 0) {
            offset = this.basePosition % listSize
        } else {
            return 0
        }

        // For example, with 3 items and basePosition 500, the offset is 2, page 500 maps to item 0
        // and page 499 to item 2.
        return ((position - offset) % listSize + listSize) % listSize
    }

    override fun getCount(): Int {
        return if (items.isEmpty()) 0 else SIZE
    }
}
