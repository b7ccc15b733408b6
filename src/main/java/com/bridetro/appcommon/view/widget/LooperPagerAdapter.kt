/*
 * A fragment pager adapter that fakes endless paging by reporting 10000 pages and mapping each
 * page back onto the data list, starting from the middle page.
 */
package com.bridetro.appcommon.view.widget

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import timber.log.Timber

abstract class LooperPagerAdapter<T>(val fm: FragmentManager, val datas: List<T>) : FragmentStatePagerAdapter(fm) {
    companion object {
        val LOOPS_COUNT = 10000
    }
    var basePosition = LOOPS_COUNT / 2

    /**
     * Maps pages so that basePosition lands on index 0. With 3 items, offset is 5000 % 3 = 2. Page
     * 5000 gives 4998 % 3 = 0, page 4999 gives 2, and page 0 gives (-2 % 3 + 3) % 3 = 1. Adding
     * size keeps negative remainders in range.
     */
    fun getRealPosition(position: Int): Int {
        val offset = basePosition % datas.size
        Timber.v("base:%d, datasize:%d, offset:%d, position%d, realposition:%d", basePosition, datas.size, offset, position, (position - offset) % datas.size)
        return ((position - offset) % datas.size + datas.size) % datas.size
    }

    fun getData(position: Int): T {
        return datas[getRealPosition(position)]
    }

    override fun getCount(): Int {
        return LOOPS_COUNT
    }
}
