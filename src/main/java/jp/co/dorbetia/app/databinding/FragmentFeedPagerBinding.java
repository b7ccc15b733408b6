/*
 * Declares a data-binding view holder for the feed pager screen that exposes the app bar and the
 * view pager as final fields. The subclass fills these fields from the inflated layout.
 */
package jp.co.dorbetia.app.databinding;

import android.view.View;

public abstract class FragmentFeedPagerBinding extends android.databinding.ViewDataBinding {
  public final android.support.design.widget.AppBarLayout appBarLayout;
  public final android.support.v4.view.ViewPager feedViewPager;
  /**
   * Only the app bar and the pager are stored as fields; the other view arguments are not kept.
   */
  protected FragmentFeedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.support.design.widget.AppBarLayout appBarLayout, android.support.v4.view.ViewPager feedViewPager, com.bridetro.appcommon.view.widget.LineUpButton gridLayoutChangeView, android.support.v4.view.PagerClickMoveTitleStrip pagerTitleStrip, android.view.View titleDividerView, jp.co.dorbetia.app.view.CustomerToolBar toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.feedViewPager = feedViewPager;
  }
}
