/*
 * Binds the favorites fragment layout. A static table gives six view ids slots 1 to 6, and
 * mapBindings fills a seven-slot array from the root. The private constructor casts each slot and
 * passes the views to the parent in parameter order. The LinearLayout at slot 0 is kept as the
 * root field. With no variables, binding state is one dirty flag, set by invalidateAll and cleared
 * by executeBindings.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

import jp.co.dorbetia.R;
import jp.co.dorbetia.app.view.MessageAndReloadButtonView;

public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values index the array from mapBindings. Here the toolbar takes slot 1 and the list
        // views follow, so R.id.loading maps to 6 and bindings[6] is cast to ProgressBar in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyMessage, 4);
        sViewsWithIds.put(R.id.errorMessage, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    /**
     * Starts at -1, all bits set, so the binding is dirty before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots are the six mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read out of slot order to match the parent's alphabetical parameters. For
        // example, emptyMessage comes first but is read from bindings[4].
        super(bindingComponent, root, 0
            , (FontTextView) bindings[4]
            , (MessageAndReloadButtonView) bindings[5]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (CenterTitleToolBar) bindings[1]
            );
        // Slot 0 is the root view, cast to LinearLayout, so the layout's root must remain that
        // type.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, leaving hasPendingBindings true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the flag all hold the lock on this, so updates are seen across
        // threads.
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
        // Resetting to 0 is the whole rebind here, since the layout has no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
