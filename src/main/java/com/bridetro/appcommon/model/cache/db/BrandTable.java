/*
 * Row type for brands in AppDatabase, keyed by brandId. It offers a static lookup by id and a
 * conversion to the Brand entity. The four-argument constructor leaves index at 0, and toString
 * leaves index out.
 */
package com.bridetro.appcommon.model.cache.db;

import com.bridetro.appcommon.model.entity.list.Brand;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Description: 브랜드
 */
@Table(database = AppDatabase.class)
public class BrandTable extends BaseModel {

    @Column
    public int index;

    @PrimaryKey
    public long brandId;

    @Column
    public String brandName;

    @Column
    public String brandNameJa;

    @Column
    public String iconImageUrl;

    public BrandTable() {
    }

    public BrandTable(long aBrandId, String aBrandName, String aBrandNameJa, String aIconImageUrl) {
        brandId = aBrandId;
        brandName = aBrandName;
        brandNameJa = aBrandNameJa;
        iconImageUrl = aIconImageUrl;
    }

    @Override
    public String toString() {
        return "BrandTable{" +
                "iconImageUrl='" + iconImageUrl + '\'' +
                ", brandNameJa='" + brandNameJa + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandId=" + brandId +
                '}';
    }

    public static BrandTable getBrand(Long aBrandId) {
        // Selects by primary key and returns the single match, or null from querySingle when there
        // is none. Unboxing makes a null aBrandId throw NullPointerException.
        return new Select().from(BrandTable.class).where(BrandTable_Table.brandId.eq(aBrandId.longValue())).querySingle();
    }

    public Brand toBrand() {
        // Copies the four brand fields; index is not carried over to the Brand.
        Brand brand = new Brand();
        brand.setBrandId(brandId);
        brand.setBrandName(brandName);
        brand.setBrandNameJa(brandNameJa);
        brand.setIconImageUrl(iconImageUrl);

        return brand;
    }
}
