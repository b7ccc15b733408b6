/*
 * Abstract binding for a modal color entry that exposes an image view, a name text view and the
 * sizes LinearLayout as public final fields. Each is assigned once from the constructor after the
 * base ViewDataBinding is set up.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ViewColorSizeModalItemBinding extends ViewDataBinding {
    public final ImageView colorImage;
    public final FontTextView colorName;
    public final LinearLayout sizes;
    protected ViewColorSizeModalItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView colorImage
        , FontTextView colorName
        , LinearLayout sizes
    ) {
        super(bindingComponent, root, localFieldCount);
        this.colorImage = colorImage;
        this.colorName = colorName;
        this.sizes = sizes;
    }
}
