/*
 * Resolves the store-by-location search layout into a six-slot view array. It keeps the root
 * LinearLayout and the AppBarLayout as private fields and passes the map, the list, the search box
 * and the toolbar to the base binding. With no layout variables, the dirty-flag methods only
 * raise, report and clear one flag, and executeBindings writes to no view.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;
import com.google.android.gms.maps.MapView;

import jp.co.dorbetia.R;
import jp.co.dorbetia.app.view.SearchBox;

public class FragmentStoreSearchByLocationBindingImpl extends FragmentStoreSearchByLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.searchBox, 3);
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Kept privately because the base class exposes no app bar field. Its only use is having its
     * tag cleared in the constructor.
     */
    @NonNull
    private final AppBarLayout mboundView1;

    public FragmentStoreSearchByLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStoreSearchByLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: map from 4, list from 5, search box
        // from 3, toolbar from 2.
        super(bindingComponent, root, 0
            , (MapView) bindings[4]
            , (RecyclerView) bindings[5]
            , (SearchBox) bindings[3]
            , (CenterTitleToolBar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called once every field is set. It replaces the all-ones start value of the flag and
        // schedules the first pass.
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
            // Reads under the lock that invalidateAll and executeBindings also take.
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
            // Only the flag is reset; there are no variables to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
