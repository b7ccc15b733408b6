package com.bridetro.appcommon

/**
 * Instances are held in OnBackPressListenable.onBackPressListeners.
 */
interface OnBackPressListener {
    /**
     * @return true: 消費した、false: 消費してない
     */
    fun onBackPressed(): Boolean
}
