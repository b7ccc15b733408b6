/*
 * Stores past searches in the DBFlow table searchhistory: a keyword, optional filter ids and a
 * retail price range, each row stamped with the time it was created. Rows are added through the
 * static insert helpers, either from a full SearchBean or from a bare keyword, and toBean rebuilds
 * a SearchBean from a stored row so a search can be run again.
 */
package com.bridetro.appcommon.model.cache.db;

import com.bridetro.appcommon.model.entity.SearchBean;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

@Table(database = AppDatabase.class, name = "searchhistory")
public class SearchHistoryTable extends BaseModel{
    /**
     * Boxed and autoincrement, so the database assigns the id on insert.
     */
    @PrimaryKey(autoincrement = true)
    public Long id;
    @Column
    public String keyword;
    /**
     * Filter columns are boxed types, so a filter that was not set is stored as SQL NULL rather
     * than 0.
     */
    @Column
    public Long brandId;
    @Column
    public Long categoryId;
    @Column
    public Long subCategoryId;
    @Column
    public Long customerTypeId;
    @Column
    public Long storeId;
    @Column
    public Long orderTypeId;
    @Column
    public Long colorTypeId;
    @Column
    public Long priceTypeId;
    @Column
    public Integer retailPriceMin;
    @Column
    public Integer retailPriceMax;
    @Column
    public Date createdAt;

    public static void insert(SearchBean searchBean) {
        new SearchHistoryTable(searchBean).insert();
    }

    /**
     * Keyword-only row: every filter and price field stays null and only createdAt is set.
     */
    public static void insert(String keyword) {
        SearchHistoryTable searchHistoryTable = new SearchHistoryTable();
        searchHistoryTable.keyword = keyword;
        searchHistoryTable.createdAt = new Date();
        searchHistoryTable.insert();
    }

    public SearchHistoryTable() {}
    /**
     * Copies each filter from the bean, but createdAt is always the current time rather than a
     * value from the bean.
     */
    public SearchHistoryTable(SearchBean searchBean) {
        this.keyword = searchBean.getKeyword();
        this.brandId = searchBean.getBrandId();
        this.categoryId = searchBean.getCategoryId();
        this.subCategoryId = searchBean.getSubCategoryId();
        this.customerTypeId = searchBean.getCustomerTypeId();
        this.storeId = searchBean.getStoreId();
        this.orderTypeId = searchBean.getOrderTypeId();
        this.colorTypeId = searchBean.getColorTypeId();
        this.priceTypeId = searchBean.getPriceTypeId();
        this.retailPriceMin = searchBean.getRetailPriceMin();
        this.retailPriceMax = searchBean.getRetailPriceMax();
        this.createdAt = new Date();
    }

    /**
     * Arguments are positional; the seventh receives null because this table has no column for
     * that value, and id and createdAt are not passed on.
     */
    public SearchBean toBean() {
        return new SearchBean(keyword, categoryId, subCategoryId, customerTypeId, storeId,
                brandId, null, orderTypeId, colorTypeId, priceTypeId, retailPriceMin, retailPriceMax);
    }
}
