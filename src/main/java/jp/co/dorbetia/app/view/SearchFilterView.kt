/*
 * Backs the search filter screen: it edits a SearchBean through an expandable list and returns it
 * to the calling activity on submit. Assigning bean also stores a snapshot, so closing can detect
 * unsaved edits and ask for confirmation first. setViews must run before setAdapter, because
 * setAdapter uses the lateinit list view it initialises. TableExpandableListAdapter draws one
 * group per entry of contents, reads and writes the bean passed to its constructor, and loads
 * sub-category rows from the repository for the chosen category. Checkbox clicks write ids into
 * that bean and call notifyDataSetChanged, so group headers and the sub-category count are
 * recomputed.
 */
package jp.co.dorbetia.app.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.ColorTypeTable
import com.bridetro.appcommon.model.cache.db.OrderTypeTable
import com.bridetro.appcommon.model.cache.db.PriceTypeTable
import com.bridetro.appcommon.model.cache.db.SubCategoryTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.CloseConfirmationDialogFragment
import com.bridetro.appcommon.view.RangeBar
import com.bridetro.appcommon.view.widget.SearchFilterListItemView
import com.raizlabs.android.dbflow.structure.BaseModel
import com.squareup.picasso.Picasso

import jp.co.dorbetia.R
import jp.co.dorbetia.app.contract.SearchFilterContract

import timber.log.Timber

/**
 * setPresenter keeps nothing, so this view works only from the bean, activity and adapter assigned
 * to it directly.
 */
class SearchFilterView : SearchFilterContract.View {

    companion object {
        /**
         * Key under which the submit button puts the edited bean into the result intent; only the
         * companion can reassign it.
         */
        var EXTRA_SEARCH_BEAN = "EXTRA_SEARCH_BEAN"
            private set

        // the last value stands for "no upper limit"
        val PRICES = arrayOf(
                0,
                100,
                500,
                1000,
                1500,
                2000,
                2500,
                3000,
                3500,
                4000,
                5000,
                6000,
                7000,
                8000,
                9000,
                10000,
                15000,
                20000,
                25000,
                30000,
                35000,
                40000,
                45000,
                50000,
                60000,
                70000,
                80000,
                90000,
                100000,
                150000,
                200000,
                250000,
                300000,
                10000000)

        /**
         * Turns a negative id, such as the -1 of a 全て row, into null so that choosing it clears
         * the filter: -1 gives null, while 0 and 5 are kept.
         */
        fun defaultId(id: Long): Long? {
            return if (0L <= id) id else null
        }

        /**
         * Clamps the -1 that indexOfFirst returns when nothing matches to 0, so the first row is
         * used instead.
         */
        fun defaultIndex(i: Int): Int {
            return if (i < 0) 0 else i
        }
    }

    /**
     * Starting state of the filter, compared with bean in showCloseDialog to decide whether
     * anything changed.
     */
    private var firstBean: SearchBean? = null

    var bean: SearchBean? = null
        set(value) {
            // The snapshot is a copy rather than the same reference, so later field edits on bean
            // can differ from it.
            firstBean = value?.copy()
            field = value
        }

    var mAdapter: TableExpandableListAdapter? = null
        private set

    lateinit var activity: FragmentActivity
    lateinit var expandableListView: ExpandableListView

    override fun setPresenter(presenter: SearchFilterContract.Presenter) {
    }

    fun showCloseDialog() {
        // A null snapshot counts as unchanged (the `?: true`), so the activity finishes without
        // asking.
        if (firstBean?.equals(bean) ?: true) {
            activity.finish()
            return
        }
        // Only shows the dialog; the activity stays open here, and closing is left to the dialog's
        // buttons.
        CloseConfirmationDialogFragment.newFragment("確認", "絞り込み条件に変更があります。閉じてよろしいですか？", "閉じる", "キャンセル")
                .show(activity.supportFragmentManager, null)
    }

    /**
     * Initialises the lateinit fields used by showCloseDialog and setAdapter, so it must be called
     * before either.
     */
    fun setViews(activity: FragmentActivity, submitButton: Button, resetButton: Button, expandableListView: ExpandableListView) {
        this.activity = activity
        this.expandableListView = expandableListView
        // Returns the current bean with RESULT_OK; a null bean is put as a null extra.
        submitButton.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(EXTRA_SEARCH_BEAN, bean)
            Timber.i("bean %s", bean)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
        // Clears every filter field and redraws the list so that headers fall back to their 全て or
        // default text.
        resetButton.setOnClickListener {
            bean?.orderTypeId = null
            bean?.categoryId = null
            bean?.subCategoryId = null
            bean?.colorTypeId = null
            bean?.priceTypeId = null
            bean?.retailPriceMax = null
            bean?.retailPriceMin = null
            mAdapter?.notifyDataSetChanged()
        }

        // Returning true consumes the click, so the sub-category group cannot expand while no
        // category is chosen.
        expandableListView.setOnGroupClickListener { _, _, groupPosition, _ ->
            groupPosition == TableExpandableListAdapter.SUB_CATEGORY && bean?.categoryId == null
        }
        // Child clicks are not consumed here; selection is handled by the row and checkbox
        // listeners set in getChildView.
        expandableListView.setOnChildClickListener { _, _, _, _, _ ->
            false
        }
    }

