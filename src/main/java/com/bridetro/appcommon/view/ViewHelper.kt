/*
 * Holds stateless formatting and display helpers shared by views. Date strings are re-parsed from
 * yyyy-MM-dd to yyyy/MM/dd, point counts get digit grouping, and Codabar content is drawn as a
 * black-on-white bitmap and its digits are spaced for reading. A TextView can also be made to
 * count up to a value and then pulse. The two date formats are shared objects used only by
 * formatDate, and the other helpers work only on their arguments.
 */
package com.bridetro.appcommon.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.OneDimensionalCodeWriter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

import timber.log.Timber

/**
 * 表示ヘルパー。
 */
object ViewHelper {

    // 一般的な日付フォーマット
    val DATE_FMT = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    // 変換元の日付フォーマット
    val ORIGIN_DATE_FMT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * 日付の書式を変換します。
     *
     * @param yyyyMMdd yyyy-MM-dd形式の日付文字列
     * @return 一般的な書式(yyyy/MM/dd)で書かれた日付
     */
    @JvmStatic
    fun formatDate(yyyyMMdd: String?): String {
        // Null or empty input gives an empty string without reaching the parser, and unparseable
        // input also gives an empty string, so callers never see a ParseException.
        if (yyyyMMdd == null || yyyyMMdd.isEmpty()) return ""
        val d = try {
            ViewHelper.ORIGIN_DATE_FMT.parse(yyyyMMdd)
        } catch (e: ParseException) {
            return ""
        }

        return ViewHelper.DATE_FMT.format(d)
    }

    /**
     * ポイント数の数値書式を"3桁カンマ区切り"に直します。
     *
     * @param value ポイント数
     * @return 引数がnullなら"-"、他は3桁カンマ区切りの文字列
     */
    @JvmStatic
    fun formatNotNull(value: Int?): String {
        // %,3d groups digits with the default locale's separator and pads to at least three
        // characters, so 1234567 becomes 1,234,567 under a comma locale and 5 becomes two spaces
        // followed by 5.
        return if (value == null) "-" else String.format("%,3d", value)
    }

    /**
     * バーコードを生成します。
     *
     * @param content バーコードに落とし込む文字列
     * @param width   バーコードの幅
     * @param height  バーコードの高さ
     * @return バーコードのbitmap
     */
    @JvmStatic
    fun createBarcodeBitmap(content: String, width: Int, height: Int): Bitmap? {
        // 整形済みのバーコード文字列をチェック
        if (content.isEmpty()) return null

        // バーコード生成
        val barcodeWriter: OneDimensionalCodeWriter = CodaBarWriter()
        val bitMatrix: BitMatrix
        try {
            // The writer returns a width-by-height matrix, and a WriterException from content it
            // cannot encode is logged and turned into a null bitmap.
            bitMatrix = barcodeWriter.encode(content, BarcodeFormat.CODABAR, width, height)
        } catch (e: WriterException) {
            Timber.w(e, "バーコード番号が不正です。")
            return null
        }

        val pixels = IntArray(width * height)
        for (i in pixels.indices)
            pixels[i] = 0

        // Pixels are stored row by row, so (x, y) lands at y * width + x, which matches the stride
        // of width passed to setPixels; set modules become opaque black and all others opaque
        // white.
        for (y in 0 until height)
            for (x in 0 until width) {
                // バーコードの色(黒)、背景の色(白)
                pixels[y * width + x] = if (bitMatrix.get(x, y)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
            }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * CODABAR数字を体裁良く整形します。
     * 3,7,10,14,17文字目の前に空白を入れます。
     *
     * @param originStr 数字の文字列
     * @return 空白で区切った数字文字列
     */
    @JvmStatic
    fun formatBarcodeNumber(originStr: String?): String {
        if (originStr == null) return ""

        val strBuff = StringBuilder()
        // The positions are zero-based indices, and a space goes before each one in order; once
        // the list is empty, peek returns null and no more spaces are added. A 20-digit input such
        // as 12345678901234567890 becomes 123 4567 890 1234 567 890.
        val positions = LinkedList(listOf(3, 7, 10, 14, 17))
        for ((index, c) in originStr.withIndex()) {
            if (index == positions.peek()) {
                strBuff.append(" ")
                positions.pop()
            }

            strBuff.append(c)
        }
        val str = strBuff.toString()
        Timber.i("str %s", str)
        return str
    }

    /**
     * ポイント用のアニメーション
     */
    @JvmStatic
    fun flipAnimation(tv: TextView, endValue: Int) {
        // 0～endValueの値のValueAnimator
        val valueAnimator = ValueAnimator.ofInt(0, endValue)
        // 数値はintをTextViewにセットするだけ
        valueAnimator.addUpdateListener { animation ->
            val currentValue = animation.animatedValue as Int
            tv.text = "" + currentValue
        }
        // アニメーション終了時に大きくなるアニメーションを再生するリスナー
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            // Runs after the count from 0 to endValue finishes, which takes 1000 ms, and scales
            // the text to 110% and back on both axes together over 500 ms.
            override fun onAnimationEnd(animation: Animator) {
                val set = AnimatorSet()
                val scaleXScaleUp =
                    ObjectAnimator.ofFloat(tv, "scaleX", 1.0f, 1.1f, 1.0f)
                val scaleYScaleUp =
                    ObjectAnimator.ofFloat(tv, "scaleY", 1.0f, 1.1f, 1.0f)
                set.playTogether(scaleXScaleUp, scaleYScaleUp)
                set.duration = 500
                set.interpolator = FastOutSlowInInterpolator()
                set.start()
            }
        })

        // animatorを使って実際にアニメーションを開始
        valueAnimator.duration = 1000
        valueAnimator.start()
    }
}
