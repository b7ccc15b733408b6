// Stand-in for DBFlow 3 (not served by any registry): @Database, read by no processor here.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
