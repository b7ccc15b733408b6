package com.bridetro.appcommon.view

import android.graphics.Rect

import com.google.zxing.Result

/**
 * A decoded zxing Result goes to onScanSucceeded; failures go to onScanFailed.
 */
interface BarcodeScanMvpView : MvpView {
    fun onScanSucceeded(data: Result)
    fun onScanFailed()

    /**
     * Calculate clipping rect by view fixed size and preview size of camera.
     * It is because preview size is not match to view size.
     */
    fun calculateClippingRect(width: Int, height: Int): Rect
}
