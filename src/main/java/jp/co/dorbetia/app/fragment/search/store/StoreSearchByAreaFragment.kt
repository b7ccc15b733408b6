/*
 * Shows the shops of one area, named in the fragment arguments, as a list that a search box
 * narrows as the user types. newFragment stores the area name in the arguments, and onCreateView
 * injects the repository before inflating. onViewCreated then reads the name, loads and screens
 * the shops, and wires up the adapter, search box and back navigation. Last, it logs the screen.
 * Tapping a row posts a page-change event on RxBus that carries a factory for that shop's detail
 * fragment.
 */
package jp.co.dorbetia.app.fragment.search.store

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.widget.DividerDecoration
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.ListItemSearchShopBinding
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onSearchShops
import jp.co.dorbetia.app.util.ReproTracking

import kotlinx.android.synthetic.main.fragment_store_search_by_area.*

class StoreSearchByAreaFragment : Fragment() {

    companion object {
        /**
         * Bundle key written by newFragment and read back in onViewCreated.
         */
        val ARG_AREA_NAME = "areaName"

        fun newFragment(areaName: String): StoreSearchByAreaFragment {
            val arguments = Bundle()
            arguments.putString(ARG_AREA_NAME, areaName)
            val fragment = StoreSearchByAreaFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    @Inject lateinit var repository: ModelRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onViewCreated reads repository, since a lateinit property throws when
        // read before assignment.
        MainApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_store_search_by_area, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string, which is then both the toolbar title and the
        // repository query.
        val areaName = arguments?.getString(ARG_AREA_NAME).orEmpty()
        toolbar.title = areaName

        val shops = repository.getShopsBy(areaName)
        // Keep only shops whose store type is known
        val storeTypes = repository.getAllStoreTypes().associateBy { it.id }
        // associateBy keys the store types by id, so each check is a map lookup; duplicate ids
        // only overwrite values and do not change containsKey.
        val fileteredShops = shops.filter { storeTypes.containsKey(it.storeTypeId) }

        // activity!! throws if the fragment is not attached at this point.
        val adapter = Adapter(activity!!, fileteredShops)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!)
        recyclerView.addItemDecoration(DividerDecoration(activity!!, R.drawable.divider, false, true, true))

        searchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering always starts from fileteredShops, never from the previous result, so
                // deleting characters brings rows back. Empty text shows every shop. Otherwise a
                // shop matches when its name or area name contains the text, ignoring case, and
                // null fields are skipped. For example, "ka" matches a shop in area "Osaka".
                adapter.animateTo(fileteredShops.filter { shop ->
                    (s.isNullOrEmpty() || listOfNotNull(shop.name, shop.areaName).any { it.contains(s!!, true) })
                })
            }

        })

        toolbar.setNavigationOnClickListener {
            // Closes the keyboard before going back, so it does not stay open over the previous
            // screen.
            activity!!.hideSoftInput()
            activity!!.onBackPressed()
        }

        onSearchShops(getGA())
        ReproTracking.Screen.onSearchShopsByArea()
    }

    private class Adapter(private val context: Context, data: List<Shop>) : FilterAdapter<ViewHolder, Shop>(data) {

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item__search__shop, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val shop = datas[position]
            with (holder.binding) {
                nameView.text = shop.name
                addressView.text = shop.access

                holder.itemView.setOnClickListener {
                    // The lambda defers creating the detail fragment to whoever handles the event,
                    // using the id of the shop bound to this row.
                    RxBus.send(SearchPageChange { StoreDetailFragment.newFragment(shop.id) })
                }
            }
        }
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws if the row layout yields no binding, so list_item__search__shop must be a
         * data-binding layout.
         */
        val binding: ListItemSearchShopBinding = DataBindingUtil.bind<ListItemSearchShopBinding>(view)!!
    }

}
