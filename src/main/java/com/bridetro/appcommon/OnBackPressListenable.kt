/*
 * Exposes a mutable set of back-press listeners for others to register with.
 */
package com.bridetro.appcommon

public interface OnBackPressListenable {

    val onBackPressListeners: MutableSet<OnBackPressListener>
}
