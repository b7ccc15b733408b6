/*
 * Declares the product detail binding: final fields for the item detail layout's views plus a
 * protected Product that the subclass renders into the name, price, point, favorite count and
 * product number texts. Callers get an instance through bind, which passes the layout resource id
 * to the library, and then call setProduct. The subclass's executeBindings reads mProduct when the
 * library runs a rebind.
 */
package jp.co.dorbetia.app.databinding;

import android.view.View;

import com.bridetro.appcommon.model.entity.Product;

import jp.co.dorbetia.R;

public abstract class FragmentItemDetailBinding extends android.databinding.ViewDataBinding {
  /**
   * The view fields are public so fragments can use them directly. Each reference is assigned once
   * in the constructor and never changes afterwards.
   */
  public final jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView colorSizeModal;
  public final com.bridetro.appcommon.view.FontTextView discountRate;
  public final android.widget.ImageView favoriteButton;
  public final com.bridetro.appcommon.view.FontTextView favoriteCount;
  public final jp.co.dorbetia.app.view.item_detail.FullscreenImagePagerView fullscreenImagePager;
  public final jp.co.dorbetia.app.view.item_detail.ProductDetailImageOverlayView imageOverlay;
  public final com.bridetro.appcommon.view.FlexibleHeightViewPager imageViewPager;
  public final com.bridetro.appcommon.view.item_detail.DescriptionView itemDescription;
  public final com.bridetro.appcommon.view.item_detail.ExpandableHeader itemDescriptionHeader;
  public final com.bridetro.appcommon.view.item_detail.DetailView itemDetailInfo;
  public final com.bridetro.appcommon.view.item_detail.ExpandableHeader itemDetailInfoHeader;
  public final com.bridetro.appcommon.view.FontTextView itemName;
  public final com.bridetro.appcommon.view.item_detail.SizeView itemSize;
  public final com.bridetro.appcommon.view.item_detail.ExpandableHeader itemSizeHeader;
  public final android.widget.Button modalButton;
  public final jp.co.dorbetia.app.view.item_detail.NavBar navbar;
  public final android.widget.RelativeLayout overlay;
  public final android.widget.ProgressBar overlayProgressBar;
  public final com.bridetro.appcommon.view.FontTextView overlayText;
  public final com.bridetro.appcommon.view.FontTextView pointInfo;
  public final com.bridetro.appcommon.view.FontTextView price;
  public final com.bridetro.appcommon.view.FontTextView productNoHyphen;
  public final com.bridetro.appcommon.view.FontTextView recommendHeader;
  public final android.view.View recommendHeaderDividerBottom;
  public final android.view.View recommendHeaderDividerTop;
  public final com.bridetro.appcommon.view.DotIndicatorView recommendIndicatorView;
  public final com.bridetro.appcommon.view.item_detail.MeasurableViewPager recommendViewPager;
  public final com.bridetro.appcommon.view.FontTextView reserveDateView;
  public final android.widget.RelativeLayout reserveLayout;
  public final com.bridetro.appcommon.view.FontTextView reserveTitleView;
  public final com.bridetro.appcommon.view.FontTextView returnability;
  public final com.bridetro.appcommon.view.FontTextView saleLabel;
  public final android.widget.ScrollView scrollView;
  public final jp.co.dorbetia.app.view.item_detail.ShippingInfoView shippingInfo;
  public final com.bridetro.appcommon.view.FontTextView tax;
  /**
   * Assigned only through setProduct, or through setVariable with id 1. It is read by the subclass
   * when bindings execute. It may be null, which yields null texts, a hidden point line and a "-"
   * price.
   */
  protected Product mProduct;
  protected FragmentItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout buttonContainer, jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView colorSizeModal, com.bridetro.appcommon.view.FontTextView discountRate, android.widget.ImageView favoriteButton, android.widget.LinearLayout favoriteButtonContainer, com.bridetro.appcommon.view.FontTextView favoriteCount, jp.co.dorbetia.app.view.item_detail.FullscreenImagePagerView fullscreenImagePager, jp.co.dorbetia.app.view.item_detail.ProductDetailImageOverlayView imageOverlay, com.bridetro.appcommon.view.FlexibleHeightViewPager imageViewPager, com.bridetro.appcommon.view.item_detail.DescriptionView itemDescription, com.bridetro.appcommon.view.item_detail.ExpandableHeader itemDescriptionHeader, com.bridetro.appcommon.view.item_detail.DetailView itemDetailInfo, com.bridetro.appcommon.view.item_detail.ExpandableHeader itemDetailInfoHeader, com.bridetro.appcommon.view.FontTextView itemDetailProductCode, com.bridetro.appcommon.view.FontTextView itemName, com.bridetro.appcommon.view.item_detail.SizeView itemSize, com.bridetro.appcommon.view.item_detail.ExpandableHeader itemSizeHeader, android.widget.Button modalButton, jp.co.dorbetia.app.view.item_detail.NavBar navbar, android.widget.RelativeLayout overlay, android.widget.ProgressBar overlayProgressBar, com.bridetro.appcommon.view.FontTextView overlayText, com.bridetro.appcommon.view.FontTextView pointInfo, com.bridetro.appcommon.view.FontTextView price, com.bridetro.appcommon.view.FontTextView productNoHyphen, com.bridetro.appcommon.view.FontTextView recommendHeader, android.view.View recommendHeaderDividerBottom, android.view.View recommendHeaderDividerTop, com.bridetro.appcommon.view.DotIndicatorView recommendIndicatorView, com.bridetro.appcommon.view.item_detail.MeasurableViewPager recommendViewPager, com.bridetro.appcommon.view.FontTextView reserveAttention2Label, com.bridetro.appcommon.view.FontTextView reserveAttention3Label, com.bridetro.appcommon.view.FontTextView reserveDateLabel, com.bridetro.appcommon.view.FontTextView reserveDateView, android.widget.RelativeLayout reserveLayout, com.bridetro.appcommon.view.FontTextView reserveTitleView, com.bridetro.appcommon.view.FontTextView returnability, com.bridetro.appcommon.view.FontTextView saleLabel, android.widget.ScrollView scrollView, jp.co.dorbetia.app.view.item_detail.ShippingInfoView shippingInfo, com.bridetro.appcommon.view.FontTextView tax
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSizeModal = colorSizeModal;
    this.discountRate = discountRate;
    this.favoriteButton = favoriteButton;
    this.favoriteCount = favoriteCount;
    this.fullscreenImagePager = fullscreenImagePager;
    this.imageOverlay = imageOverlay;
    this.imageViewPager = imageViewPager;
    this.itemDescription = itemDescription;
    this.itemDescriptionHeader = itemDescriptionHeader;
    this.itemDetailInfo = itemDetailInfo;
    this.itemDetailInfoHeader = itemDetailInfoHeader;
    this.itemName = itemName;
    this.itemSize = itemSize;
    this.itemSizeHeader = itemSizeHeader;
    this.modalButton = modalButton;
    this.navbar = navbar;
    this.overlay = overlay;
    this.overlayProgressBar = overlayProgressBar;
    this.overlayText = overlayText;
    this.pointInfo = pointInfo;
    this.price = price;
    this.productNoHyphen = productNoHyphen;
    this.recommendHeader = recommendHeader;
    this.recommendHeaderDividerBottom = recommendHeaderDividerBottom;
    this.recommendHeaderDividerTop = recommendHeaderDividerTop;
    this.recommendIndicatorView = recommendIndicatorView;
    this.recommendViewPager = recommendViewPager;
    this.reserveDateView = reserveDateView;
    this.reserveLayout = reserveLayout;
    this.reserveTitleView = reserveTitleView;
    this.returnability = returnability;
    this.saleLabel = saleLabel;
    this.scrollView = scrollView;
    this.shippingInfo = shippingInfo;
    this.tax = tax;
  }
  /**
   * The subclass stores the product, raises its dirty bit and requests a rebind. The views change
   * when the library later runs executeBindings; executePendingBindings forces that run.
   */
  public abstract void setProduct(Product Product);
  /**
   * Binds an already inflated view using the default component registered with DataBindingUtil, by
   * delegating to the two-argument form.
   */
  public static FragmentItemDetailBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentItemDetailBinding bind(android.view.View view, Object component) {
    // The layout resource id tells the library which binding class to construct for this view.
    return (FragmentItemDetailBinding)bind(component, view, R.layout.fragment_item_detail);
  }
}
