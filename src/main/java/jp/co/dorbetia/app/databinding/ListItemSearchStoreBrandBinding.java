/*
 * Abstract base binding for a store brand list item. It passes the root view and local field count
 * to ViewDataBinding, and a subclass constructs it with views from its own layout.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemSearchStoreBrandBinding extends ViewDataBinding {
    protected ListItemSearchStoreBrandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , FontTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
