/*
 * Declares the store detail screen's binding contract: final view fields for the shop texts,
 * icons, map and buttons, plus a nullable Shop variable. A subclass fills the view fields through
 * the protected constructor and implements setShop, which stores the value in mShop. getShop only
 * returns that stored value, so it is null until setShop has been called.
 */
package jp.co.dorbetia.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.bridetro.appcommon.model.entity.list.Shop;
import com.bridetro.appcommon.view.FontTextView;
import com.google.android.gms.maps.MapView;

/**
 * 店舗詳細 フラグメントDataBinding
 *
 */
public abstract class FragmentStoreDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FontTextView accessRoute;
    @NonNull
    public final TableRow accessRouteRow;
    @NonNull
    public final FontTextView address;
    @NonNull
    public final ImageView addressIcon;

    /**
     * 戻るボタン.
     *
     * {@link R.id#back}
     */
    @NonNull
    public final ImageView back;

    /**
     * 営業時間.
     *
     * {@link R.id#businessHour}
     */
    @NonNull
    public final FontTextView businessHour;

    /**
     * FAX.
     *
     * {@link R.id#fax}
     */
    @NonNull
    public final FontTextView fax;

    /**
     * 地図.
     *
     * {@link R.id#mapView}
     */
    @NonNull
    public final MapView mapView;

    /**
     * 共有ボタン.
     *
     * {@link R.id#share}
     */
    @NonNull
    public final ImageView share;

    /**
     * 店舗名.
     *
     * {@link R.id#shopName}
     */
    @NonNull
    public final FontTextView shopName;

    /**
     * 店舗URL.
     *
     * {@link R.id#shopUrl}
     */
    @NonNull
    public final FontTextView shopUrl;

    /**
     * 電話番号.
     *
     * {@link R.id#telephone}
     */
    @NonNull
    public final FontTextView telephone;
    @NonNull
    public final ImageView telephoneIcon;
    /**
     * getShop returns only what an implementation has stored in mShop, so setShop needs to write
     * that field.
     */
    public abstract void setShop(@Nullable Shop shop);

    /**
     * No lookup or copy is made; this is the same reference last stored by setShop.
     */
    @Nullable
    public Shop getShop() {
        return mShop;
    }


    /**
     * Shared with subclasses, which write it in setShop and read it during binding. Null means no
     * shop is bound, and the bound texts then end up null.
     */
    @Nullable
    protected Shop mShop;
    /**
     * Each view argument is assigned to its same-named field once ViewDataBinding has been set up.
     * The shown subclass passes 0 as _localFieldCount.
     */
    protected FragmentStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontTextView accessRoute
        , TableRow accessRouteRow
        , FontTextView address
        , ImageView addressIcon
        , ImageView back
        , FontTextView businessHour
        , LinearLayout contentLayout
        , FontTextView fax
        , MapView mapView
        , ImageView share
        , FontTextView shopName
        , FontTextView shopUrl
        , FontTextView telephone
        , ImageView telephoneIcon
    ) {
        // super must run first, as Java requires, before any final view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessRoute = accessRoute;
        this.accessRouteRow = accessRouteRow;
        this.address = address;
        this.addressIcon = addressIcon;
        this.back = back;
        this.businessHour = businessHour;
        this.fax = fax;
        this.mapView = mapView;
        this.share = share;
        this.shopName = shopName;
        this.shopUrl = shopUrl;
        this.telephone = telephone;
        this.telephoneIcon = telephoneIcon;
    }
}
