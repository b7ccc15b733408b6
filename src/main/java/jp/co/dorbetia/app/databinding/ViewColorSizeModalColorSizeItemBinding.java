/*
 * Abstract binding for a modal color and size item that publishes two Button fields, a
 * FavoriteButtonView and two FontTextViews, each assigned once in the constructor. The binding
 * component, root view and local field count are handed up to ViewDataBinding before any field is
 * set.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.item_detail.FavoriteButtonView;

public abstract class ViewColorSizeModalColorSizeItemBinding extends ViewDataBinding {
    public final Button addToCart;
    public final FavoriteButtonView favoriteButton;
    public final FontTextView reservationText;
    public final FontTextView sizeStockText;
    public final Button stockButton;
    protected ViewColorSizeModalColorSizeItemBinding(Object bindingComponent, View root, int localFieldCount
        , Button addToCart
        , FavoriteButtonView favoriteButton
        , FontTextView reservationText
        , LinearLayout sizeStockReservationText
        , FontTextView sizeStockText
        , Button stockButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addToCart = addToCart;
        this.favoriteButton = favoriteButton;
        this.reservationText = reservationText;
        this.sizeStockText = sizeStockText;
        this.stockButton = stockButton;
    }
}
