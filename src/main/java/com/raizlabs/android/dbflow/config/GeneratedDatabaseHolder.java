package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Written by hand in the shape of the generated holder (annotation processing is off). The Date
 * converter is registered first, because the adapters read it in their constructors.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new AppDatabaseapp_Database(this);
  }
}
