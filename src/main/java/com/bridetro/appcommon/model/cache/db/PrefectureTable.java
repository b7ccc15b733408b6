/*
 * Model for a prefecture row: a numeric id, the prefecture name and the name of its area.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PrefectureTable extends BaseModel {

  public long id;

  public String name;

  public String areaName;

  public PrefectureTable() {}

  public PrefectureTable(String name, String areaName) {
    this.name = name;
    this.areaName = areaName;
  }

}
