/*
 * Hosts the search-filter screen: the activity reads a SearchBean from its launch intent, builds
 * the filter groups from the repository and hands the bean, the views and a
 * TableExpandableListAdapter to a SearchFilterView. Every SearchFilterContract.View call is
 * forwarded to that SearchFilterView, so the filter state lives there rather than in the activity.
 * onCreate has to set bean before the adapter is built, because the adapter is given this.bean!!
 * and would throw on null. Back presses and the toolbar close item both go to showCloseDialog
 * instead of finishing directly.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView

import com.bridetro.appcommon.contract.SearchFilterContract
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.ColorTypeTable
import com.bridetro.appcommon.model.cache.db.OrderTypeTable
import com.bridetro.appcommon.model.cache.db.PriceTypeTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.RangeBar
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.raizlabs.android.dbflow.structure.BaseModel

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.ActivitySearchFilterBinding
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.SearchFilterView

class SearchFilterActivity : AppCompatActivity(), SearchFilterContract.View {

  @Inject lateinit var repository: ModelRepository

  /**
   * Receives every forwarded view call and owns the filter state, including the bean.
   */
  private val searchFilterView = SearchFilterView()

  /**
   * Has no backing field: reads and writes go straight to searchFilterView.bean.
   */
  override var bean: SearchBean?
    get() = searchFilterView.bean
    set(value) {
      searchFilterView.bean = value
    }

  /**
   * This and the other contract callbacks below pass their arguments through to searchFilterView
   * unchanged.
   */
  override fun onCreateV(savedInstanceState: Bundle?) {
    searchFilterView.onCreateV(savedInstanceState)
  }

  override fun onDestroyV() {
    searchFilterView.onDestroyV()
  }

  override fun onDetachView() {
    searchFilterView.onDetachView()
  }

  override fun onLowMemoryView() {
    searchFilterView.onLowMemoryView()
  }

  override fun onPauseView() {
    searchFilterView.onPauseView()
  }

  override fun onResumeView() {
    searchFilterView.onResumeView()
  }

  override fun onSaveInstanceStateView(outState: Bundle?) {
    searchFilterView.onSaveInstanceStateView(outState)
  }

  override fun onStartView() {
    searchFilterView.onStartView()
  }

  override fun onStopView() {
    searchFilterView.onStopView()
  }

  fun setAdapter(adapter: SearchFilterView.TableExpandableListAdapter) {
    searchFilterView.setAdapter(adapter)
  }

  override fun setPresenter(presenter: SearchFilterContract.Presenter) {
  }

  override fun setViews(activity: FragmentActivity, submitButton: Button, resetButton: Button,
               expandableListView: ExpandableListView) {
    searchFilterView.setViews(activity, submitButton, resetButton, expandableListView)
  }

  override fun showCloseDialog() {
    searchFilterView.showCloseDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DataBindingUtil.setContentView<ActivitySearchFilterBinding>(this, R.layout.activity_search_filter)
    MainApplication.component.inject(this)
    // The extra must be present, as createIntent puts it; if it is missing, the cast to the
    // non-null SearchBean throws and onCreate fails.
    val bean = intent.getSerializableExtra(SearchFilterView.EXTRA_SEARCH_BEAN) as SearchBean
    // A bean arriving without an order type falls back to OrderTypeTable.DEFAULT_ORDER_TYPE_ID
    // before the view sees it.
    if (bean.orderTypeId == null) {
      bean.orderTypeId = OrderTypeTable.DEFAULT_ORDER_TYPE_ID
    }
    // Must run before the setAdapter call below, which reads this.bean with !!.
    this.bean = bean

    (findViewById(jp.co.dorbetia.app.R.id.toolbar) as CenterTitleToolBar).inflateMenu(R.menu.menu_filter)
    (findViewById(jp.co.dorbetia.app.R.id.toolbar) as CenterTitleToolBar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
      override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
          showCloseDialog()
        }
        return false
      }
    })
    val submitButton = findViewById(jp.co.dorbetia.app.R.id.submitButton) as Button
    val resetButton = findViewById(jp.co.dorbetia.app.R.id.resetButton) as Button
    val expandableListView = findViewById(jp.co.dorbetia.app.R.id.expandableListView) as ExpandableListView
    // The buttons and list are registered with the view before the adapter is attached.
    setViews(this, submitButton, resetButton, expandableListView)

    // Each group gets its own item list; the sub-category and product-type groups hold a single placeholder
    val groups = listOf(
        repository.getAllOrderType(),
        listOf(CategoryTable(-1, "全て")).plus(repository.getAllCategory()),
        listOf(null),
        listOf(ColorTypeTable(-1, "全て")).plus(repository.getAllColor()),
        listOf(null),
        listOf(PriceTypeTable(-1, "全て")).plus(repository.getAllPriceType())
    )
    // The layout is inflated with no parent; the adapter receives it together with its rangeBar
    // and the min and max TextViews.
    val priceRangeView = View.inflate(this, R.layout.view_price_range_bar, null) as ViewGroup
    val minPriceView = priceRangeView.findViewById(R.id.min_price) as TextView
    val maxPriceView = priceRangeView.findViewById(R.id.max_price) as TextView
    val rangeBar = priceRangeView.findViewById(R.id.price_range_bar) as RangeBar

    // The six titles match the six entries of groups by index. Category, colour and price type
    // each get an extra leading entry with id -1, ahead of the repository rows.
    setAdapter(SearchFilterView.TableExpandableListAdapter(
        this,
        repository,
        groups as List<List<BaseModel>>,
        listOf(
            "並び順", "カテゴリー", "サブカテゴリー", "カラー", "価格帯", "商品タイプ"
        ),
        { category: CategoryTable -> "全ての" + category.categoryName },
        listOf(R.drawable.ic_chevron_down, R.drawable.ic_chevron_up),
        priceRangeView,
        rangeBar,
        minPriceView,
        maxPriceView,
        this.bean!!,
        ContextCompat.getDrawable(this, R.drawable.all)))
    ReproTracking.Screen.onSearchFilter()
  }

  /**
   * super is not called, so Back only opens the close dialog and never finishes the screen
   * directly.
   */
  override fun onBackPressed() {
    showCloseDialog()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including returns from other screens.
    repository.updateMaster()
  }

  override fun onPause() {
    super.onPause()
  }

  companion object {

    /**
     * Stores the bean under the same EXTRA_SEARCH_BEAN key that onCreate reads back.
     */
    fun createIntent(context: Context, bean: SearchBean): Intent {
      val intent = Intent(context, SearchFilterActivity::class.java)
      intent.putExtra(SearchFilterView.EXTRA_SEARCH_BEAN, bean)
      return intent
    }
  }
}
