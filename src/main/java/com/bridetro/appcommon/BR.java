/*
 * Four fixed integer ids, numbered 0 to 3, one per named constant.
 */
package com.bridetro.appcommon;

public class BR {
    public static final int _all = 0;
    public static final int product = 1;
    public static final int shop = 2;
    public static final int dto = 3;
}
