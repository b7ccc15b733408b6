/*
 * Declares the favorites fragment's binding type. It exposes the views the fragment switches
 * between as public final fields: the empty-list message, an error view with a reload button, a
 * loading ProgressBar, the RecyclerView that shows the list, and the SwipeRefreshLayout around it.
 * The constructor hands the binding component, root and field count to ViewDataBinding and assigns
 * each of those five views to its field.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.bridetro.appcommon.view.FontTextView;
import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

import jp.co.dorbetia.app.view.MessageAndReloadButtonView;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
  public final FontTextView emptyMessage;

  public final MessageAndReloadButtonView errorMessage;

  public final ProgressBar loading;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters are in alphabetical order of name, so a caller must pass views by position in that
   * order rather than in layout order.
   */
  protected FragmentFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView emptyMessage, MessageAndReloadButtonView errorMessage, ProgressBar loading,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, CenterTitleToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.errorMessage = errorMessage;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
