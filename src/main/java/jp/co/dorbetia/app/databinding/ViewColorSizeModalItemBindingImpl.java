/*
 * Concrete binding for the modal color entry. mapBindings fills four slots: the RelativeLayout
 * root in slot 0, and colorName, colorImage and sizes in slots 1 to 3. The private constructor
 * reorders these into the base class's image, name and layout parameters. After the root is
 * tagged, invalidateAll marks the binding dirty and requests a rebind.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.view.FontTextView;

import jp.co.dorbetia.R;

public class ViewColorSizeModalItemBindingImpl extends ViewColorSizeModalItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers follow the order registered here, so colorImage is slot 2 even though it is
        // the first view argument passed to the base constructor.
        viewsWithIds.put(R.id.colorName, 1);
        viewsWithIds.put(R.id.colorImage, 2);
        viewsWithIds.put(R.id.sizes, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ViewColorSizeModalItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ViewColorSizeModalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (FontTextView) bindings[1]
            , (LinearLayout) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because hasPendingBindings and
        // executeBindings read and reset it under the same lock; requestRebind runs after the lock
        // is released.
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
