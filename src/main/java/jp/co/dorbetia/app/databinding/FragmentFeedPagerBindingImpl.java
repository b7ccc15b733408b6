/*
 * Binds the feed pager layout, which has no variables. It collects the layout's views into an
 * array by index, passes them to the parent constructor, and keeps one dirty bit so the library's
 * rebind cycle still runs and clears itself.
 */
package jp.co.dorbetia.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import jp.co.dorbetia.R;

public class FragmentFeedPagerBindingImpl extends FragmentFeedPagerBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array. Slots 1 and 2 (app bar, pager) have no entry and
   * are located through their binding tags, and slot 0 holds the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleDividerView, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.pagerTitleStrip, 5);
    sViewsWithIds.put(R.id.gridLayoutChangeView, 6);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
   */
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout rootView;

  public FragmentFeedPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus six views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentFeedPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.support.design.widget.AppBarLayout) bindings[1]
        , (android.support.v4.view.ViewPager) bindings[2]
        , (com.bridetro.appcommon.view.widget.LineUpButton) bindings[6]
        , (android.support.v4.view.PagerClickMoveTitleStrip) bindings[5]
        , (android.view.View) bindings[3]
        , (jp.co.dorbetia.app.view.CustomerToolBar) bindings[4]
        );
    // Clears the binding tags that located these views, freeing each view's tag for other uses.
    this.appBarLayout.setTag(null);
    this.feedViewPager.setTag(null);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and executeBindings resets it to zero.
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
