/*
 * Shows saved search-history entries as a RecyclerView list through FilterAdapter, inflating one
 * row per holder and writing each entry's keyword into its TextView.
 */
package jp.co.dorbetia.app.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridetro.appcommon.model.cache.db.SearchHistoryTable
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

import jp.co.dorbetia.R

class SearchHistoryAdapter(context: Context, histories: List<SearchHistoryTable>)
    : FilterAdapter<SearchHistoryAdapter.ViewHolder, SearchHistoryTable>(histories) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int) =
            ViewHolder(inflater.inflate(R.layout.list_item__search_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter itself, as a listener through FilterAdapter, handles row clicks, and
        // rebinding a recycled holder just replaces its listener.
        holder.view.setOnClickListener(this)
        holder.textView.text = getItem(position).keyword
    }
}
