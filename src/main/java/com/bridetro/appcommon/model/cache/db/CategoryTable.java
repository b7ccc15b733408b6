/*
 * Stores one category row through DBFlow, keeping its two customer type lists as comma-joined text
 * and loading its subcategory rows on demand. Rows are built from a Category entity or looked up
 * by id, and the two convert methods parse the text back into lists of Long. The cached
 * subCategories list is read by the adapter, which walks it to apply save, insert, update and
 * delete to the children too.
 */
package com.bridetro.appcommon.model.cache.db;

import android.text.TextUtils;

import com.bridetro.appcommon.ObjectUtil;
import com.bridetro.appcommon.ext.GeneralExtensionKt;
import com.bridetro.appcommon.model.entity.list.Category;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryTable extends BaseModel {
    public long categoryId;
    public String categoryName;
    public String iconImageUrl;
    public String customerTypes;
    public String rankingCustomerTypes;
    public int index;
    /**
     * Package-private so the adapter in this package can clear it after a delete; null or empty
     * means not loaded yet.
     */
    List<SubCategoryTable> subCategories;

    public List<SubCategoryTable> getSubCategories() {
        // An empty list counts as not loaded, so a category with no children queries again on
        // every call.
        if (subCategories == null || subCategories.isEmpty()) {
            Where where = SQLite.select()
                    .from(SubCategoryTable.class)
                    .where(SubCategoryTable_Table.categoryTableForeignKeyContainer_categoryId.eq(categoryId));
            where.orderBy(SubCategoryTable_Table.index, true);
            subCategories = where.queryList();
        }
        return subCategories;
    }

    public static CategoryTable getCategory(Long categoryId) {
        // A null id returns null without a query; otherwise querySingle gives the row with that
        // primary key, or null if there is none.
        if (categoryId == null)
            return null;
        return new Select()
                .from(CategoryTable.class)
                .where(CategoryTable_Table.categoryId.eq(categoryId.longValue()))
                .querySingle();
    }

    public CategoryTable() {
    }

    public CategoryTable(long categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public CategoryTable(Category category) {
        // A missing id on the entity becomes 0, which is then this row's primary key.
        this.categoryId = ObjectUtil.firstNonNull(category.getCategoryId(), 0L).longValue();
        this.categoryName = category.getCategoryName();
        this.iconImageUrl = category.getIconImageUrl();
        // Stored as one comma-separated string, for example ids 3 and 5 become "3,5".
        this.customerTypes = TextUtils.join(",", category.getCustomerTypes());
        this.rankingCustomerTypes = TextUtils.join(",", category.getRankingCustomerTypes());
    }

    /**
     * Splits the stored text on commas and keeps each piece for which tryToLong gives a non-null
     * value; a null field gives an empty list.
     */
    public List<Long> convertCustomerTypes() {
        List<Long> customerTypes = new ArrayList<>();
        if (this.customerTypes != null) {
            String[] customerTypesList = this.customerTypes.split(",");
            for (String customerType : customerTypesList) {
                Long customerTypeLong = GeneralExtensionKt.tryToLong(customerType);
                if (customerTypeLong != null)
                    customerTypes.add(customerTypeLong);
            }
        }
        return customerTypes;
    }

    /**
     * Same parsing as convertCustomerTypes, applied to the ranking list.
     */
    public List<Long> convertRankingCustomerTypes() {
        List<Long> rankingCustomerTypes = new ArrayList<>();
        if (this.rankingCustomerTypes != null) {
            String[] rankingCustomerTypesList = this.rankingCustomerTypes.split(",");
            for (String customerType : rankingCustomerTypesList) {
                Long customerTypeLong = GeneralExtensionKt.tryToLong(customerType);
                if (customerTypeLong != null)
                    rankingCustomerTypes.add(customerTypeLong);
            }
        }
        return rankingCustomerTypes;
    }

    @Override
    public String toString() {
        // Prints the cached subCategories field as it stands, without querying, and leaves out the
        // type lists and index.
        return "CategoryTable{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", iconImageUrl='" + iconImageUrl + '\'' +
                ", subCategories=" + subCategories +
                '}';
    }
}
