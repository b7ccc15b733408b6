/*
 * Holds the search criteria (a SearchBean) for a filter screen, lets the user edit them in an
 * expandable list and returns them to the caller. The view keeps a snapshot of the bean taken when
 * it is assigned; the submit, reset and close actions then either return the bean, clear its
 * fields in place, or compare it against that snapshot. The nested adapter builds one group per
 * filter kind from the contents lists and a ModelRepository, and it writes each checkbox choice
 * and price-range change straight into its own bean. setViews has to run before setAdapter and
 * showCloseDialog, because both use fields that setViews assigns.
 */
package com.bridetro.appcommon.view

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

import com.bridetro.appcommon.R
import com.bridetro.appcommon.contract.SearchFilterContract
import com.bridetro.appcommon.model.cache.db.BrandTable
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.ColorTypeTable
import com.bridetro.appcommon.model.cache.db.OrderTypeTable
import com.bridetro.appcommon.model.cache.db.PriceTypeTable
import com.bridetro.appcommon.model.cache.db.StoreTable
import com.bridetro.appcommon.model.cache.db.SubCategoryTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.widget.SearchFilterListItemView
import com.raizlabs.android.dbflow.structure.BaseModel
import com.squareup.picasso.Picasso

import timber.log.Timber

class SearchFilterView : SearchFilterContract.View {
    /**
     * Assigning a bean also stores a copy in firstBean, so later edits made through the bean's
     * fields do not touch the snapshot. Assigning null clears both.
     */
    override var bean: SearchBean? = null
        set(value) {
            firstBean = value?.copy()
            field = value
        }
    /**
     * A snapshot compared with the current bean in showCloseDialog; it only changes when bean is
     * reassigned.
     */
    private var firstBean: SearchBean? = null

    lateinit var mPresenter: SearchFilterContract.Presenter

    lateinit var activity: FragmentActivity

    override fun setPresenter(presenter: SearchFilterContract.Presenter) {
        mPresenter = presenter
    }

    lateinit var submitButton: Button
    lateinit var resetButton: Button
    lateinit var expandableListView: ExpandableListView

