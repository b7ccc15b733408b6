/*
 * Concrete binding for the modal color and size item. mapBindings collects seven slots from the
 * inflated tree: slot 0 is the RelativeLayout root, and slots 1 to 6 are handed to the base
 * constructor in its parameter order. invalidateAll then marks the binding dirty and requests a
 * rebind, whose executeBindings only resets the flag.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.item_detail.FavoriteButtonView;

import jp.co.dorbetia.R;

public class ViewColorSizeModalColorSizeItemBindingImpl extends ViewColorSizeModalColorSizeItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sizeStockReservationText, 1);
        viewsWithIds.put(R.id.sizeStockText, 2);
        viewsWithIds.put(R.id.reservationText, 3);
        viewsWithIds.put(R.id.addToCart, 4);
        viewsWithIds.put(R.id.stockButton, 5);
        viewsWithIds.put(R.id.favoriteButton, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ViewColorSizeModalColorSizeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ViewColorSizeModalColorSizeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; for example,
        // addToCart comes from slot 4 and the sizeStockReservationText layout from slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (FavoriteButtonView) bindings[6]
            , (FontTextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (FontTextView) bindings[2]
            , (Button) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
