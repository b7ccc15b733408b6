/*
 * Base binding for a category list item. It holds an image view and a name text view, both
 * assigned once from arguments that a subclass passes to the protected constructor.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemSearchCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FontTextView nameView;
    protected ListItemSearchCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , FontTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
    }
}
