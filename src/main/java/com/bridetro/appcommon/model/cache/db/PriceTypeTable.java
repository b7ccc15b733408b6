/*
 * Model for a price type: a numeric id, its name and an int index, which the two-argument
 * constructor leaves at 0.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PriceTypeTable extends BaseModel {

  public int index;

  public long priceTypeId;

  public String priceTypeName;

  public PriceTypeTable() {}

  public PriceTypeTable(long priceTypeId, String priceTypeName) {
    this.priceTypeId = priceTypeId;
    this.priceTypeName = priceTypeName;
  }
}
