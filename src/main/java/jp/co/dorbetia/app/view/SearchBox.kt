/*
 * Builds the app's search box on top of BaseSearchBox. It inflates its own layout, fills in the
 * base class's view fields and then calls initView with the attributes. It resizes the input field
 * from focus and text, so an unfocused, empty field takes no spare width.
 */
package jp.co.dorbetia.app.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.bridetro.appcommon.ext.showSoftInput
import com.bridetro.appcommon.view.widget.BaseSearchBox

import jp.co.dorbetia.R

class SearchBox @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseSearchBox(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view__search_box, this, true)

        // These fields are filled in before initView(attrs) is called, so they are already set
        // when it runs.
        searchEditText = findViewById<EditText>(R.id.searchEditText)
        searchIconView = findViewById<ImageView>(R.id.searchIconView)
        deleteIconView = findViewById<ImageView>(R.id.deleteIconView)
        searchHistoryRecyclerView = findViewById<RecyclerView>(R.id.searchHistoryRecyclerView)
        historyLayout = findViewById<View>(R.id.historyLayout)

        initView(attrs)

        // A tap anywhere on the wrapper focuses the field and opens the soft keyboard; nothing
        // happens if the field is null.
        findViewById<View>(R.id.editTextWrapper).setOnClickListener {
            searchEditText?.apply {
                requestFocus()
                context.showSoftInput(this)
            }
        }
    }

    override fun onFocusChange(hasFocus: Boolean) {
        // Losing focus with empty text sets the weight to 0. Focus or any text sets it to 1, so
        // the field fills the row's remaining space.
        searchEditText?.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.weight = if (!hasFocus && text.isEmpty()) {
                0f
            } else {
                1f
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Inside apply, text still means this method's parameter, so null counts as empty. Focus
        // is read from the view, because this callback gets no focus flag.
        searchEditText?.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.weight = if (!hasFocus() && text.isNullOrEmpty()) {
                0f
            } else {
                1f
            }
        }
    }
}
