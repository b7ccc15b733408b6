/*
 * Resolves the search result pager layout into a seven-slot view array and passes the views, cast
 * to their widget types, to the base binding. The layout has no binding variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 * Construction ends with invalidateAll, which replaces the flag field's all-ones start value and
 * schedules the first binding pass, a pass that writes nothing.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerClickMoveTitleStrip;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.view.widget.ControlViewPager;

import jp.co.dorbetia.R;
import jp.co.dorbetia.app.view.CustomerToolBar;
import jp.co.dorbetia.app.view.SearchBox;

public class FragmentSearchResultPagerBindingImpl extends FragmentSearchResultPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleDividerView, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.pagerTitleStrip, 5);
        sViewsWithIds.put(R.id.searchBox, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentSearchResultPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 through 6, matching the highest index, 6, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from slot order, so each slot is cast to
        // the type its position expects. For example, slot 5 becomes the title strip and slot 6
        // becomes the search box.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (PagerClickMoveTitleStrip) bindings[5]
            , (SearchBox) bindings[6]
            , (View) bindings[2]
            , (CustomerToolBar) bindings[3]
            , (ControlViewPager) bindings[4]
            );
        // appBarLayout is a base-class field and can be used here because super has already
        // assigned it. Its tag and the root's tag are cleared.
        this.appBarLayout.setTag(null);        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after every field assignment, because it can schedule a pass over the bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronised with the writers, so a flag set by invalidateAll on another thread is
            // visible here.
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
            // Clears the flag without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
