/*
 * Builds the product-code search binding. mapBindings fills a ten-slot array in which slot 0 is
 * the root LinearLayout and slots 1 to 9 run from the toolbar to the permission text, as assigned
 * in the static id table. The private constructor casts each slot into the parent's fields, clears
 * the root's binding tag, links the root to this binding and schedules a first pass. The layout
 * has no variables, so each pass only resets the dirty flag.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import jp.co.dorbetia.R;

public class FragmentSearchByCodeBindingImpl extends FragmentSearchByCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1; the highest slot, 9, sets the array
        // size of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.launchCamera, 3);
        sViewsWithIds.put(R.id.productCodeNote, 4);
        sViewsWithIds.put(R.id.productCodeInput, 5);
        sViewsWithIds.put(R.id.nextButton, 6);
        sViewsWithIds.put(R.id.locationPermissionStatus, 7);
        sViewsWithIds.put(R.id.locationPermissionCheckIcon, 8);
        sViewsWithIds.put(R.id.locationPermissionText, 9);
    }
    /**
     * -1 marks everything dirty, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchByCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast type must match the view class in the layout; a mismatch throws ClassCastException
     * when the binding is created.
     */
    private FragmentSearchByCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (com.bridetro.appcommon.view.SelectionChangeListenableFontEditText) bindings[5]
            , (com.bridetro.appcommon.view.FontTextView) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (com.bridetro.appcommon.view.widget.CenterTitleToolBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * Reports true from creation, or after any invalidateAll, until executeBindings next clears
     * the flag.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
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
