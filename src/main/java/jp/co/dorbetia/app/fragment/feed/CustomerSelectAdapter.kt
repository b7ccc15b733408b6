/*
 * Shows customer types as text rows and sets the row at the selected position in a bold face. Rows
 * are inflated from list_item__feed_select, and each row's clicks go to this adapter as the
 * listener. The selected position is plain state read only while binding, so a change shows only
 * on rows bound afterwards.
 */
package jp.co.dorbetia.app.fragment.feed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridetro.appcommon.manager.FontTypefaces
import com.bridetro.appcommon.model.entity.list.CustomerType
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

import jp.co.dorbetia.R

class CustomerSelectAdapter(
        context: Context,
        private val customerTypes: List<CustomerType>
) : ItemRecyclerViewAdapter<CustomerSelectAdapter.ViewHolder, CustomerType>(customerTypes) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val typefaces = FontTypefaces.getInstance()
    /**
     * Null means no row is selected, so every row uses the regular face.
     */
    private var selectedPosition: Int? = null

    /**
     * This does not notify the adapter, so rows already on screen keep their face until they are
     * rebound.
     */
    fun setSelectedPosition(selectedPosition: Int?) {
        this.selectedPosition = selectedPosition
    }

    override fun getItemCount(): Int = customerTypes.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.list_item__feed_select, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.setOnClickListener(this)
        holder.textView.text = customerTypes[position].customerTypeName

        typefaces?.let {
            // For example, with selectedPosition 2, row 2 gets enBold and rows 0, 1 and 3 get
            // enRegular.
            holder.textView.typeface = when (selectedPosition) {
                null -> it.enRegular
                position -> it.enBold
                else -> it.enRegular
            }
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView)
    }
}
