/*
 * A DBFlow SQLCondition that appends the literal 1 to a query, a condition that holds for every
 * row. It carries no column name and no value. Its only state is an optional separator, used to
 * join it with other conditions.
 */
package com.bridetro.appcommon.ext

import com.raizlabs.android.dbflow.sql.QueryBuilder
import com.raizlabs.android.dbflow.sql.language.SQLCondition

internal class TrueCondition : SQLCondition {
    protected var separator: String? = null

    override fun separator(): String? {
        return separator
    }

    override fun separator(separator: String?): TrueCondition? {
        this.separator = separator
        return this
    }

    override fun hasSeparator(): Boolean {
        // A null or empty separator counts as no separator.
        return !separator.isNullOrEmpty()
    }

    override fun appendConditionToQuery(queryBuilder: QueryBuilder<out QueryBuilder<*>>?) {
        queryBuilder?.append(" 1 ")
    }

    override fun columnName(): String? {
        return ""
    }

    override fun value(): Void? {
        return null
    }

    fun operation() = ""

}
