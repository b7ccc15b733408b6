/*
 * Shows shops paired with their distance as filterable RecyclerView rows, with the shop's name and
 * a distance formatted through the search_distanceKm string. Every row is clickable and handled by
 * the adapter.
 */
package jp.co.dorbetia.app.fragment.search.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.model.entity.ShopAndDistance
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter
import jp.co.dorbetia.R
import jp.co.dorbetia.app.databinding.ListItemShopWithDistanceBinding

class ShopDistanceAdapter(private val context: Context, items: List<ShopAndDistance>)
    : FilterAdapter<ShopDistanceAdapter.BindingHolder, ShopAndDistance>(items) {

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.root.setOnClickListener(this)
        // Reads from FilterAdapter's datas list directly and destructures each ShopAndDistance
        // into its shop and distance parts.
        val (shop, distance) = datas[position]
        with(holder.binding) {
            // Distance is given in metres and shown in kilometres
            distanceView.text = context.getString(R.string.search_distanceKm, distance/1000)
            shopNameView.text = shop.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BindingHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.list_item__shop_with_distance, parent, false)
        return BindingHolder(view)
    }

    /**
     * Item id is the shop's id, taken from the same datas list that onBindViewHolder reads.
     */
    override fun getItemId(position: Int): Long = datas[position].shop.id

    class BindingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ListItemShopWithDistanceBinding>(itemView)!!
    }
}
