/*
 * Ties the search filter layout's views to its binding. The static table gives each view id a
 * slot, mapBindings fills a seven-slot array from the root view, and the private constructor casts
 * each slot to its view type and passes it to the parent. The layout has no variables or observed
 * fields, so binding work only tracks a dirty flag: invalidateAll sets it, and executeBindings
 * clears it.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

import jp.co.dorbetia.R;

public class ActivitySearchFilterBindingImpl extends ActivitySearchFilterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are indexes into the array from mapBindings. Each index
        // must match the cast used for it in the private constructor, or a ClassCastException
        // follows when the layout's view type changes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.expandableListView, 3);
        sViewsWithIds.put(R.id.button_layout, 4);
        sViewsWithIds.put(R.id.resetButton, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
    }
    /**
     * Starts at -1 (all bits set), so the binding counts as dirty even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ActivitySearchFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 7 is the six mapped ids plus the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (ExpandableListView) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (CenterTitleToolBar) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then sets the flag to
        // 0x1 and requests a rebind, so hasPendingBindings reports true until executeBindings
        // clears it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written under the lock on this, so a change made on one thread
        // is seen by another.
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
