/*
 * Concrete binding for the header item, whose root view is the text view itself. mapBindings fills
 * a one-slot array, slot 0 becomes textView, and invalidateAll then schedules a rebind. With no
 * stored variables or observed fields, rebinding only resets the dirty flag.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bridetro.appcommon.view.FontTextView;

public class ListItemShopSearchByStoreTypeHeaderBindingImpl extends ListItemShopSearchByStoreTypeHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view inside the root needs an id mapping; the only slot, 0, holds the root.
     */
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ListItemShopSearchByStoreTypeHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ListItemShopSearchByStoreTypeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FontTextView) bindings[0]
        );
        // Clears the tag on the root text view after mapping; setRootTag then records this binding
        // on the same view.
        this.textView.setTag(null);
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
        // Accepts any variable id and returns true without storing the value.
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
