/*
 * Abstract binding for a store-type header list item that exposes its single FontTextView as the
 * public textView field, set once from the constructor argument.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemShopSearchByStoreTypeHeaderBinding extends ViewDataBinding {
    public final FontTextView textView;
    protected ListItemShopSearchByStoreTypeHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , FontTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
