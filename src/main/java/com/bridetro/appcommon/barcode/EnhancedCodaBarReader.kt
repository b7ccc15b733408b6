/*
 * Decodes Codabar rows through ZXing's own reader, then rejects any result whose text length is
 * not allowed.
 */
package com.bridetro.appcommon.barcode

import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.BitArray
import com.google.zxing.oned.CodaBarReader
import com.google.zxing.oned.OneDReader

class EnhancedCodaBarReader : OneDReader() {
    private val codaBarReader: CodaBarReader = CodaBarReader()

    /**
     * Accepted text lengths of a decoded result; null accepts any length.
     */
    var allowedLengths: IntArray? = null

    override fun decodeRow(rowNumber: Int, row: BitArray, hints: Map<DecodeHintType, *>?): Result {
        val result = codaBarReader.decodeRow(rowNumber, row, hints)
        // With allowedLengths [6, 8], a 7-character text throws NotFoundException, the same signal
        // as finding no barcode; errors from the inner reader pass through unchanged.
        allowedLengths?.let { allowedLengths ->
            result.text.let { text ->
                if (!allowedLengths.contains(text.length)) throw NotFoundException.getNotFoundInstance()
            }
        }
        return result
    }
}
