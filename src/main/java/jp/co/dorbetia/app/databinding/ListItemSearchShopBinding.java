/*
 * Base binding for a shop list item. It exposes name and address text views, which a subclass
 * supplies once through the protected constructor.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemSearchShopBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView addressView;
    @NonNull
    public final FontTextView nameView;
    protected ListItemSearchShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView addressView
        , FontTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
        this.nameView = nameView;
    }
}
