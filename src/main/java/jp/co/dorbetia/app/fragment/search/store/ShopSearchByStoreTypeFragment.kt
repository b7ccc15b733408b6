/*
 * Shows the shops of one store type in one area as a list grouped under prefecture headers, with a
 * search box that narrows the list by shop name. newInstance puts the area name and store type id
 * into the arguments bundle, and onViewCreated reads them back. It then looks up the store type
 * through the injected repository and, only if that lookup finds it, builds the grouped adapter,
 * the sticky header layout and the listeners. Tapping a shop row sends a page change event over
 * RxBus that opens the store detail screen.
 */
package jp.co.dorbetia.app.fragment.search.store

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.constant.emptyOnClickListener
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.repository.getShopsByStoreTypeIdAndAreaName
import com.bridetro.appcommon.model.repository.getStoreTypeById
import com.bridetro.appcommon.view.DataBindingBindableWithView
import com.bridetro.appcommon.view.GroupedRecyclerAdapter
import com.bridetro.appcommon.view.StickyLayoutManager
import com.bridetro.appcommon.view.widget.StickyDividerDecoration
import javax.inject.Inject
import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.ListItemSearchShopBinding
import jp.co.dorbetia.app.databinding.ListItemShopSearchByStoreTypeHeaderBinding
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onSearchShops
import jp.co.dorbetia.app.util.ReproTracking
import kotlinx.android.synthetic.main.fragment__shop_search_by_store_type.*

class ShopSearchByStoreTypeFragment : Fragment() {

    @Inject
    lateinit var repository: ModelRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository is injected here, before onViewCreated reads it. Reading a lateinit
        // property before it is set throws.
        MainApplication.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment__shop_search_by_store_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, the inflated layout stays empty and nothing is tracked.
        val args = arguments ?: return
        val areaName = args.getString(ARG_AREA_NAME)
        val storeTypeId = args.getString(ARG_STORE_TYPE_ID)
        // If no store type matches the id, none of the block runs: no title, list, listeners or
        // tracking calls.
        repository.getStoreTypeById(storeTypeId)?.run {
            toolbar.title = name
            val shops = repository.getShopsByStoreTypeIdAndAreaName(storeTypeId, areaName)
            // Maps each prefecture name to its position in the repository's list. For example,
            // "A", "B", "C" becomes A→0, B→1, C→2, and the comparator then orders groups by these
            // indexes. Any group key missing from the map counts as index 0. That includes the
            // blank key used for shops with no prefecture.
            val prefecturesMap = repository.getPrefecturesBy(areaName).mapIndexed { index, s -> Pair(s, index) }.toMap()
            val adapter = GroupedRecyclerAdapter(activity!!,
                    shops,
                    { it.prefectureName ?: "" },
                    { context, parent -> ShopSearchByStoreTypeFragment.ItemBindable(context, parent) },
                    { context, parent -> ShopSearchByStoreTypeFragment.HeaderBindable(context, parent) },
                    { it as Shop },
                    { it as String },
                    // groups follow the order in which the repository lists the prefectures
                    Comparator { o1, o2 ->
                        (prefecturesMap[o1] ?: 0) - (prefecturesMap[o2] ?: 0)
                    })
            recyclerView.adapter = adapter
            val headerLayoutManager = StickyLayoutManager(context!!)
            // Group keys are Strings and rows are Shops, so a position holds a header exactly when
            // the flattened item there is a String.
            headerLayoutManager.headerDetector = { position -> adapter.flattenGroupedItems[position] is String }
            recyclerView.layoutManager = headerLayoutManager
            recyclerView.addItemDecoration(StickyDividerDecoration(context!!, R.drawable.divider_1_darkwhite, headerLayoutManager))

            searchBox.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null or empty query lets every shop through. Otherwise, the shop name must
                    // contain the query, ignoring case, so "cafe" matches "Blue CAFE". Shops with
                    // a null name are excluded.
                    adapter.filter({ if (s == null || s.isEmpty()) true else it.name?.contains(s, true) ?: false }, true)
                }
            })

            // Hides the soft keyboard that the search box may have raised, then leaves the screen.
            toolbar.setNavigationOnClickListener {
                activity!!.hideSoftInput()
                activity!!.onBackPressed()
            }
            onSearchShops(getGA())
            ReproTracking.Screen.onSearchShopsByStoreType()
        }
    }

    companion object {
        val ARG_AREA_NAME = "areaName"

        val ARG_STORE_TYPE_ID = "storeTypeId"

        /**
         * Stores both values under the same keys that onViewCreated reads.
         */
        fun newInstance(areaName: String, storeTypeId: String): ShopSearchByStoreTypeFragment {
            val fragment = ShopSearchByStoreTypeFragment()
            val args = Bundle()
            args.putString(ARG_AREA_NAME, areaName)
            args.putString(ARG_STORE_TYPE_ID, storeTypeId)
            fragment.arguments = args
            return fragment
        }
    }

    class ItemBindable(context: Context, parent: ViewGroup) : DataBindingBindableWithView<Shop, ListItemSearchShopBinding>(context, R.layout.list_item__search__shop, parent) {
        /**
         * The click listener is attached once, but the row view is re-bound to different shops. It
         * therefore reads the id saved by the latest bind. Before the first bind, a click does
         * nothing.
         */
        private var shopId: Long? = null

        init {
            view.setOnClickListener {
                shopId?.let {
                    // Sends a factory for the detail fragment of the bound shop, not a fragment
                    // instance.
                    RxBus.send(SearchPageChange {
                        StoreDetailFragment.newFragment(it)
                    })
                }
            }
        }

        override fun bind(obj: Shop, position: Int) {
            shopId = obj.id

            binding!!.nameView.text = obj.name
            binding!!.addressView.text = obj.access
        }
    }

    class HeaderBindable(context: Context, parent: ViewGroup)
        : DataBindingBindableWithView<String, ListItemShopSearchByStoreTypeHeaderBinding>(context, R.layout.list_item__shop_search_by_store_type__header, parent) {

        init {
            // Header rows get emptyOnClickListener rather than the shop click behaviour.
            view.setOnClickListener(emptyOnClickListener)
        }

        override fun bind(obj: String, position: Int) {
            binding!!.textView.text = obj
        }
    }
}
