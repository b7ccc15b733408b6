/*
 * markText removes each begin/end tag pair and colors the text the pair enclosed. linkify adds
 * clickable spans for URLs and then phone numbers. It skips any match that overlaps a region
 * already linked, using a sorted region list that getAllMatchingRegions feeds in match order.
 */
package com.bridetro.appcommon.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import java.util.regex.Matcher
import java.util.regex.Pattern

object SpannableUtil {
    fun markText(
            text: String,
            beginTag: String,
            endTag: String,
            color: Int): SpannableString {
        val beginTagLength = beginTag.length
        val endTagLength = endTag.length
        val cutList = mutableListOf<Pair<Int, Int>>()
        val buffer = StringBuilder()
        // number of tag characters removed so far
        var len = 0
        var cut = 0
        while (true) {
            val start = text.indexOf(beginTag, cut)
            if (start == -1)
                break
            val end = text.indexOf(endTag, start + beginTagLength)
            // An unclosed begin tag stops the loop, and that tag is kept verbatim along with the
            // rest of the text.
            if (end == -1)
                break
            if (start != cut)
                buffer.append(text.substring(cut, start))
            if (end != start)
                buffer.append(text.substring(start+beginTagLength,end))
            // Offsets are shifted back by the tags already removed. For "a<b>xy</b>c", start=1 and
            // end=6 give span (1, 3), which covers "xy" in "axyc".
            cutList.add(Pair(start - len, end - beginTagLength - len))
            cut = end + endTagLength
            len += beginTagLength + endTagLength
        }
        if (cut < text.length)
            buffer.append(text.substring(cut))
        return SpannableString(buffer).also {
            for ((begin, end) in cutList)
                it.setSpan(ForegroundColorSpan(color), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Runs of five or more digits or hyphens count as phone numbers.
     */
    val PHONE_PATTERN: Pattern = Pattern.compile("[\\d\\-]{5,}")

    fun linkify(
            text: String,
            linkWeb: Boolean,
            linkPhone: Boolean,
            onWebClick: ((String) -> Unit)?,
            onPhoneClick: ((String) -> Unit)?): SpannableString {
        // prev holds the regions already linked, sorted by start. Each pattern walks it with idx,
        // merge-style, because matches arrive in ascending order.
        val prev = mutableListOf<Region>()
        val cur = SpannableString(text)
        fun setSpans(pat: Pattern, callback: ((String) -> Unit)?) {
            val matcher = pat.matcher(text)
            var idx = 0
            loop@ for ((start, end) in getAllMatchingRegions(matcher)) {
                while (idx < prev.size) {
                    val start2 = prev[idx].start
                    val end2 = prev[idx].end
                    // The bounds are compared inclusively, so a match that only touches an earlier
                    // region is also skipped.
                    if (start2 <= end && start <= end2) {
                        continue@loop // overlap
                    } else if (end < start2) {
                        break // it's also sorted in ascending order, so there is no more overlap.
                    }
                    idx++
                }
                cur.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The click passes on the matched substring; with a null callback, the
                        // click does nothing.
                        callback?.invoke(text.substring(start, end))
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Inserting at idx keeps prev sorted for later matches and for the next pattern.
                prev.add(idx++, Region(start, end))
            }
        }
        if (linkWeb)
            // URLs are linked first, so digits inside a URL are not linked again as a phone
            // number.
            setSpans(Patterns.WEB_URL, onWebClick)
        if (linkPhone)
            setSpans(PHONE_PATTERN, onPhoneClick)
        return cur
    }

    /**
     * component1 and component2 let regions be destructured in for loops.
     */
    private class Region(val start: Int, val end: Int) {
        operator fun component1() = start
        operator fun component2() = end
    }

    private fun getAllMatchingRegions(matcher: Matcher): List<Region>
    {
        val matches = mutableListOf<Region>()
        while (matcher.find())
            matches.add(Region(matcher.start(), matcher.end()))
        return matches
    }
}
