/*
 * Holds one camera frame with its dimensions, crop rectangle and display rotation, ready for
 * Decoder.
 */
package com.bridetro.appcommon.presenter

import android.graphics.Rect

internal class DecodeRequest(val data: ByteArray, val width: Int, val height: Int, val clippingRect: Rect, val displayOrientation: Int)
