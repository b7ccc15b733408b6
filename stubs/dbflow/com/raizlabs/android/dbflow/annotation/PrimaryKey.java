// Stand-in for DBFlow 3 (not served by any registry): @PrimaryKey, read by no processor here.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
    boolean autoincrement() default false;
}
