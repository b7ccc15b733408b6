package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Description: App DB
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {

    // 데이터 베이스명
    public static final String NAME = "app";
    // 버전(마지막 업데이트 버전을 권장)
    public static final int VERSION = 18;
}
