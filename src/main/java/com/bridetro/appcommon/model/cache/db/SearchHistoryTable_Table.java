/*
 * Holds one typed column reference for each SearchHistoryTable column, for building DBFlow
 * queries, and maps column names back to those references. The adapter calls
 * getAllColumnProperties and getProperty, and PROPERTY_CONVERTER offers the same name lookup to a
 * content provider. The references are static and shared, created once when the class loads.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class SearchHistoryTable_Table {
    public static final Property<String> keyword = new Property<>(SearchHistoryTable.class, "keyword");
    /**
     * Typed as Date, the model's field type, while the column itself is INTEGER.
     */
    public static final Property<Date> createdAt = new Property<>(SearchHistoryTable.class, "createdAt");
    public static final Property<Integer> retailPriceMin = new Property<>(SearchHistoryTable.class, "retailPriceMin");
    public static final Property<Long> priceTypeId = new Property<>(SearchHistoryTable.class, "priceTypeId");
    public static final Property<Long> categoryId = new Property<>(SearchHistoryTable.class, "categoryId");
    public static final Property<Long> subCategoryId = new Property<>(SearchHistoryTable.class, "subCategoryId");
    public static final Property<Long> id = new Property<>(SearchHistoryTable.class, "id");
    public static final Property<Long> customerTypeId = new Property<>(SearchHistoryTable.class, "customerTypeId");
    public static final Property<Long> brandId = new Property<>(SearchHistoryTable.class, "brandId");
    public static final Property<Long> storeId = new Property<>(SearchHistoryTable.class, "storeId");
    public static final Property<Long> colorTypeId = new Property<>(SearchHistoryTable.class, "colorTypeId");
    public static final Property<Integer> retailPriceMax = new Property<>(SearchHistoryTable.class, "retailPriceMax");
    public static final Property<Long> orderTypeId = new Property<>(SearchHistoryTable.class, "orderTypeId");
    /**
     * Wraps getProperty in the content provider's name-to-property interface, so an unknown name
     * throws there as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String name) {
            return SearchHistoryTable_Table.getProperty(name);
        }
    };

    /**
     * Builds a new array on each call, in the same column order as the full insert query, with id
     * first.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, keyword, brandId, categoryId, subCategoryId, customerTypeId, storeId, orderTypeId, colorTypeId, priceTypeId, retailPriceMin, retailPriceMax, createdAt};
    }

    /**
     * Quotes the name if it is not already quoted, so both id and `id` match a case. Any other
     * name, including a column of another table, throws IllegalArgumentException. Matching is
     * case-sensitive, so Id falls through to the default.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`keyword`":
                return keyword;
            case "`brandId`":
                return brandId;
            case "`categoryId`":
                return categoryId;
            case "`subCategoryId`":
                return subCategoryId;
            case "`customerTypeId`":
                return customerTypeId;
            case "`storeId`":
                return storeId;
            case "`orderTypeId`":
                return orderTypeId;
            case "`colorTypeId`":
                return colorTypeId;
            case "`priceTypeId`":
                return priceTypeId;
            case "`retailPriceMin`":
                return retailPriceMin;
            case "`retailPriceMax`":
                return retailPriceMax;
            case "`createdAt`":
                return createdAt;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
