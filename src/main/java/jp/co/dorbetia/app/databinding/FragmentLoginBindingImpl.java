/*
 * Binds the login layout as a plain view holder. The static id table tells mapBindings which views
 * to collect into a sixteen-slot array, and the private constructor casts each slot to its parent
 * parameter. The dirty-flag methods run the library's rebind cycle, which has no expressions to
 * apply and only clears the single flag.
 */
package jp.co.dorbetia.app.databinding;

import android.view.View;

import jp.co.dorbetia.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each of the fifteen non-root views is located by its id, and slot 0 holds the root
   * FrameLayout.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progress_layout, 1);
    sViewsWithIds.put(R.id.login_progress, 2);
    sViewsWithIds.put(R.id.email_login_form, 3);
    sViewsWithIds.put(R.id.not_login_message, 4);
    sViewsWithIds.put(R.id.email_view, 5);
    sViewsWithIds.put(R.id.password_view, 6);
    sViewsWithIds.put(R.id.email_sign_in_button, 7);
    sViewsWithIds.put(R.id.forgot_id_password_view, 8);
    sViewsWithIds.put(R.id.sign_up_button, 9);
    sViewsWithIds.put(R.id.not_login_use_button, 10);
    sViewsWithIds.put(R.id.rule_link_view, 11);
    sViewsWithIds.put(R.id.not_union_view_layout, 12);
    sViewsWithIds.put(R.id.not_union_view, 13);
    sViewsWithIds.put(R.id.union_button, 14);
    sViewsWithIds.put(R.id.copyright, 15);
  }
  // views
  private final android.widget.FrameLayout rootView;
  /**
   * All bits stay set until invalidateAll narrows the value to 0x1. Any non-zero value makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  public FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices must line up with the parent constructor's parameter order. A wrong index
    // either fails the cast or hands the wrong view to a field of the same type.
    super(bindingComponent, root, 0
        , (com.bridetro.appcommon.view.FontTextView) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Button) bindings[7]
        , (com.bridetro.appcommon.view.FontEditTextView) bindings[5]
        , (com.bridetro.appcommon.view.FontTextView) bindings[8]
        , (android.widget.ProgressBar) bindings[2]
        , (com.bridetro.appcommon.view.FontTextView) bindings[4]
        , (android.widget.Button) bindings[10]
        , (com.bridetro.appcommon.view.FontTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (com.bridetro.appcommon.view.FontEditTextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.bridetro.appcommon.view.FontTextView) bindings[11]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[14]
        );
    this.rootView = (android.widget.FrameLayout) bindings[0];
    // Only the root's binding tag is cleared; the other views were located by id.
    this.rootView.setTag(null);
    setRootTag(root);
    // Requests one rebind, so hasPendingBindings turns false only after executeBindings has run.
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
        // With no expressions to apply, clearing the flag is the whole pass.
        mDirtyFlags = 0;
    }
  }
}
