/*
 * Holds one color type row for DBFlow: an id, a name and an index, with a no-argument constructor
 * and one that takes the id and name.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ColorTypeTable extends BaseModel {
    public long colorTypeId;
    public String colorTypeName;
    public int index;

    public ColorTypeTable(){}

    public ColorTypeTable(long colorTypeId, String colorTypeName) {
        this.colorTypeId = colorTypeId;
        this.colorTypeName = colorTypeName;
    }
}
