/*
 * Concrete binding for the search box. mapBindings walks the inflated tree into seven slots: the
 * LinearLayout root in slot 0 and six id-mapped views in slots 1 to 6, which the private
 * constructor casts and passes to the base class. invalidateAll then sets the dirty flag and
 * schedules a rebind. executeBindings only clears that flag, so the binding never writes to the
 * views itself.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.FontEditTextView;

import jp.co.dorbetia.R;

public class ViewSearchBoxBindingImpl extends ViewSearchBoxBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Registration order sets the slot numbers, from editTextWrapper at 1 through
        // searchHistoryRecyclerView at 6. Together with slot 0 for the root, this matches the size
        // of seven passed to mapBindings.
        viewsWithIds.put(R.id.editTextWrapper, 1);
        viewsWithIds.put(R.id.searchIconView, 2);
        viewsWithIds.put(R.id.searchEditText, 3);
        viewsWithIds.put(R.id.deleteIconView, 4);
        viewsWithIds.put(R.id.historyLayout, 5);
        viewsWithIds.put(R.id.searchHistoryRecyclerView, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ViewSearchBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ViewSearchBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: deleteIconView is slot 4, the wrapper
        // slot 1, the history layout slot 5, the edit text slot 3, the RecyclerView slot 6 and the
        // search icon slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (FontEditTextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
