/*
 * Abstract binding for a store list item layout whose constructor passes the binding component,
 * root view and local field count up to ViewDataBinding.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemSearchStoreByAreaStoreBinding extends ViewDataBinding {
    protected ListItemSearchStoreByAreaStoreBinding(Object bindingComponent, View root, int localFieldCount
        , FontTextView brandName
        , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