    /**
     * Needs expandableListView, so setViews must have run first.
     */
    fun setAdapter(adapter: TableExpandableListAdapter) {
        this.mAdapter = adapter
        expandableListView.setAdapter(adapter)
    }

    /**
     * Group positions index contents, titles and arrowIcons together, so all three must follow the
     * order of the companion constants. subCatTitle supplies the sub-category header when a
     * category is chosen but no sub-category is.
     */
    class TableExpandableListAdapter(
            private val context: Context,
            private val repository: ModelRepository,
            private val contents: List<List<BaseModel>>,
            private val titles: List<String>,
            private val subCatTitle: (CategoryTable) -> String,
            private val arrowIcons: List<Int>,
            private val seekBarLayout: View,
            private val rangeBar: RangeBar,
            val minPrice: TextView,
            val maxPrice: TextView,
            val bean: SearchBean,
            private val allDrawable: Drawable?) : BaseExpandableListAdapter() {

        /**
         * Fixed group positions; PRICE_RANGE_TYPE is drawn from seekBarLayout rather than from
         * table rows.
         */
        companion object {
            private val ORDER_TYPE = 0
            private var CATEGORY = 1
            var SUB_CATEGORY = 2
                private set
            private var COLOR_TYPE = 3
            private var PRICE_RANGE_TYPE = 4
            private var PRICE_TYPE = 5
        }

        override fun getGroup(groupPosition: Int): List<BaseModel> {
            return contents[groupPosition]
        }

        override fun getGroupCount(): Int {
            return contents.size
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val group: List<BaseModel> = getGroup(groupPosition)
            // Each group needs at least one row; an empty group list throws here.
            val first = group[0]
            // Yields the matched index, or 0 through defaultIndex when indexOfFirst finds nothing.
            val selectedIndex = defaultIndex(group.indexOfFirst {
                when (first) {
                    is OrderTypeTable ->
                        bean.orderTypeId?.let { first.orderTypeId == it } ?: false
                    is CategoryTable ->
                        bean.categoryId?.let { first.categoryId == it } ?: false
                    is SubCategoryTable ->
                        bean.subCategoryId?.let { first.subCategoryId == it } ?: false
                    is ColorTypeTable ->
                        bean.colorTypeId?.let { first.colorTypeId == it } ?: false
                    is PriceTypeTable ->
                        bean.priceTypeId?.let { first.priceTypeId == it } ?: false
                    else ->
                        false
                }
            })

            // Reuses the recycled header view when one is given.
            val v = convertView ?: View.inflate(context, R.layout.list_item_expandable_group, null)
            val titleView = v.findViewById<TextView>(R.id.textView)
            val selectNameView = v.findViewById<TextView>(R.id.selectNameView)
            val arrowImageView = v.findViewById<ImageView>(R.id.arrowImageView)
            titleView.text = titles[groupPosition]
            selectNameView.text = getItemText(groupPosition, selectedIndex)
            // arrowIcons holds the collapsed icon at index 0 and the expanded icon at index 1.
            arrowImageView.setImageResource(arrowIcons[if (isExpanded) 1 else 0])

            // Summary shown on the header: the selected row's name looked up in the repository, or
            // 全て when unset. Order type falls back to the repository default, and the price range
            // group gets "" here and is filled in below.
            selectNameView.text = when (groupPosition) {
                ORDER_TYPE ->
                    if (bean.orderTypeId != null) repository.getOrderType(bean.orderTypeId!!)?.orderTypeName
                    else repository.getOrderTypeDefault()?.orderTypeName
                CATEGORY ->
                    if (bean.categoryId != null) repository.getCategory(bean.categoryId!!)?.categoryName
                    else "全て"
                // Falls back to subCatTitle of the chosen category when no sub-category is set,
                // and to 全て when neither is set.
                SUB_CATEGORY ->
                    if (bean.subCategoryId != null) repository.getSubCategory(bean.subCategoryId!!)?.subCategoryName
                    else if (bean.categoryId != null) repository.getCategory(bean.categoryId!!)?.let { subCatTitle(it) }
                    else "全て"
                COLOR_TYPE ->
                    if (bean.colorTypeId != null) repository.getColorType(bean.colorTypeId!!)?.colorTypeName
                    else "全て"
                PRICE_TYPE ->
                    if (bean.priceTypeId != null) repository.getPriceType(bean.priceTypeId!!)?.priceTypeName
                    else "全て"
                else -> ""
            }

            // Greys out the sub-category header while no category is set, matching the group click
            // listener and the zero child count.
            if (groupPosition == SUB_CATEGORY && bean.categoryId == null) {
                v.isEnabled = false
                selectNameView.isEnabled = false
                titleView.isEnabled = false
            } else {
                v.isEnabled = true
                selectNameView.isEnabled = true
                titleView.isEnabled = true
            }

            if (groupPosition == PRICE_RANGE_TYPE) {
                rangeBar.tickCount = PRICES.size
                // Listeners are re-added each time the header is drawn, so removing the old ones
                // first keeps a single listener active.
                rangeBar.removeAllOnChangeListeners()
                rangeBar.addOnChangeListener { minIndex, maxIndex ->
                    Timber.i("price range changed: %d,%d", minIndex, maxIndex)
                    val size = PRICES.size
                    // Clamps the bar's indexes into PRICES; for example, maxIndex 40 with 34
                    // entries becomes 33, which means no upper limit.
                    val priceMin = PRICES[normalizeIndex(minIndex, size)]
                    val priceMax = PRICES[normalizeIndex(maxIndex, size)]
                    minPrice.text = formatPrice(priceMin)
                    maxPrice.text = formatPrice(priceMax)
                    selectNameView.text = formatPriceRange(priceMin, priceMax)
                    // A minimum of 0 and the last tick are both stored as null, meaning unbounded;
                    // indexes 2 and 33 give min 500, max null, and the label ¥500〜上限なし.
                    bean.retailPriceMin = if (priceMin == 0) null else priceMin
                    bean.retailPriceMax = if (maxIndex == PRICES.size - 1) null else priceMax
                }
                // Null bean bounds restore the full range. indexOf finds a position only for
                // values that are in PRICES.
                val priceMin = bean.retailPriceMin ?: PRICES[0]
                val priceMax = bean.retailPriceMax ?: PRICES.last()
                rangeBar.setMinMax(PRICES.indexOf(priceMin), PRICES.indexOf(priceMax))
                selectNameView.text = formatPriceRange(priceMin, priceMax)
            }

            return v
        }

        private fun normalizeIndex(index: Int, size: Int): Int {
            // Clamps to 0..size-1; with 34 prices, -3 gives 0 and 50 gives 33.
            return Math.max(Math.min(index, size - 1), 0)
        }

        /**
         * The last price shows as 上限なし, and others use grouped yen, so 15000 becomes ¥15,000.
         */
        private fun formatPrice(price: Int): String =
                if (price == PRICES.last()) "上限なし"
                else "¥%,d".format(price)

        /**
         * The full range, 0 to the last price, is labelled 全て rather than shown as two bounds.
         */
        private fun formatPriceRange(priceMin: Int, priceMax: Int): String =
                if (priceMin == 0 && priceMax == PRICES.last()) {
                    "全て"
                } else {
                    "%s〜%s".format(formatPrice(priceMin), formatPrice(priceMax))
                }

        /**
         * Rows are never selected by the list itself; checkbox listeners in getChildView record
         * the choice.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

        override fun hasStableIds(): Boolean = false

        /**
         * The sub-category count comes from the repository plus one for the leading 全て row: 4
         * sub-categories give 5. It is 0 when no category is set or the category is not found.
         */
        override fun getChildrenCount(groupPosition: Int): Int {
            if (groupPosition == SUB_CATEGORY) {
                if (bean.categoryId == null) {
                    return 0
                }
                return repository.getCategory(bean.categoryId!!)?.subCategories?.let {
                    it.size + 1
                } ?: 0
            } else {
                return contents[groupPosition].size
            }
        }

        /**
         * The price range group shows the same seekBarLayout for every child position, ignoring
         * convertView.
         */
        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            if (groupPosition == PRICE_RANGE_TYPE) {
                return seekBarLayout
            }

            // Only recycled views carrying a tag are reused; a freshly inflated row gets a Holder
            // stored as its tag.
            val v = (convertView?.let { if (it.tag != null) it else null } ?: View.inflate(context, R.layout.list_item__search_filter, null)
                    .apply { tag = Holder(this@apply) })
            val h = v.tag as Holder

            h.view.nameView.text = getItemText(groupPosition, childPosition)
            val item = getChild(groupPosition, childPosition)

            // An unset order type is compared with OrderTypeTable.DEFAULT_ORDER_TYPE_ID, and the
            // other groups with -1, so a row with id -1, such as the added 全て sub-category, is
            // checked when nothing is chosen.
            val checked = when (item) {
                is OrderTypeTable ->
                    (bean.orderTypeId ?: OrderTypeTable.DEFAULT_ORDER_TYPE_ID) == item.orderTypeId
                is CategoryTable ->
                    (bean.categoryId ?: -1L) == item.categoryId
                is SubCategoryTable ->
                    (bean.subCategoryId ?: -1L) == item.subCategoryId
                is ColorTypeTable ->
                    (bean.colorTypeId ?: -1L) == item.colorTypeId
                is PriceTypeTable ->
                    (bean.priceTypeId ?: -1L) == item.priceTypeId
                else ->
                    false
            }

            h.view.checkBox.isChecked = checked

            // Row taps are forwarded to the checkbox so that both paths run one selection handler.
            h.view.setOnClickListener {
                h.view.checkBox.performClick()
            }
            h.view.checkBox.setOnClickListener {
                when (item) {
                    is OrderTypeTable ->
                        bean.orderTypeId = defaultId(item.orderTypeId)
                    is CategoryTable -> {
                        // Changing the category also clears the sub-category, and defaultId makes
                        // a -1 row clear the filter.
                        bean.categoryId = defaultId(item.categoryId)
                        bean.subCategoryId = null
                    }
                    is SubCategoryTable ->
                        bean.subCategoryId = defaultId(item.subCategoryId)
                    is ColorTypeTable ->
                        bean.colorTypeId = defaultId(item.colorTypeId)
                    is PriceTypeTable ->
                        bean.priceTypeId = defaultId(item.priceTypeId)
                }
                // Redraws headers, checkmarks and the sub-category child count from the updated
                // bean.
                notifyDataSetChanged()
            }

            // A blank value hides the icon; ALL uses the local drawable, and anything else is
            // loaded by Picasso as a URL.
            val url = getItemIcon(groupPosition, childPosition)
            if (!url.isBlank()) {
                h.view.iconView.visibility = View.VISIBLE
                Timber.i("url %s", url)
                if (url == "ALL" && allDrawable != null) {
                    h.view.iconView.setImageDrawable(allDrawable)
                } else {
                    Picasso.with(context).load(url).into(h.view.iconView)
                }
            } else {
                h.view.iconView.visibility = View.GONE
            }

            return v
        }

