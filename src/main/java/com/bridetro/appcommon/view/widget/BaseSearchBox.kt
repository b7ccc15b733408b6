/*
 * Provides a search bar base that owns an edit text, search and delete icons, and an optional
 * history list, all held in public view fields that must be assigned before initView runs; any
 * left null are skipped by the safe calls. initView reads styled attributes and then wires
 * listeners in one of two modes chosen by the history attribute. In history mode, focus shows the
 * history list, typing filters it, and the search action records the keyword and reports it to
 * searchListener. In plain mode, the search action only hides the keyboard. Showing history hides
 * targetView, disables swiping on a parent ControlViewPager and hides its SwipeRefreshLayouts;
 * hiding history reverses this.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bridetro.appcommon.R
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.model.cache.db.SearchHistoryTable
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

/**
 * When the box is a direct child of a ViewPager, this annotation makes the pager treat it as a
 * fixed decor view rather than a page.
 */
@ViewPager.DecorView
abstract class BaseSearchBox constructor(
    context: Context,
    attrs: AttributeSet?
): LinearLayout(context, attrs) {

    /**
     * Always shown or hidden opposite to historyLayout by visibleHistory and hideCandidates.
     */
    var targetView: View? = null
    var searchEditText: EditText? = null
    var filterButton: ImageView? = null

    var searchHistoryRecyclerView: RecyclerView? = null
    var historyLayout: View? = null
    var searchIconView: ImageView? = null
    var deleteIconView: ImageView? = null

    /**
     * Notified in insertion order, after the box's own focus handling and the onFocusChange hook.
     */
    private val editTextFocusChangeListeners: MutableList<OnFocusChangeListener> = ArrayList()

    /**
     * Default is a no-op; it is called on the IME search action in history mode and on history
     * item clicks.
     */
    var searchListener: (keyword: String) -> Unit = { }

    val text: String
        get() {
            // Returns an empty string when no edit text is assigned.
            return searchEditText?.text?.toString() ?: ""
        }

    fun initView(attrs: AttributeSet?) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseSearchBox)
        val hint = array.getString(R.styleable.BaseSearchBox_clHint)
        searchEditText?.hint = hint ?: ""
        val searchIcon = array.getDrawable(R.styleable.BaseSearchBox_clSearchIcon)
        searchIconView?.setImageDrawable(searchIcon)
        val deleteIcon = array.getDrawable(R.styleable.BaseSearchBox_clDeleteIcon)
        deleteIconView?.setImageDrawable(deleteIcon)
        // The delete icon starts hidden; only the history-mode text watcher shows it again, so in
        // plain mode it stays gone.
        deleteIconView?.visibility = View.GONE
        val history = array.getBoolean(R.styleable.BaseSearchBox_clHistory, false)
        array.recycle()

        searchHistoryRecyclerView?.addItemDecoration(DividerItemDecoration(context))
        searchEditText?.setOnKeyListener(object: View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acting on ACTION_UP consumes the back press only while history is visible,
                // closing the list instead; otherwise false lets normal back handling proceed.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (historyLayout != null && historyLayout!!.visibility == View.VISIBLE) {
                        hideCandidates()
                        return true
                    }
                }
                return false
            }
        })

        if (history) {
            searchEditText?.onFocusChangeListener = object: OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        hideSoftInput()
                    }
                    // Gaining focus hides the pager content and shows history; losing it does the
                    // reverse.
                    visiblePagerItems(!hasFocus)
                    visibleHistory(hasFocus)
                    this@BaseSearchBox.onFocusChange(hasFocus)
                    for (listener in editTextFocusChangeListeners) {
                        listener.onFocusChange(v, hasFocus)
                    }
                }
            }

            searchEditText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (searchHistoryRecyclerView != null) {
                        val adapter = searchHistoryRecyclerView!!.adapter
                        if (adapter != null && adapter is FilterAdapter<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            val filterAdapter = adapter as FilterAdapter<*, SearchHistoryTable>
                            // Keep only history entries whose keyword contains the typed text
                            val filteredModelList = ArrayList<SearchHistoryTable>()
                            // Filtering always starts from orignDatas, not from the last filtered
                            // list, so deleting characters widens results again; the match is a
                            // case-sensitive substring test, so typing "ap" keeps "map" but not
                            // "Apple".
                            for (model in filterAdapter.orignDatas) {
                                val text = model.keyword
                                if (text.contains("$s")) {
                                    filteredModelList.add(model)
                                }
                            }
                            filterAdapter.animateTo(filteredModelList)
                        }
                    }
                    // Clearing the text hides the delete icon; any typed character shows it.
                    deleteIconView?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    this@BaseSearchBox.onTextChanged(s, start, before, count)
                }
            })

            searchEditText?.setOnEditorActionListener(object: TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // The keyword is stored in SearchHistoryTable before searchListener runs, then
                    // history is hidden; every action id is consumed because true is returned for
                    // all of them.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideSoftInput()
                        SearchHistoryTable.insert(v.text.toString())
                        searchListener(v.text.toString())
                        visibleHistory(false)
                    }
                    return true
                }
            })

        } else {
            searchEditText?.setOnEditorActionListener(object: TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Plain mode consumes only the search action and never calls searchListener;
                    // other actions return false for default handling.
                    return when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            hideSoftInput()
                            return true
                        }
                        else -> false
                    }
                }
            })
            searchEditText?.onFocusChangeListener = object: OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        hideSoftInput()
                    }
                    this@BaseSearchBox.onFocusChange(hasFocus)
                    for (listener in editTextFocusChangeListeners) {
                        listener.onFocusChange(v, hasFocus)
                    }
                }
            }
            searchEditText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@BaseSearchBox.onTextChanged(s, start, before, count)
                }
            })
        }

        // Requesting focus fires the edit text's focus listener, which in history mode opens the
        // history list.
        searchIconView?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                searchEditText?.requestFocus()
            }
        })
        deleteIconView?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing triggers the text watcher, which hides the delete icon in history mode.
                searchEditText?.text?.clear()
            }
        })

    }

    /**
     * Unlike visibleHistory(false), this also re-enables the pager's swiping and
     * SwipeRefreshLayouts.
     */
    fun hideCandidates() {
        historyLayout?.visibility = View.GONE
        visiblePagerItems(true)
        targetView?.visibility = View.VISIBLE
        historyLayout?.requestFocus()
    }

    /**
     * Calls the onFocusChange hook directly with false; the registered
     * editTextFocusChangeListeners are not called here.
     */
    fun clearSearchFocus() {
        historyLayout?.requestFocus()
        visiblePagerItems(true)
        visibleHistory(false)
        onFocusChange(false)
        hideSoftInput()
    }

    fun visibleHistory(visible: Boolean) {
        historyLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        targetView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing unless the direct parent is a ControlViewPager.
     */
    private fun visiblePagerItems(visible: Boolean) {
        val parent = parent
        if (parent is ControlViewPager) {
            parent.swipeEnabled = visible
            visibleViews(visible, parent)
        }
    }

    /**
     * Recursive walk: a SwipeRefreshLayout is toggled but not searched further, while every other
     * ViewGroup, including this box, is descended into.
     */
    private fun visibleViews(visible: Boolean, parent: ViewGroup) {
        for (i in 0..parent.childCount - 1) {
            val v = parent.getChildAt(i)
            if (v is SwipeRefreshLayout) {
                v.visibility = if (visible) View.VISIBLE else View.GONE
            } else if (v is ViewGroup) {
                visibleViews(visible, v)
            }
        }
    }

    /**
     * Subclass hooks; onTextChanged runs after history filtering and delete-icon updates in
     * history mode.
     */
    protected open fun onFocusChange(hasFocus: Boolean) {}
    protected open fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * If no recycler view is assigned, the adapter is dropped without a click listener. A clicked
     * item reports its keyword but, unlike the IME search, does not insert into SearchHistoryTable
     * or hide the history list.
     */
    fun setAdapter(adapter: FilterAdapter<*, SearchHistoryTable>) {
        if (searchHistoryRecyclerView != null) {
            adapter.onItemClickListener = object: ItemRecyclerViewAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    val model = adapter.getItem(position)
                    val keyword = model.keyword
                    searchListener(keyword)
                    hideSoftInput()
                }
            }
            searchHistoryRecyclerView!!.adapter = adapter
        }
    }

    /**
     * Adds alongside the internal watcher set by initView, so both run.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        searchEditText?.addTextChangedListener(watcher)
    }

    /**
     * An EditText holds one editor action listener, so calling this after initView replaces the
     * internal one, and history mode then stops recording searches.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        searchEditText?.setOnEditorActionListener(listener)
    }

    fun setText(text: CharSequence?) {
        searchEditText?.setText(text)
    }

    /**
     * No-op when no edit text is assigned.
     */
    internal fun hideSoftInput() {
        searchEditText?.let { context.hideSoftInput(it) }
    }

    fun addOnEditTextFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        editTextFocusChangeListeners.add(focusChangeListener)
    }

    /**
     * Wraps the lambda in a new listener that is not returned, so it cannot later be passed to
     * removeOnEditTextFocusChangeListener.
     */
    fun addOnEditTextFocusChangeListener(focusChangeListener: (v: View?, hasFocus: Boolean) -> Unit) {
        editTextFocusChangeListeners.add(OnFocusChangeListener(focusChangeListener))
    }

    fun removeOnEditTextFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        editTextFocusChangeListeners.remove(focusChangeListener)
    }
}
