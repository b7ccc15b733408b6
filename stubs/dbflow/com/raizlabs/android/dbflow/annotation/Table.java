// Stand-in for DBFlow 3 (not served by any registry): @Table, read by no processor here.
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    Class<?> database();

    String name() default "";
}
