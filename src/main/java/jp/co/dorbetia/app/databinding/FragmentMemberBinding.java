/*
 * Holds typed references to the member screen's view pager, tab strip and toolbar, so callers can
 * use them without looking up ids. A concrete subclass finds the views in the inflated layout and
 * passes them to the constructor, which stores them in final fields.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;
import com.bridetro.appcommon.view.widget.NoSwipeTabViewPager;

public abstract class FragmentMemberBinding extends ViewDataBinding {
    @NonNull
    public final NoSwipeTabViewPager memberViewPager;
    @NonNull
    public final TabLayout slidingTabs;
    @NonNull
    public final CenterTitleToolBar toolbar;

    /**
     * Hands the root and the field count to the binding base class first, then stores each view.
     */
    protected FragmentMemberBinding(Object bindingComponent, View root, int localFieldCount,
                                    NoSwipeTabViewPager memberViewPager, TabLayout slidingTabs, CenterTitleToolBar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.memberViewPager = memberViewPager;
        this.slidingTabs = slidingTabs;
        this.toolbar = toolbar;
    }
}
