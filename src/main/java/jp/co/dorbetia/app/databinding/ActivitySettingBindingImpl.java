/*
 * Builds the settings screen binding. A static table maps nineteen view ids to slots 1 to 19, and
 * mapBindings walks the root view to fill a twenty-slot array. The private constructor then casts
 * each slot and hands it to the parent in parameter order. With no variables or observed fields,
 * the only state is a dirty flag: invalidateAll sets it, and executeBindings clears it.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

import jp.co.dorbetia.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index that the private constructor reads back. For example,
        // R.id.appPolicy maps to 18, which is why bindings[18] is passed as the appPolicy argument
        // even though it is second in the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loginForm, 3);
        sViewsWithIds.put(R.id.loginButton, 4);
        sViewsWithIds.put(R.id.registerLayout, 5);
        sViewsWithIds.put(R.id.nameView, 6);
        sViewsWithIds.put(R.id.memberUpdate, 7);
        sViewsWithIds.put(R.id.passwordUpdate, 8);
        sViewsWithIds.put(R.id.mailSetting, 9);
        sViewsWithIds.put(R.id.logoutView, 10);
        sViewsWithIds.put(R.id.withdrawal, 11);
        sViewsWithIds.put(R.id.pointRule, 12);
        sViewsWithIds.put(R.id.pointServiceAbout, 13);
        sViewsWithIds.put(R.id.privacyPolicy, 14);
        sViewsWithIds.put(R.id.question, 15);
        sViewsWithIds.put(R.id.inquiry, 16);
        sViewsWithIds.put(R.id.onlineStoreInquiry, 17);
        sViewsWithIds.put(R.id.appPolicy, 18);
        sViewsWithIds.put(R.id.appVersion, 19);
    }
    /**
     * Begins as -1, all bits set, so the binding is dirty from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots covers the nineteen mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root view, cast to LinearLayout and passed as rootLayout. No separate
        // root field is kept, and the root's layout must stay a LinearLayout or this cast fails.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FontTextView) bindings[18]
            , (FontTextView) bindings[19]
            , (FontTextView) bindings[16]
            , (Button) bindings[4]
            , (LinearLayout) bindings[3]
            , (FontTextView) bindings[10]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[17]
            , (FontTextView) bindings[8]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[13]
            , (FontTextView) bindings[14]
            , (FontTextView) bindings[15]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (CenterTitleToolBar) bindings[2]
            , (FontTextView) bindings[11]
            );
        // The root view is reached through the inherited rootLayout field, because slot 0 is
        // stored there. setRootTag then links this binding to the root, and invalidateAll sets the
        // flag to 0x1 and requests a rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to the flag holds the lock on this, so updates are seen across threads.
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
            // Clearing to 0 is all a rebind does here, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
