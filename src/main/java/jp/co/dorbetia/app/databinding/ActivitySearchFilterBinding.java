/*
 * Declares the abstract binding type for the search filter layout. Its protected constructor
 * receives the layout's app bar, button row, expandable list, reset and submit buttons, and
 * toolbar, and passes the binding component, root view and local field count up to
 * ViewDataBinding.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

public abstract class ActivitySearchFilterBinding extends ViewDataBinding {
  protected ActivitySearchFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout buttonLayout,
      ExpandableListView expandableListView, Button resetButton, Button submitButton,
      CenterTitleToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
