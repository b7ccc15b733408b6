/*
 * Binds the barcode scan layout's views. A static table gives five view ids slots 1 to 5, and
 * mapBindings fills a six-slot array from the root. The private constructor casts each slot to its
 * view type and passes it to the parent, keeping the RelativeLayout at slot 0 as its own root
 * field. With no variables, the binding only tracks a dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

import jp.co.dorbetia.R;

public class FragmentBarcodeScanBindingImpl extends FragmentBarcodeScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes read in the private constructor. For example,
        // R.id.bottomMask maps to 5, so bindings[5] becomes the bottomMask argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.preview, 3);
        sViewsWithIds.put(R.id.topMask, 4);
        sViewsWithIds.put(R.id.bottomMask, 5);
    }
    /**
     * Starts at -1 so the binding counts as dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public FragmentBarcodeScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are the five mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextureView) bindings[3]
            , (CenterTitleToolBar) bindings[2]
            , (View) bindings[4]
            );
        // Slot 0 is the root view. It is cast to RelativeLayout, so the layout's root must stay
        // that type.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards every access to the flag, so a change on one thread is visible
        // on others.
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