        /**
         * Sub-category rows are rebuilt on every call: a 全て row with id -1 at index 0, then the
         * category's sub-categories, so childPosition 1 maps to the first sub-category. A missing
         * category leaves only the 全て row.
         */
        override fun getChild(groupPosition: Int, childPosition: Int): BaseModel {
            if (groupPosition == SUB_CATEGORY && bean.categoryId != null) {
                return repository.getCategory(bean.categoryId!!)?.subCategories.orEmpty()
                        .toMutableList()
                        .apply {
                            add(0, SubCategoryTable(-1L, "全て"))
                        }
                        .toList()[childPosition]
            } else {
                return contents[groupPosition][childPosition]
            }
        }

        /**
         * Uses the row's table id, or 0 for other types; hasStableIds is false, so the list does
         * not rely on these ids.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return when (val item = getChild(groupPosition, childPosition)) {
                is OrderTypeTable ->
                    item.orderTypeId
                is CategoryTable ->
                    item.categoryId
                is SubCategoryTable ->
                    item.subCategoryId
                is ColorTypeTable ->
                    item.colorTypeId
                is PriceTypeTable ->
                    item.priceTypeId
                else ->
                    0
            }
        }

        /**
         * The when has only an else branch, so every row returns "" and its icon is hidden.
         */
        fun getItemIcon(groupPosition: Int, childPosition: Int): String {
            val item = getChild(groupPosition, childPosition)
            return when (item) {
                else ->
                    ""
            }
        }

        /**
         * Display name chosen by the row's table type, or "" for any other model.
         */
        fun getItemText(groupPosition: Int, childPosition: Int): String {
            return when (val item = getChild(groupPosition, childPosition)) {
                is OrderTypeTable ->
                    item.orderTypeName
                is CategoryTable ->
                    item.categoryName
                is SubCategoryTable ->
                    item.subCategoryName
                is ColorTypeTable ->
                    item.colorTypeName
                is PriceTypeTable ->
                    item.priceTypeName
                else ->
                    ""
            }
        }

    }

    /**
     * Caches the row view cast to SearchFilterListItemView; the inflated layout's root must be
     * that class or the cast throws.
     */
    class Holder(private val v: View) {
        val view = v as SearchFilterListItemView
    }


}
