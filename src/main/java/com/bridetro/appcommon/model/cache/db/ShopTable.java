/*
 * Caches a shop as one database row and converts between that row and the Shop entity. The
 * constructor copies a Shop's fields in, serialising its label list to JSON with Gson. toShop
 * builds a new Shop back out and parses that JSON into a list of Labels. Persistence comes from
 * BaseModel through the column annotations.
 */
package com.bridetro.appcommon.model.cache.db;

import com.bridetro.appcommon.model.entity.list.Labels;
import com.bridetro.appcommon.model.entity.list.Shop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopTable extends BaseModel {

    /**
     * Primary key without auto-increment: the row's identity is whatever value is set here, and
     * two objects saved with the same id write to the same row.
     */
    @PrimaryKey
    @Column
    public long id;

    @Column
    public String name;
    @Column
    public String access;
    @Column
    public String areaName;
    @Column
    public String businessHours;
    /**
     * Holds the label list as a JSON array string; the Shop constructor writes it and toShop reads
     * it.
     */
    @Column
    public String labels; // List（Json）
    @Column
    public String tel;
    @Column
    public String fax;
    @Column
    public String iconImageUrl;
    @Column
    public Float latitude;
    @Column
    public Float longitude;
    @Column
    public String shopUrl;
    @Column
    public String prefectureName;
    @Column
    public String accessRoute;
    @Column
    public String storeTypeId;
    @Column
    public String storeTypeName;

    public ShopTable(){

    }

    /**
     * Copies every mapped field except id, which stays at its default of 0 until the caller sets
     * it.
     */
    public ShopTable(Shop shop){
        this.name = shop.getName();
        this.access = shop.getAccess();
        this.areaName = shop.getAreaName();
        this.businessHours = shop.getBusinessHours();
        // Gson turns a null list into the text null, and toShop parses that back to a null list.
        this.labels = new Gson().toJson(shop.getLabels());
        this.tel = shop.getTel();
        this.fax = shop.getFax();
        this.iconImageUrl = shop.getIconImageUrl();
        this.latitude = shop.getLatitude();
        this.longitude = shop.getLongitude();
        this.shopUrl = shop.getShopUrl();
        this.prefectureName = shop.getPrefectureName();
        this.accessRoute = shop.getAccessRoute();
        this.storeTypeId = shop.getStoreTypeId();
        this.storeTypeName = shop.getStoreTypeName();
    }

    @Override
    public String toString() {
        return "ShopTable{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", access='" + access + '\'' +
                ", areaName='" + areaName + '\'' +
                ", businessHours='" + businessHours + '\'' +
                ", labels='" + labels + '\'' +
                ", tel='" + tel + '\'' +
                ", fax='" + fax + '\'' +
                ", iconImageUrl='" + iconImageUrl + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", shopUrl='" + shopUrl + '\'' +
                ", prefectureName='" + prefectureName + '\'' +
                ", accessRoute='" + accessRoute + '\'' +
                ", storeTypeId='" + storeTypeId + '\'' +
                ", storeTypeName='" + storeTypeName + '\'' +
                '}';
    }

    public Shop toShop() {
        Shop shop = new Shop();
        shop.setId(id);
        shop.setName(name);
        shop.setAccess(access);
        shop.setAreaName(areaName);
        shop.setBusinessHours(businessHours);
        // The TypeToken keeps the ArrayList<Labels> element type at runtime. A plain List.class
        // would give Gson no element type, so the elements would not become Labels objects.
        Type labelsType = new TypeToken<ArrayList<Labels>>(){}.getType();
        shop.setLabels(new Gson().<List<Labels>>fromJson(labels, labelsType));
        shop.setTel(tel);
        shop.setFax(fax);
        shop.setIconImageUrl(iconImageUrl);
        shop.setLatitude(latitude);
        shop.setLongitude(longitude);
        shop.setShopUrl(shopUrl);
        shop.setPrefectureName(prefectureName);
        shop.setAccessRoute(accessRoute);
        shop.setStoreTypeId(storeTypeId);
        shop.setStoreTypeName(storeTypeName);
        return shop;
    }
}
