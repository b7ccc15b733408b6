/*
 * Declares the barcode scan screen's binding type, which exposes the camera preview TextureView,
 * the toolbar, and the top and bottom mask views as public final fields. The constructor passes
 * the binding component, root and field count up to ViewDataBinding, then stores each view that
 * has a matching field.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import com.bridetro.appcommon.view.widget.CenterTitleToolBar;

public abstract class FragmentBarcodeScanBinding extends ViewDataBinding {
  public final LinearLayout bottomMask;

  public final TextureView preview;

  public final CenterTitleToolBar toolbar;

  public final View topMask;

  protected FragmentBarcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout bottomMask, TextureView preview, CenterTitleToolBar toolbar,
      View topMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMask = bottomMask;
    this.preview = preview;
    this.toolbar = toolbar;
    this.topMask = topMask;
  }
}
