/*
 * Base binding for an area list item. It exposes a single name text view, which a subclass assigns
 * once through the protected constructor.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemSearchAreaBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView nameView;
    protected ListItemSearchAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }
}
