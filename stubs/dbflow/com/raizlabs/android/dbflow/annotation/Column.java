// Stand-in for DBFlow 3 (not served by any registry): @Column, read by no processor here.
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
}
