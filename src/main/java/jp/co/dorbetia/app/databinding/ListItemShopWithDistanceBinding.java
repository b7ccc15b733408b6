/*
 * Abstract binding for a shop list row that holds its two FontTextViews, distanceView and
 * shopNameView, as public final fields assigned once in the constructor.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bridetro.appcommon.view.FontTextView;

public abstract class ListItemShopWithDistanceBinding extends ViewDataBinding {
    public final FontTextView distanceView;
    public final FontTextView shopNameView;
    protected ListItemShopWithDistanceBinding(Object bindingComponent, View root, int localFieldCount
        , FontTextView distanceView
        , FontTextView shopNameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.distanceView = distanceView;
        this.shopNameView = shopNameView;
    }
}
