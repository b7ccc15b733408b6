/*
 * Rx mapper that keeps only the item keyword strings from a keyword suggestion response.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.KeywordSuggestion

import rx.functions.Func1

internal object KeywordSuggestionItems : Func1<KeywordSuggestion, List<String>> {
    override fun call(keywordSuggestion: KeywordSuggestion): List<String> = keywordSuggestion.itemKeywords
}
