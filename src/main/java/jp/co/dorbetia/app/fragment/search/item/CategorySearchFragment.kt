/*
 * Shows a searchable list of categories and reports the one the user picks. onCreate reads a
 * SearchBean from the fragment arguments. onCreateView inflates the layout and injects the
 * repository. onViewCreated then builds a SearchListPresenter that loads categories through that
 * repository, wires the widgets, the adapter and a name filter, and on item click posts the
 * updated bean on RxBus. Every SearchListContract.View method is forwarded to a private
 * SearchListView, which holds the list and search state.
 */
package jp.co.dorbetia.app.fragment.search.item

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.contract.SearchListContract
import com.bridetro.appcommon.event.SearchResultEvent
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.presenter.SearchListPresenter
import com.bridetro.appcommon.view.SearchListView
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

import javax.inject.Inject

import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.R
import jp.co.dorbetia.app.fragment.search.adapter.CategoryAdapter
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.SearchBox

class CategorySearchFragment : Fragment(), SearchListContract.View<CategoryTable> {
    private val searchListView = SearchListView<CategoryTable>()
    @Inject lateinit var repository: ModelRepository
    /**
     * Set in onCreate, so reading it earlier throws. Each item click overwrites its categoryId.
     */
    lateinit var bean: SearchBean

    companion object {
        /**
         * onCreate reads the bean back under the same SEARCH_BEAN key, so a fragment created
         * without these arguments fails there.
         */
        fun newInstance(bean: SearchBean): CategorySearchFragment = CategorySearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SearchListContract.SEARCH_BEAN, bean)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = arguments!!.getSerializable(SearchListContract.SEARCH_BEAN) as SearchBean
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(jp.co.dorbetia.R.layout.fragment_search_category, container, false)
        // Injection must happen before onViewCreated, which reads repository when it builds the
        // presenter.
        MainApplication.component.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda is the presenter's data source, so categories come from
        // repository.getAllCategory().
        val presenter = SearchListPresenter(this, repository) { repository.getAllCategory() }
        // this.view is the view returned by onCreateView; the `!!` calls throw if the fragment has
        // no view or activity.
        setViews(
            activity!!,
            this.view!!.findViewById(R.id.recyclerView),
            this.view!!.findViewById<SearchBox>(R.id.searchBox),
            this.view!!.findViewById(R.id.toolbar)
        )
        // A toolbar click hides the keyboard before leaving the screen.
        setListeners {
            activity!!.hideSoftInput()
            activity!!.onBackPressed()
        }
        // On click the category id is written into the shared bean, and the event carries
        // bean.copy() rather than bean itself.
        setAdapter(CategoryAdapter(context!!, presenter.getAll())) { category ->
            bean.categoryId = category.categoryId
            RxBus.send(SearchResultEvent(bean.copy()))
        }
        // The match is a case-sensitive substring test: the query "ware" matches "Hardware" but
        // not "WARE". An empty query matches every category, because contains("") is true.
        setSearchFilter { query, category -> category.categoryName.contains(query) }
        ReproTracking.Screen.onSearchProductsByCategory()
    }

    /**
     * This and every following override forward their call unchanged to searchListView, so the
     * fragment keeps no list or search state of its own.
     */
    override fun setPresenter(presenter: SearchListContract.Presenter<CategoryTable>) {
        searchListView.setPresenter(presenter)
    }

    /**
     * Both the getter and the setter use searchListView's property; there is no backing field
     * here.
     */
    override var dividerItemDecorationGetter: (Context) -> RecyclerView.ItemDecoration?
        get() = searchListView.dividerItemDecorationGetter
        set(function) {
            searchListView.dividerItemDecorationGetter = function
        }

    override fun setAdapter(
        adapter: FilterAdapter<out RecyclerView.ViewHolder, CategoryTable>,
        itemClick: (CategoryTable) -> Unit) {
        searchListView.setAdapter(adapter, itemClick)
    }

    override fun setSearchFilter(search: (query: String, category: CategoryTable) -> Boolean) {
        searchListView.setSearchFilter(search)
    }

    override fun setViews(context: Context, recyclerView: RecyclerView,
        filterSearch: BaseSearchBox?, toolbar: CenterTitleToolBar) {
        searchListView.setViews(context, recyclerView, filterSearch, toolbar)
    }

    override fun setListeners(toolbarListener: (View) -> Unit) {
        searchListView.setListeners(toolbarListener)
    }

    override fun onCreateV(savedInstanceState: Bundle?) {
        searchListView.onCreateV(savedInstanceState)
    }

    override fun onStartView() {
        searchListView.onStartView()
    }

    override fun onResumeView() {
        searchListView.onResumeView()
    }

    override fun onPauseView() {
        searchListView.onPauseView()
    }

    override fun onStopView() {
        searchListView.onStopView()
    }

    override fun onDestroyV() {
        searchListView.onDestroyV()
    }

    override fun onDetachView() {
        searchListView.onDetachView()
    }

    override fun onSaveInstanceStateView(outState: Bundle?) {
        searchListView.onSaveInstanceStateView(outState)
    }

    override fun onLowMemoryView() {
        searchListView.onLowMemoryView()
    }
}
