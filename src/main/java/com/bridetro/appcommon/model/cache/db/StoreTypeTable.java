/*
 * Caches one store type as a row, built from a StoreType entity and turned back into one, with a
 * local numeric id as the primary key kept separate from the entity's string storeTypeId.
 */
package com.bridetro.appcommon.model.cache.db;

import com.bridetro.appcommon.ObjectUtil;
import com.bridetro.appcommon.model.entity.list.StoreType;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class StoreTypeTable extends BaseModel {

    public long id;

    public String storeTypeId;

    public String name;

    public String iconImageUrl;

    public StoreTypeTable() {}

    /**
     * id is not set here and stays 0 until it is assigned.
     */
    public StoreTypeTable(StoreType storeType) {
        storeTypeId = storeType.getId();
        name = storeType.getName();
        iconImageUrl = storeType.getIconImageUrl();
    }

    public String toString() {
        return "StoreTypeTable(id=" + this.id + ", name=" + this.name + ")";
    }

    /**
     * id is not carried back, and each string passes through ObjectUtil.firstNonNull with "" as
     * the second choice.
     */
    public StoreType toStoreType() {
        StoreType storeType = new StoreType();
        storeType.setId(ObjectUtil.firstNonNull(storeTypeId, "") );
        storeType.setName(ObjectUtil.firstNonNull(name, ""));
        storeType.setIconImageUrl(ObjectUtil.firstNonNull(iconImageUrl, ""));
        return storeType;
    }
}
