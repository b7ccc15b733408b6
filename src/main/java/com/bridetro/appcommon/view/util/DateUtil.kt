/*
 * Formats dates as text, either as a fixed year-month-day pattern in the default locale or as a
 * relative string naming a single time unit.
 */
package com.bridetro.appcommon.view.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

class DateUtil {
    companion object {
        fun convertDate(date: Date): String {
            return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date).toString()
        }

        /**
         * Only the largest nonzero unit of the period from date to now is printed, with that
         * unit's suffix; e.g. 1 month 10 days prints only the month count, and 10 days, split into
         * 1 week 3 days, prints only the week count.
         */
        fun convertAgo(date: Date): String {
            val now = DateTime()
            val current = DateTime(date.time)
            val period = Period(current, now)

            var dpf = PeriodFormatterBuilder()
            when {
                period.years > 0 -> dpf = dpf.appendYears().appendSuffix("年前")
                period.months > 0 -> dpf = dpf.appendMonths().appendSuffix("ヶ月前")
                period.weeks > 0 -> dpf = dpf.appendWeeks().appendSuffix("週間前")
                period.days > 0 -> dpf = dpf.appendDays().appendSuffix("日前")
                period.hours > 0 -> dpf = dpf.appendHours().appendSuffix("時間前")
                period.minutes > 0 -> dpf = dpf.appendMinutes().appendSuffix("分前")
                period.seconds > 0 -> dpf = dpf.appendSeconds().appendSuffix("秒前")
            }

            // printZeroNever omits the chosen field when its value is zero.
            val formatter = dpf.printZeroNever().toFormatter()

            return formatter.print(period)
        }
    }

}