    /**
     * The lateinit fields used by setAdapter and showCloseDialog are assigned here, so calling
     * those first throws UninitializedPropertyAccessException.
     */
    override fun setViews(activity: FragmentActivity, submitButton: Button, resetButton: Button, expandableListView: ExpandableListView) {
        this.activity = activity
        this.submitButton = submitButton
        this.resetButton = resetButton
        this.expandableListView = expandableListView

        // Submit returns the bean as edited in place, under EXTRA_SEARCH_BEAN with RESULT_OK, and
        // closes the activity.
        submitButton.setOnClickListener {
            val intent = Intent()
            intent.putExtra(EXTRA_SEARCH_BEAN, bean)
            Timber.i("bean %s", bean)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        resetButton.setOnClickListener {
            // Reset nulls every filter field rather than restoring firstBean, then asks the
            // adapter, if one is set, to redraw its headers and checkboxes.
            bean?.orderTypeId = null
            bean?.brandId = null
            bean?.storeId = null
            bean?.categoryId = null
            bean?.subCategoryId = null
            bean?.colorTypeId = null
            bean?.priceTypeId = null
            bean?.retailPriceMin = null
            bean?.retailPriceMax = null
            mAdapter?.notifyDataSetChanged()
        }

        // Returning true consumes the click, so the list does not expand the group; every other
        // group uses the default handling.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            // The sub category group cannot be expanded while no category is chosen.
            if (groupPosition == TableExpandableListAdapter.SUB_CATEGORY && bean?.categoryId == null) {
                true
            } else {
                false
            }
        }

        // Returning false leaves child clicks to the listeners that getChildView sets on each row.
        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            false
        }
    }

    override fun showCloseDialog() {
        // Closes straight away when there is no snapshot or SearchBean.equals finds no change;
        // otherwise the confirmation dialog decides.
        if (firstBean == null || firstBean!!.equals(bean)) {
            activity.finish()
            return
        }

        val dialog = CloseConfirmationDialogFragment.newFragment("確認", "絞り込み条件に変更があります。閉じてよろしいですか？", "閉じる", "キャンセル")
        dialog.show(activity.supportFragmentManager, null)
    }

    override fun setAdapter(adapter: TableExpandableListAdapter) {
        mAdapter = adapter
        expandableListView.setAdapter(adapter)
    }

    /**
     * Stays null until setAdapter runs, so a reset before then only clears the bean.
     */
    var mAdapter: TableExpandableListAdapter? = null

    /**
     * Stored as the row's tag so recycled rows skip inflation; the cast throws ClassCastException
     * if the inflated layout root is not a SearchFilterListItemView.
     */
    class Holder(val v: View) {
        val view = v as SearchFilterListItemView
    }

    /**
     * Each entry of contents lists one group's models, and titles and arrowIcons are indexed the
     * same way; sub-category children are built from the repository for the chosen category
     * instead of from contents, and the price-range group shows the shared seekBarLayout.
     */
    class TableExpandableListAdapter(
            val context: Context,
            val repository: ModelRepository,
            val contents: List<List<BaseModel>>,
            val titles: List<String>,
            val subCatTitle: (CategoryTable) -> String,
            val brandText: ((BrandTable) -> String)? = null,
            val storeText: ((StoreTable) -> String)? = null,
            val arrowIcons: List<Int>,
            val seekBarLayout: View,
            val rangeBar: RangeBar,
            val minPrice: TextView,
            val maxPrice: TextView,
            val bean: SearchBean,
            val allDrawable: Drawable? = null
    ) : BaseExpandableListAdapter() {
        /**
         * Group positions; they index contents and titles, so their order must match those lists.
         */
        companion object {
            val ORDER_TYPE = 0
            var STORE_OR_BRAND = 1
                private set
            var CATEGORY = 2
                private set
            var SUB_CATEGORY = 3
                private set
            var COLOR_TYPE = 4
                private set
            var PRICE_RANGE_TYPE = 5
                private set
            var PRICE_TYPE = 6
                private set
        }

        /**
         * With a chosen category that has 3 sub categories, the count is 3 + 1 = 4. If the
         * category lookup returns null, size is null and the count is 0.
         */
        override fun getChildrenCount(groupPosition: Int): Int {
            return when (groupPosition) {
                SUB_CATEGORY -> {
                    if (bean.categoryId != null) {
                        val category = repository.getCategory(bean.categoryId!!)
                        val size = category?.subCategories?.size
                        size?.plus(1) ?: 0 // include "ALL" item.
                    } else {
                        0
                    }
                }
                else -> contents[groupPosition].size
            }
        }

        /**
         * Rebuilds the list on each call with a SubCategoryTable of id -1 at index 0, so
         * childPosition 0 is the all entry and position n maps to subCategories[n - 1].
         */
        override fun getChild(groupPosition: Int, childPosition: Int): BaseModel {
            if (groupPosition == SUB_CATEGORY && bean.categoryId != null) {
                val category = repository.getCategory(bean.categoryId!!)
                val mutableSubCat = category?.subCategories.orEmpty().toMutableList()
                mutableSubCat.add(0, SubCategoryTable(-1, "全て"))
                return mutableSubCat.toList()[childPosition]
            }

            return contents[groupPosition][childPosition]
        }

        /**
         * Returns the model's own id, so the sub-category all entry gives -1 and unknown model
         * types give 0.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return when (val child = getChild(groupPosition, childPosition)) {
                is OrderTypeTable -> child.orderTypeId
                is BrandTable -> child.brandId
                is StoreTable -> child.storeId
                is CategoryTable -> child.categoryId
                is SubCategoryTable -> child.subCategoryId
                is ColorTypeTable -> child.colorTypeId
                is PriceTypeTable -> child.priceTypeId
                else -> 0L
            }
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            // Every child of the price-range group gets this same layout instance.
            if (groupPosition == PRICE_RANGE_TYPE) {
                return seekBarLayout
            }

            var view: View? = convertView
            // A recycled view counts only if it carries a tag; any other view is replaced by a
            // fresh inflation.
            if (view?.tag == null) {
                view = View.inflate(context, R.layout.list_item__search_filter, null)
                view.tag = Holder(view)
            }
            val holder = view!!.tag as Holder

            holder.view.nameView.text = getItemText(groupPosition, childPosition)
            val child = getChild(groupPosition, childPosition)
            holder.view.checkBox.isChecked = isChildSelected(child)

            // A click anywhere on the row is forwarded to the checkbox, so both take the same
            // path.
            holder.view.setOnClickListener {
                holder.view.checkBox.performClick()
            }
            // Overwrites the matching bean field with this child's id, and defaultId turns
            // negative ids such as the -1 all entry into null, meaning no filter. Clicking a
            // checked item sets the same id again, so it stays selected. A new category clears the
            // sub category, because the old one belongs to the previous category.
            // notifyDataSetChanged redraws the rows, so only the matching checkbox stays checked.
            holder.view.checkBox.setOnClickListener {
                when (child) {
                    is OrderTypeTable -> {
                        bean.orderTypeId = defaultId(child.orderTypeId)
                    }
                    is BrandTable -> {
                        bean.brandId = defaultId(child.brandId)
                    }
                    is StoreTable -> {
                        bean.storeId = defaultId(child.storeId)
                    }
                    is CategoryTable -> {
                        bean.categoryId = defaultId(child.categoryId)
                        bean.subCategoryId = null
                    }
                    is SubCategoryTable -> {
                        bean.subCategoryId = defaultId(child.subCategoryId)
                    }
                    is ColorTypeTable -> {
                        bean.colorTypeId = defaultId(child.colorTypeId)
                    }
                    is PriceTypeTable -> {
                        bean.priceTypeId = defaultId(child.priceTypeId)
                    }
                }

                notifyDataSetChanged()
            }

            // getItemIcon gives a URL only for brands and "" for other models, so non-brand rows
            // hide the icon.
            val url = getItemIcon(groupPosition, childPosition)
            if (url == null || url.isBlank()) {
                holder.view.iconView.visibility = View.GONE
            } else {
                holder.view.iconView.visibility = View.VISIBLE
                Timber.i("url %s", url)
                // The literal ALL uses allDrawable when one was supplied instead of a network
                // load.
                if (url == "ALL" && allDrawable != null) {
                    holder.view.iconView.setImageDrawable(allDrawable)
                } else {
                    Picasso.with(context).load(url).into(holder.view.iconView)
                }
            }

            return view
        }

        /**
         * Rows are not selectable list items; toggling goes through the click listeners set in
         * getChildView.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return false
        }

        /**
         * A null bean field is compared as -1, so the entries with id -1 show checked while no
         * filter is set. For example, brandId null becomes -1 and matches only a BrandTable whose
         * brandId is -1. A null order type falls back to DEFAULT_ORDER_TYPE_ID instead.
         */
        private fun isChildSelected(child: BaseModel): Boolean {
            return when (child) {
                is OrderTypeTable -> {
                    (bean!!.orderTypeId ?: OrderTypeTable.DEFAULT_ORDER_TYPE_ID) == child.orderTypeId
                }
                is BrandTable -> {
                    (bean!!.brandId ?: -1L) == child.brandId
                }
                is StoreTable -> {
                    (bean!!.storeId ?: -1L) == child.storeId
                }
                is CategoryTable -> {
                    (bean!!.categoryId ?: -1L) == child.categoryId
                }
                is SubCategoryTable -> {
                    (bean!!.subCategoryId ?: -1L) == child.subCategoryId
                }
                is ColorTypeTable -> {
                    (bean!!.colorTypeId ?: -1L) == child.colorTypeId
                }
                is PriceTypeTable -> {
                    (bean!!.priceTypeId ?: -1L) == child.priceTypeId
                }
                else -> false
            }
        }

        override fun getGroup(groupPosition: Int): List<BaseModel> {
            return contents[groupPosition]
        }

        override fun getGroupCount(): Int {
            return contents.size
        }

        /**
         * The group id is just its position, e.g. 3 for SUB_CATEGORY.
         */
        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val group = getGroup(groupPosition)
            // group[0] throws IndexOutOfBoundsException when a group's list is empty.
            val sample = group[0]
            var i = -1
            fun defaultSelectIndex(): Int {
                for (index in group.indices) {
                    if (isGroupSelected(sample)) {
                        i = index
                        break
                    }
                }

                // defaultIndex maps the -1 not-found value to 0, so the first child is used.
                return defaultIndex(i)
            }

            val view = convertView ?: View.inflate(context, R.layout.list_item_expandable_group, null)
            val textView = view.findViewById<TextView>(R.id.textView)
            val selectNameView = view.findViewById<TextView>(R.id.selectNameView)
            val arrowImageView = view.findViewById<ImageView>(R.id.arrowImageView)
            textView.text = titles[groupPosition]
            selectNameView.text = getItemText(groupPosition, defaultSelectIndex())
            arrowImageView.setImageResource(arrowIcons[if (isExpanded) 1 else 0])

            // The label chosen here replaces the text set from defaultSelectIndex; a null field,
            // or an empty brand or store selection, shows the same fixed label.
            val text = when (groupPosition) {
                ORDER_TYPE -> if (bean.orderTypeId != null) (repository.getOrderType(bean.orderTypeId!!)?.orderTypeName) else (repository.getOrderTypeDefault()?.orderTypeName)
                STORE_OR_BRAND -> {
                    if (brandText != null) {
                        // The !! on the repository lookups throws if a stored brand or store id no
                        // longer resolves.
                        if (bean.brandId != null) brandText.invoke(repository.getBrand(bean.brandId!!)!!) else "全て"
                    } else if (storeText != null && bean.storeId != null) {
                        storeText.invoke(repository.getStore(bean.storeId!!)!!)
                    } else {
                        "全て"
                    }
                }
                CATEGORY -> if (bean.categoryId != null) repository.getCategory(bean.categoryId!!)?.categoryName else "全て"
                SUB_CATEGORY -> {
                    if (bean.subCategoryId != null) {
                        repository.getSubCategory(bean.subCategoryId!!)?.subCategoryName
                    } else {
                        if (bean.categoryId != null) {
                            // With a category but no sub category, the caller's subCatTitle
                            // callback names the header, or the text is null if the category
                            // lookup fails.
                            repository.getCategory(bean.categoryId!!)?.let { subCatTitle.invoke(it) }
                        } else {
                            "全て"
                        }
                    }
                }
                COLOR_TYPE -> {
                    if (bean.colorTypeId != null) repository.getColorType(bean.colorTypeId!!)?.colorTypeName else "全て"
                }
                PRICE_TYPE -> {
                    if (bean.priceTypeId != null) repository.getPriceType(bean.priceTypeId!!)?.priceTypeName else "全て"
                }
                else -> ""
            }
            selectNameView.text = text

            // Matches the group click listener in setViews: the sub-category header looks disabled
            // exactly while it refuses to expand.
            if (groupPosition == SUB_CATEGORY && bean.categoryId == null) {
                // Disable Subcategory item.
                view.isEnabled = false
                selectNameView.isEnabled = false
                textView.isEnabled = false
            } else {
                view.isEnabled = true
                selectNameView.isEnabled = true
                textView.isEnabled = true
            }

            if (groupPosition == PRICE_RANGE_TYPE) {
                rangeBar.tickCount = PRICES.size
                // Clearing the old listeners before adding one keeps repeated header binds from
                // piling up handlers that hold earlier selectNameView instances.
                rangeBar.removeAllOnChangeListeners()
                rangeBar.addOnChangeListener { startIndex, endIndex ->
                    Timber.i("price range changed: %d,%d", startIndex, endIndex)

                    val length = PRICES.size
                    // The bar reports tick indices, which are clamped into PRICES before lookup.
                    val startVal = PRICES.get(normalizeIndex(startIndex, length))
                    val endVal = PRICES.get(normalizeIndex(endIndex, length))

                    minPrice.text = formatPrice(startVal)
                    maxPrice.text = formatPrice(endVal)
                    selectNameView.text = formatPriceRange(startVal, endVal)

                    // The first tick and the last tick are stored as null, meaning unbounded. For
                    // example, ticks 2 and 33 give 500 and 10000000, so min is 500 and max is
                    // null.
                    bean.retailPriceMin = if (startVal == 0) null else startVal
                    bean.retailPriceMax = if (endIndex == PRICES.size - 1) null else endVal
                }

                val startVal: Int = bean.retailPriceMin ?: 0
                val endVal: Int = bean.retailPriceMax ?: PRICES.last()
                // indexOf returns -1 for a stored price that is not one of the PRICES entries.
                rangeBar.setMinMax(PRICES.indexOf(startVal), PRICES.indexOf(endVal))

                selectNameView.text = formatPriceRange(startVal, endVal)
            }

            return view
        }

        private fun normalizeIndex(index: Int, length: Int): Int {
            // Clamps to 0..length - 1; with 34 prices, index 40 becomes 33 and -2 becomes 0.
            return Math.max(Math.min(index, length - 1), 0)
        }

        private fun formatPrice(price: Int): String {
            // The last price is shown as a fixed label rather than as an amount; other prices use
            // the default locale's grouping, so 15000 becomes ¥15,000.
            return if (price == PRICES.last()) {
                "上限なし"
            } else {
                String.format("¥%,d", price)
            }
        }

        private fun formatPriceRange(startVal: Int, endVal: Int): String {
            // The full range 0 to the last price shows the same label as the other unset filters;
            // any other range joins the two prices with a wave dash.
            return if (startVal == 0 && endVal == PRICES.last()) {
                "全て"
            } else {
                String.format("%s\u301c%s", formatPrice(startVal), formatPrice(endVal))
            }
        }

        override fun hasStableIds(): Boolean {
            // The ids from getGroupId and getChildId are not declared stable to the list.
            return false
        }

        /**
         * Unlike isChildSelected, this compares the raw bean field with no -1 fallback, so a null
         * field matches nothing.
         */
        private fun isGroupSelected(model: BaseModel): Boolean {
            return when (model) {
                is OrderTypeTable -> model.orderTypeId == bean.orderTypeId
                is BrandTable -> model.brandId == bean.brandId
                is StoreTable -> model.storeId == bean.storeId
                is CategoryTable -> model.categoryId == bean.categoryId
                is SubCategoryTable -> model.subCategoryId == bean.subCategoryId
                is ColorTypeTable -> model.colorTypeId == bean.colorTypeId
                is PriceTypeTable -> model.priceTypeId == bean.priceTypeId
                else -> false
            }
        }

        /**
         * Brand and store names come only from the optional callbacks; without a callback the text
         * is empty.
         */
        fun getItemText(groupPosition: Int, childPosition: Int): String {
            return when (val child = getChild(groupPosition, childPosition)) {
                is OrderTypeTable -> child.orderTypeName
                is BrandTable -> brandText?.invoke(child) ?: return ""
                is StoreTable -> storeText?.invoke(child) ?: return ""
                is CategoryTable -> child.categoryName
                is SubCategoryTable -> child.subCategoryName
                is ColorTypeTable -> child.colorTypeName
                is PriceTypeTable -> child.priceTypeName
                else -> ""
            }
        }

        fun getItemIcon(groupPosition: Int, childPosition: Int): String? {
            // Only a BrandTable yields its own URL, which may be null; every other model gives the
            // empty string.
            return when (val child = getChild(groupPosition, childPosition)) {
                is BrandTable -> child.iconImageUrl
                else -> ""
            }
        }
    }

    companion object {
        /**
         * The result-intent key; the receiver must read the bean with the same key.
         */
        var EXTRA_SEARCH_BEAN = "EXTRA_SEARCH_BEAN"
            private set

        /**
         * The 34 tick values of the range bar, from index 0 to 33; index 0 is stored as no lower
         * bound and index 33 as no upper bound.
         */
        val PRICES = arrayOf(0, 100, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 5000, 6000, 7000, 8000, 9000, 10000, 15000, 20000, 25000, 30000, 35000, 40000, 45000, 50000, 60000, 70000, 80000, 90000, 100000, 150000, 200000, 250000, 300000, 10000000)

        /**
         * Zero and positive ids are kept; negative ids, such as the -1 all entry, become null.
         */
        fun defaultId(id: Long) = if (0L <= id) id else null
        /**
         * Turns the -1 not-found index from the group search into 0.
         */
        fun defaultIndex(index: Int): Int {
            if (index < 0) return 0
            return index
        }
    }
}
