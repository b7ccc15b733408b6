/*
 * Finds a barcode in a camera frame. It first rotates the luminance bytes of a DecodeRequest to
 * match the display orientation, then crops to the clipping rectangle and binarizes the image. A
 * single reader held by this object does the decoding. A found result is returned and logged, a
 * failed read gives null, and the reader is reset after every attempt.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.barcode.EnhancedCodaBarReader
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import timber.log.Timber

internal object Decoder {

    /**
     * One reader instance is shared by every call, which is why decode resets it in its finally
     * block.
     */
    private val reader = EnhancedCodaBarReader().apply {
        allowedLengths = intArrayOf(15)
    }

    fun decode(req: DecodeRequest): Result? {
        val startTime = System.currentTimeMillis()

        val data: ByteArray
        var width = req.width
        var height = req.height
        when (req.displayOrientation) {
            // Turns the image a quarter turn clockwise. Source pixel (x, y) lands at row x, column
            // height-1-y. For example, with width 4 and height 2, source index 1 (x=1, y=0) goes
            // to 1*2+2-0-1 = 3. Only the first width*height bytes are copied, so any bytes after
            // them stay zero.
            90, 270 -> {
                data = ByteArray(req.data.size)
                for (i in data.indices) {
                    data[i] = 0
                }

                for (x in 0 until width) {
                    for (y in 0 until height) {
                        val srcIndex = y * width + x
                        val dstIndex = x * height + height - y - 1
                        data[dstIndex] = req.data[srcIndex]
                    }
                }
                // After the turn the buffer is height pixels wide, so the dimensions swap for the
                // rest of the method.
                val temp = height
                height = width
                width = temp
            }
            else -> data = req.data
        }

        when (req.displayOrientation) {
            // Turns the image half a turn by swapping (h, y) with (width-1-h, height-1-y), using
            // the dimensions as they are after any quarter turn. A 270 request is therefore a
            // quarter turn plus a half turn. For 180 the buffer is req.data itself, so the
            // caller's array is changed in place.
            180, 270 -> for (h in 0 until width / 2) {
                for (y in 0 until height) {
                    val index1 = y * width + h
                    val index2 = (height - y - 1) * width + width - h - 1
                    swap(data, index1, index2)
                }
            }
        }
        // The clipping rectangle is applied in rotated coordinates.
        val source = PlanarYUVLuminanceSource(data, width, height, req.clippingRect.left, req.clippingRect.top,
                req.clippingRect.width(), req.clippingRect.height(), false)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        // A ReaderException means nothing was found and becomes null. Any other exception
        // propagates, but only after the reset.
        return try {
            reader.decode(binaryBitmap)
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }.also {
            if (it != null) {
                Timber.i("Found barcode in ${System.currentTimeMillis() - startTime} ms")
                Timber.i("Barcode text: ${it.text}, format: ${it.barcodeFormat}")
            }
        }
    }

    private fun swap(data: ByteArray, index1: Int, index2: Int) {
        val tmp = data[index1]
        data[index1] = data[index2]
        data[index2] = tmp
    }
}
