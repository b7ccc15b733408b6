/*
 * Shows a searchable list of area names and opens a shop search for the tapped area. In
 * onViewCreated, the fragment reads an optional store type id, which picks the toolbar title, the
 * screen that a tap opens and the tracking call. Area names come from the repository through a
 * SearchListPresenter, and its items are fed to an AreaAdapter. Every SearchListContract.View
 * member is forwarded to a SearchListView delegate, which does the list and search-box work.
 */
package jp.co.dorbetia.app.fragment.search.store

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.contract.SearchListContract
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.presenter.SearchListPresenter
import com.bridetro.appcommon.view.SearchListView
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.bridetro.appcommon.view.widget.DividerDecoration
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

import javax.inject.Inject

import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.R
import jp.co.dorbetia.app.fragment.search.adapter.AreaAdapter
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.SearchBox

class StoreAreaListFragment : Fragment(), SearchListContract.View<String> {

	/**
	 * Filled by the inject call in onCreateView, so it must not be read before onCreateView has
	 * run.
	 */
	@Inject
	lateinit var repository: ModelRepository

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
		MainApplication.component.inject(this)
		return inflater.inflate(jp.co.dorbetia.R.layout.fragment_area_list, container, false)
	}

	/**
	 * Null means the plain area list; any value switches the title, the tap target and the
	 * tracking to store-type mode.
	 */
	private var storeTypeId: String? = null

	override fun onViewCreated(view: View, bundle: Bundle?) {
		storeTypeId = arguments?.getString(ARG_STORE_TYPE_ID)
		getView()!!.findViewById<CenterTitleToolBar>(R.id.toolbar).setTitle(getString(
				if (storeTypeId == null) jp.co.dorbetia.R.string.item_search_shop_area else jp.co.dorbetia.R.string.item_search_shop_store_type))
		// Each call builds a new decoration from the context it is given and turns on all three
		// divider flags.
		dividerItemDecorationGetter = {
			DividerDecoration(it, jp.co.dorbetia.R.drawable.divider_1_darkwhite).apply {
				setShowDividers(true, true, true)
			}
		}
		// The lambda supplies the area names from the repository; presenter.getAll() is handed
		// straight to the adapter below.
		val presenter = SearchListPresenter(this, repository) {
			repository.getAreaNames()
		}
		// getView() is non-null only once onCreateView has returned a view, so these lookups
		// belong here and not in onCreateView.
		setViews(activity!!,
				getView()!!.findViewById(R.id.recyclerView),
				getView()!!.findViewById<SearchBox>(R.id.searchBox),
				getView()!!.findViewById(R.id.toolbar))
		// The keyboard is hidden before going back, so it does not stay open over the previous
		// screen.
		setListeners {
			activity!!.hideSoftInput()
			activity!!.onBackPressed()
		}
		//adapter
		setAdapter(AreaAdapter(context!!, presenter.getAll(), repository, storeTypeId)) { area ->
			RxBus.send(SearchPageChange {
				// With storeTypeId "3" and a tapped "Osaka", this gives
				// ShopSearchByStoreTypeFragment.newInstance("Osaka", "3"); with a null id it gives
				// StoreSearchByAreaFragment.newFragment("Osaka"), wrapped in a SearchPageChange
				// and posted on RxBus.
				storeTypeId?.let {
					ShopSearchByStoreTypeFragment.newInstance(area, it)
				} ?: StoreSearchByAreaFragment.newFragment(area)
			})
		}
		// Case-sensitive substring match: the filter "saka" keeps "Osaka", but "OSA" does not.
		setSearchFilter { filter, area -> area.contains(filter) }

		if (storeTypeId == null) {
			ReproTracking.Screen.onSearchShopsAreaList()
		} else {
			ReproTracking.Screen.onSearchShopsStoreTypeAreaList()
		}
	}

	override fun setViews(context: Context, recyclerView: RecyclerView, box: BaseSearchBox?, toolbar: CenterTitleToolBar) {
		delegate.setViews(context, recyclerView, box, toolbar)
	}

	/**
	 * A property initializer, so it exists from construction even though it is declared after the
	 * methods that use it.
	 */
	private val delegate = SearchListView<String>()

	override var dividerItemDecorationGetter: (Context) -> RecyclerView.ItemDecoration?
		get() = delegate.dividerItemDecorationGetter
		set(function) { delegate.dividerItemDecorationGetter = function }
	override fun onCreateV(bundle: Bundle?) = delegate.onCreateV(bundle)
	override fun onDestroyV() = delegate.onDestroyV()
	override fun onDetachView() = delegate.onDetachView()
	override fun onLowMemoryView() = delegate.onLowMemoryView()
	override fun onPauseView() = delegate.onPauseView()
	override fun onResumeView() = delegate.onResumeView()
	override fun onSaveInstanceStateView(bundle: Bundle?) = delegate.onSaveInstanceStateView(bundle)
	override fun onStartView() = delegate.onStartView()
	override fun onStopView() = delegate.onStopView()
	override fun setAdapter(adapter: FilterAdapter<out RecyclerView.ViewHolder, String>, itemClick: (String) -> Unit) = delegate.setAdapter(adapter, itemClick)
	override fun setListeners(toolbarListener: (View) -> Unit) = delegate.setListeners(toolbarListener)
	override fun setPresenter(presenter: SearchListContract.Presenter<String>) = delegate.setPresenter(presenter)
	override fun setSearchFilter(search: (String, String) -> Boolean) = delegate.setSearchFilter(search)

	companion object {
		private const val ARG_STORE_TYPE_ID = "storeTypeId"

		/** The area list of a store type: areas without its shops greyed, a tap opens its shops there. */
		fun newInstance(storeTypeId: String) = StoreAreaListFragment().apply {
			// Only this factory sets the id; a fragment created without it runs as the plain area
			// list.
			arguments = Bundle().apply { putString(ARG_STORE_TYPE_ID, storeTypeId) }
		}
	}
}
