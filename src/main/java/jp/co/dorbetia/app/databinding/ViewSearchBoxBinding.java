/*
 * Abstract binding for a search box layout. Its constructor receives the icon views, the wrapper
 * and history layouts, the edit text and the history RecyclerView, and hands the binding
 * component, root view and local field count to ViewDataBinding.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.FontEditTextView;

public abstract class ViewSearchBoxBinding extends ViewDataBinding {
    protected ViewSearchBoxBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView deleteIconView
        , LinearLayout editTextWrapper
        , LinearLayout historyLayout
        , FontEditTextView searchEditText
        , RecyclerView searchHistoryRecyclerView
        , ImageView searchIconView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
