/*
 * Models one sub-category row: a long id, a name, an ordering index and an optional link to a
 * parent CategoryTable. The link is held as a foreign-key container built by CategoryTable's
 * container adapter, not as a CategoryTable object.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class SubCategoryTable extends BaseModel {

    public long subCategoryId;

    public String subCategoryName;

    /**
     * Stays null until associateCategoryTable is called or a row with a category id is loaded;
     * while null, the category column is written as SQL NULL.
     */
    ForeignKeyContainer<CategoryTable> categoryTableForeignKeyContainer;

    public int index;

    public void associateCategoryTable(CategoryTable categoryTable) {
        // Replaces any earlier link. FlowManager must already have a container adapter registered
        // for CategoryTable.
        categoryTableForeignKeyContainer = FlowManager.getContainerAdapter(CategoryTable.class).toForeignKeyContainer(categoryTable);
    }

    public SubCategoryTable() {
        super();
    }

    public SubCategoryTable(long subCategoryId) {
        super();
        this.subCategoryId = subCategoryId;
    }

    public SubCategoryTable(long subCategoryId, String subCategoryName) {
        super();
        this.subCategoryId = subCategoryId;
        this.subCategoryName = subCategoryName;
    }

    public SubCategoryTable(CategoryTable categoryTable, long subCategoryId, String subCategoryName) {
        super();
        this.subCategoryId = subCategoryId;
        this.subCategoryName = subCategoryName;
        associateCategoryTable(categoryTable);
    }
}
