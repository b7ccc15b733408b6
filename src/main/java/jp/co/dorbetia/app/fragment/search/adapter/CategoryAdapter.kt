/*
 * Shows categories as filterable RecyclerView rows with a name and an icon, and uses each
 * category's id as the item id. Every row click is routed to the adapter itself.
 */
package jp.co.dorbetia.app.fragment.search.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.ext.loadImageOrHideAway
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter
import jp.co.dorbetia.R
import jp.co.dorbetia.app.databinding.ListItemSearchCategoryBinding

class CategoryAdapter(context: Context, categories: List<CategoryTable>): FilterAdapter<CategoryAdapter.BindingHolder, CategoryTable>(categories) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BindingHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.list_item__search_category, parent, false)
        return BindingHolder(view)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        with(holder.binding){
            val category = getItem(position)
            this.nameView.text = category.categoryName
            // Inside with, this is the binding, so the label this@CategoryAdapter is needed to
            // pass the adapter as the click listener.
            this.root.setOnClickListener(this@CategoryAdapter)
            this.imageView.loadImageOrHideAway(category.iconImageUrl)
        }
    }

    /**
     * Item ids come from categoryId, so they follow the category rather than its row position.
     */
    override fun getItemId(position: Int): Long = getItem(position).categoryId

    class BindingHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ListItemSearchCategoryBinding>(itemView)!!
    }
}
