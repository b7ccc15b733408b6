/*
 * Renders a Product into the item detail views. setProduct stores the product and raises dirty bit
 * 0x1, and invalidateAll raises 0x2; either one requests a rebind. The rebind snapshots and clears
 * the flags under the lock, reads the product's fields once, and derives the point text and
 * visibility and the price text. It then writes them to five text views. Bits 0x4 and 0x8 record
 * which price branch was taken, so the formatted price is built only when the retail price is not
 * zero.
 */
package jp.co.dorbetia.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.bridetro.appcommon.model.entity.Product;

import jp.co.dorbetia.R;

public class FragmentItemDetailBindingImpl extends FragmentItemDetailBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 6 to 41 are views found by id. Slots 1 to 5 (itemName, price, pointInfo,
   * productNoHyphen, favoriteCount) carry binding expressions and are found by their tags. Slot 0
   * is the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.navbar, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.imageViewPager, 8);
    sViewsWithIds.put(R.id.imageOverlay, 9);
    sViewsWithIds.put(R.id.tax, 10);
    sViewsWithIds.put(R.id.discountRate, 11);
    sViewsWithIds.put(R.id.saleLabel, 12);
    sViewsWithIds.put(R.id.itemDetailProductCode, 13);
    sViewsWithIds.put(R.id.reserveLayout, 14);
    sViewsWithIds.put(R.id.reserveTitleView, 15);
    sViewsWithIds.put(R.id.reserveDateLabel, 16);
    sViewsWithIds.put(R.id.reserveDateView, 17);
    sViewsWithIds.put(R.id.reserveAttention2Label, 18);
    sViewsWithIds.put(R.id.reserveAttention3Label, 19);
    sViewsWithIds.put(R.id.returnability, 20);
    sViewsWithIds.put(R.id.shippingInfo, 21);
    sViewsWithIds.put(R.id.itemDescriptionHeader, 22);
    sViewsWithIds.put(R.id.itemDescription, 23);
    sViewsWithIds.put(R.id.itemSizeHeader, 24);
    sViewsWithIds.put(R.id.itemSize, 25);
    sViewsWithIds.put(R.id.itemDetailInfoHeader, 26);
    sViewsWithIds.put(R.id.itemDetailInfo, 27);
    sViewsWithIds.put(R.id.recommendHeaderDividerTop, 28);
    sViewsWithIds.put(R.id.recommendHeader, 29);
    sViewsWithIds.put(R.id.recommendHeaderDividerBottom, 30);
    sViewsWithIds.put(R.id.recommendViewPager, 31);
    sViewsWithIds.put(R.id.recommendIndicatorView, 32);
    sViewsWithIds.put(R.id.buttonContainer, 33);
    sViewsWithIds.put(R.id.modalButton, 34);
    sViewsWithIds.put(R.id.favoriteButtonContainer, 35);
    sViewsWithIds.put(R.id.favoriteButton, 36);
    sViewsWithIds.put(R.id.colorSizeModal, 37);
    sViewsWithIds.put(R.id.fullscreenImagePager, 38);
    sViewsWithIds.put(R.id.overlay, 39);
    sViewsWithIds.put(R.id.overlayProgressBar, 40);
    sViewsWithIds.put(R.id.overlayText, 41);
  }
  // views
  private final RelativeLayout rootView;
  /**
   * All bits are set at first, so hasPendingBindings is true until the first rebind. Bit 0x1 means
   * the product changed, and 0x2 means everything is invalid.
   */
  private long mDirtyFlags = -1L;

  public FragmentItemDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 42 slots: the root, the five bound text views and 36 views found only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  private FragmentItemDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[33]
        , (jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView) bindings[37]
        , (com.bridetro.appcommon.view.FontTextView) bindings[11]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.LinearLayout) bindings[35]
        , (com.bridetro.appcommon.view.FontTextView) bindings[5]
        , (jp.co.dorbetia.app.view.item_detail.FullscreenImagePagerView) bindings[38]
        , (jp.co.dorbetia.app.view.item_detail.ProductDetailImageOverlayView) bindings[9]
        , (com.bridetro.appcommon.view.FlexibleHeightViewPager) bindings[8]
        , (com.bridetro.appcommon.view.item_detail.DescriptionView) bindings[23]
        , (com.bridetro.appcommon.view.item_detail.ExpandableHeader) bindings[22]
        , (com.bridetro.appcommon.view.item_detail.DetailView) bindings[27]
        , (com.bridetro.appcommon.view.item_detail.ExpandableHeader) bindings[26]
        , (com.bridetro.appcommon.view.FontTextView) bindings[13]
        , (com.bridetro.appcommon.view.FontTextView) bindings[1]
        , (com.bridetro.appcommon.view.item_detail.SizeView) bindings[25]
        , (com.bridetro.appcommon.view.item_detail.ExpandableHeader) bindings[24]
        , (android.widget.Button) bindings[34]
        , (jp.co.dorbetia.app.view.item_detail.NavBar) bindings[6]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.ProgressBar) bindings[40]
        , (com.bridetro.appcommon.view.FontTextView) bindings[41]
        , (com.bridetro.appcommon.view.FontTextView) bindings[3]
        , (com.bridetro.appcommon.view.FontTextView) bindings[2]
        , (com.bridetro.appcommon.view.FontTextView) bindings[4]
        , (com.bridetro.appcommon.view.FontTextView) bindings[29]
        , (android.view.View) bindings[30]
        , (android.view.View) bindings[28]
        , (com.bridetro.appcommon.view.DotIndicatorView) bindings[32]
        , (com.bridetro.appcommon.view.item_detail.MeasurableViewPager) bindings[31]
        , (com.bridetro.appcommon.view.FontTextView) bindings[18]
        , (com.bridetro.appcommon.view.FontTextView) bindings[19]
        , (com.bridetro.appcommon.view.FontTextView) bindings[16]
        , (com.bridetro.appcommon.view.FontTextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[14]
        , (com.bridetro.appcommon.view.FontTextView) bindings[15]
        , (com.bridetro.appcommon.view.FontTextView) bindings[20]
        , (com.bridetro.appcommon.view.FontTextView) bindings[12]
        , (android.widget.ScrollView) bindings[7]
        , (jp.co.dorbetia.app.view.item_detail.ShippingInfoView) bindings[21]
        , (com.bridetro.appcommon.view.FontTextView) bindings[10]
        );
    // Removes the binding tags from the five bound views and the root once they have been located.
    this.favoriteCount.setTag(null);
    this.itemName.setTag(null);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.pointInfo.setTag(null);
    this.price.setTag(null);
    this.productNoHyphen.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first rebind fills the views even if setProduct is never
    // called. With a null product the texts become null, the point line is GONE and the price
    // shows "-".
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void setProduct(Product Product) {
    // Assigned before the flag is raised, so any rebind that sees bit 0x1 reads this product.
    this.mProduct = Product;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Property id 1 is the same id that setVariable maps to the product.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 1 is recognised. Any other id stores nothing and returns false.
    if (1 == variableId) {
      setProduct((Product) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes the flags and clears them in one locked step. A setProduct that arrives during
        // this pass raises the bit again and triggers another pass, so the new product is not
        // skipped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass works from one product.
    com.bridetro.appcommon.model.entity.Product product = mProduct;
    java.lang.String productFavoriteCount = null;
    int productPointInt0 = 0;
    java.lang.String productProductName = null;
    boolean productRetailPriceInt0Int = false;
    java.lang.String productProductNoHyphen = null;
    boolean pointInfoPointInt0Int0 = false;
    java.lang.String pointInfoPointInt0ResourcesGetStringR_string_itemDetail_pointPointInt0Int0 = null;
    int productPointInt0Int0 = 0;
    int productRetailPriceInt0 = 0;
    int pointInfoPointInt0Int00 = 0;
    java.lang.String productRetailPriceInt0StringFormatProductRetailPriceInt0Int = null;
    java.lang.String priceRetailPriceInt0JavaLangStringFormatPriceRetailPriceInt0Java = null;

    // Bit 0x1 or 0x2 means the product or the whole layout changed, so every value derived from
    // the product is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null product the locals keep their defaults: null strings and 0 for point and
            // price.
            if (product != null) {
                // read product.showFavoriteCount()
                productFavoriteCount = product.showFavoriteCount();
                // read product.productName
                productProductName = product.getProductName();
                // read product.productNoHyphen
                productProductNoHyphen = product.getProductNoHyphen();
                // read product.point
                productPointInt0 = product.getPoint();
                // read product.retailPrice
                productRetailPriceInt0 = product.getRetailPrice();
            }


            // read product.point > 0
            pointInfoPointInt0Int0 = (productPointInt0 > productPointInt0Int0);
            // read @string/itemDetail_point
            pointInfoPointInt0ResourcesGetStringR_string_itemDetail_pointPointInt0Int0 = pointInfo.getResources().getString(R.string.itemDetail_point, productPointInt0);
            // read product.retailPrice == 0
            productRetailPriceInt0Int = (productRetailPriceInt0 == 0);
        if((dirtyFlags & 0x3L) != 0) {
            // Records the point branch in bit 0x20 for a positive point, or 0x10 for zero or less.
            if(pointInfoPointInt0Int0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            // Records the price branch: 0x8 for a retail price of 0, 0x4 otherwise. For example,
            // retailPrice 0 sets 0x8, the format is skipped and the text is "-". retailPrice 1200
            // sets 0x4, and the text comes from R.string.format_price with 1200.
            if(productRetailPriceInt0Int) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read product.point > 0 ? View.VISIBLE : View.GONE
        pointInfoPointInt0Int00 = ((pointInfoPointInt0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Formats the price only on the non-zero branch, so no resource lookup happens when "-" is
    // shown.
    if ((dirtyFlags & 0x4L) != 0) {
        // read @string/format_price
        productRetailPriceInt0StringFormatProductRetailPriceInt0Int = price.getResources().getString(R.string.format_price, productRetailPriceInt0);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // read product.retailPrice == 0 ? "-" : @string/format_price
        priceRetailPriceInt0JavaLangStringFormatPriceRetailPriceInt0Java = ((productRetailPriceInt0Int) ? ("-") : (productRetailPriceInt0StringFormatProductRetailPriceInt0Int));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The adapter's setText leaves a view alone when its current text already equals the new
        // value.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteCount, productFavoriteCount);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, productProductName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.pointInfo, pointInfoPointInt0ResourcesGetStringR_string_itemDetail_pointPointInt0Int0);
        // A point of 50 gives VISIBLE, and a point of 0 or a null product gives GONE. The point
        // text is still set from R.string.itemDetail_point with that value either way.
        this.pointInfo.setVisibility(pointInfoPointInt0Int00);
        // Calls setText directly instead of through the adapter, so the price is written on every
        // pass through this block.
        this.price.setText(priceRetailPriceInt0JavaLangStringFormatPriceRetailPriceInt0Java);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.productNoHyphen, productProductNoHyphen);
    }
  }
}
