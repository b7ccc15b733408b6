/*
 * A toolbar whose title tap opens or closes a customer-type list under it, with optional filter
 * and back icons that XML attributes switch on. The constructor inflates the layout, reads the
 * attributes and sets up the list. setCustomerSelectAdapter must run before rows can be picked,
 * because it installs the adapter, the item-click callback and the open callback that toggle
 * fires. setCustomer then puts the chosen type's name in the title and moves the adapter's
 * selection to the row whose id matches.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridetro.appcommon.model.entity.list.CustomerType
import com.bridetro.appcommon.view.widget.DividerItemDecoration
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter
import jp.co.dorbetia.R
import jp.co.dorbetia.app.R.styleable
import jp.co.dorbetia.app.fragment.feed.CustomerSelectAdapter

class CustomerToolBar constructor(
        context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    val titleView: TextView
    val actionFilterView: ImageView
    val actionBackView: ImageView
    val customerListView: RecyclerView
    private val divider: View

    var filterIcon: Drawable? = null
    var enableBack: Boolean = false

    var mAdapter: CustomerSelectAdapter? = null
    var mOpenListener: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.view__tool_bar__customer, this)
        titleView = findViewById(R.id.titleView)
        actionFilterView = findViewById(R.id.actionFilterView)
        actionBackView = findViewById(R.id.actionBackView)
        customerListView = findViewById(R.id.customerListView)
        divider = findViewById(R.id.titleDividerView)

        // The attributes are read into the fields first so the visibility checks below can see
        // them; recycle sits in finally so the TypedArray is released even if a read throws.
        context.obtainStyledAttributes(attrs, styleable.CustomerToolBar, 0, 0).run {
            try {
                filterIcon = getDrawable(styleable.CustomerToolBar_filterIcon)
                enableBack = getBoolean(styleable.CustomerToolBar_enableBack, false)
            } finally {
                recycle()
            }
        }

        titleView.setOnClickListener { toggle() }

        // Each icon keeps its layout's default visibility unless an icon or enableBack is given;
        // nothing here hides it.
        if (filterIcon != null) {
            actionFilterView.visibility = View.VISIBLE
            actionFilterView.setImageDrawable(filterIcon)
        }
        if (enableBack) {
            actionBackView.visibility = View.VISIBLE
        }

        customerListView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, R.drawable.divider))
        }
    }

    fun toggle() {
        // The list's own visibility is the open or closed state; no separate flag is kept.
        val isOpen = customerListView.visibility == View.VISIBLE
        // The open callback runs only when the list goes from closed to open, and before the list
        // is shown.
        if (!isOpen) mOpenListener?.invoke()

        val newState = if (isOpen) View.GONE else View.VISIBLE
        customerListView.visibility = newState
        // The divider follows the list, so it appears only while the list is open.
        divider.visibility = newState
    }

    fun setTitle(textRes: Int) {
        titleView.setText(textRes)
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setCustomerSelectAdapter(adapter: CustomerSelectAdapter, itemClickListener: (item: CustomerType, position: Int) -> Unit, mOpenListener: (() -> Unit)? = null) {
        this.mOpenListener = mOpenListener
        mAdapter = adapter
        customerListView.adapter = adapter
        adapter.onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The item comes from datas at click time, so it reflects the adapter's current
                // list; notifyDataSetChanged then redraws every row after the callback returns.
                itemClickListener(adapter.datas[position], position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 顧客タイプを選択状態にする
     *
     * @param customer 選択お客様
     */
    fun setCustomer(customer: CustomerType) {
        setTitle(customer.customerTypeName)
        // If mAdapter is null nothing happens; if no id matches, indexOfFirst returns -1 and that
        // value is passed as the position.
        mAdapter?.setSelectedPosition(mAdapter?.datas?.indexOfFirst {
            customer.customerTypeId == it.customerTypeId
        })
    }
}
