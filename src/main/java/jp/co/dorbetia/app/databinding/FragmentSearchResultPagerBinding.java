/*
 * Base binding for the search result pager screen. It exposes the app bar, the pager title strip,
 * the search box, the custom toolbar and the view pager as final fields, which a subclass fills
 * through the protected constructor from views it has resolved in the inflated layout.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerClickMoveTitleStrip;
import android.view.View;

import com.bridetro.appcommon.view.widget.ControlViewPager;

import jp.co.dorbetia.app.view.CustomerToolBar;
import jp.co.dorbetia.app.view.SearchBox;

public abstract class FragmentSearchResultPagerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final PagerClickMoveTitleStrip pagerTitleStrip;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final CustomerToolBar toolbar;
    @NonNull
    public final ControlViewPager viewPager;
    /**
     * Only subclasses call this. They cast each view from their binding array before passing it
     * in, and the shown subclass passes 0 as _localFieldCount.
     */
    protected FragmentSearchResultPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , PagerClickMoveTitleStrip pagerTitleStrip
        , SearchBox searchBox
        , View titleDividerView
        , CustomerToolBar toolbar
        , ControlViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.pagerTitleStrip = pagerTitleStrip;
        this.searchBox = searchBox;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
