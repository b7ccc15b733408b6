/*
 * Concrete binding for the shop-with-distance row. mapBindings walks the inflated tree into three
 * slots: slots 1 and 2 become distanceView and shopNameView, and slot 0 is the RelativeLayout
 * root. The constructor ends with invalidateAll, which sets the dirty flag and requests a rebind
 * that later just clears it again.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.view.FontTextView;

import jp.co.dorbetia.R;

public class ListItemShopWithDistanceBindingImpl extends ListItemShopWithDistanceBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Id-to-slot table read by mapBindings. The slot numbers here must match the indexes cast
        // in the private constructor; for example, shopNameView goes to slot 2 and is passed as
        // the second view argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.distanceView, 1);
        viewsWithIds.put(R.id.shopNameView, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ListItemShopWithDistanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ListItemShopWithDistanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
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
                // Any nonzero flag, including the initial -1L, means executeBindings has not run
                // since the last invalidation.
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
