/*
 * Contract for a search filter screen built from an expandable list with submit and reset buttons;
 * the presenter is only a marker.
 */
package com.bridetro.appcommon.contract

import android.support.v4.app.FragmentActivity
import android.widget.Button
import android.widget.ExpandableListView
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.view.SearchFilterView

interface SearchFilterContract {
    interface View : BaseView<SearchFilterContract.Presenter> {
        /**
         * Defaults to doing nothing, so views need not accept an adapter.
         */
        fun setAdapter(adapter: SearchFilterView.TableExpandableListAdapter) {}

        fun setViews(activity: FragmentActivity,
                     submitButton: Button,
                     resetButton: Button,
                     listView: ExpandableListView)

        fun showCloseDialog()

        /**
         * A mutable property every implementer must provide; it may be null.
         */
        var bean: SearchBean?
    }

    interface Presenter : BasePresenter
}
