/*
 * Lists area names for a search screen as filterable RecyclerView rows, each bound through a
 * data-binding holder. When a store type id is given, each row asks the repository for that type's
 * shops in its area, and areas with none are greyed out and lose their click handling. Without a
 * store type id, every row is clickable. Clicks on enabled rows go to the adapter itself as the
 * listener.
 */
package jp.co.dorbetia.app.fragment.search.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.repository.getShopsByStoreTypeIdAndAreaName
import com.bridetro.appcommon.model.repository.getStoreTypeById
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter
import jp.co.dorbetia.R
import jp.co.dorbetia.app.databinding.ListItemSearchAreaBinding

class AreaAdapter(private val context: Context,
                  areaNames: List<String>,
                  private val repository: ModelRepository?,
                  private val storeTypeId: String?)
    : FilterAdapter<AreaAdapter.BindingHolder, String>(areaNames) {

    init {
        storeTypeId?.let {repository?.getStoreTypeById(it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BindingHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.list_item__search_area, parent, false)
        return BindingHolder(view)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val name = getItem(position)
        val nameView = holder.binding.nameView
        nameView.text = name
        storeTypeId?.let {
            // A null repository yields a null list, which is not treated as empty, so the row
            // takes the enabled branch; only a non-null empty list disables it.
            val shopList = repository?.getShopsByStoreTypeIdAndAreaName(it, name)
            // Areas without any shop of the selected store type are shown disabled
            if (shopList?.isEmpty() == true) {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.extraLightGray))
                nameView.isEnabled = false
                // Clearing the listener matters because holders are recycled and may still carry
                // the listener from an earlier enabled row.
                holder.binding.root.setOnClickListener(null)
            } else {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                nameView.isEnabled = true
                holder.binding.root.setOnClickListener(this)
            }
        } ?: run{
            holder.binding.root.setOnClickListener(this)
        }
    }

    /**
     * Ids are the row position within the current items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class BindingHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // bind returns null for a view whose layout is not a data-binding layout, so !! throws
        // there.
        val binding = DataBindingUtil.bind<ListItemSearchAreaBinding>(itemView)!!
    }
}
