/*
 * Parses keyword suggestions from a JSON object whose ret member holds brand, category and item
 * arrays of objects that each carry a v string. The nested Deserializer flattens each array into a
 * list of those strings. Any structural mismatch ends as a JsonParseException.
 */
package com.bridetro.appcommon.model.entity

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * 検索文字列に対する候補を格納する
 */
class KeywordSuggestion {

    var brandKeywords: List<String> = emptyList()
    var categoryKeywords: List<String> = emptyList()
    var itemKeywords: List<String> = emptyList()

    /**
     * JSONのformatが若干ネスト構造になっており、JSON単位でデシリアライズしないと合わない
     */
    class Deserializer : JsonDeserializer<KeywordSuggestion> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): KeywordSuggestion {
            val keywordSuggestion = KeywordSuggestion()
            try {
                // A missing ret or array comes back as null from Gson's getAs methods, and the
                // call on it or the cast to JsonArray then throws.
                with(json.asJsonObject.getAsJsonObject("ret")) {
                    val brandJson = getAsJsonArray("ブランド") as JsonArray
                    keywordSuggestion.brandKeywords = getKeywords(brandJson)


                    val categoryJson = getAsJsonArray("カテゴリ") as JsonArray
                    keywordSuggestion.categoryKeywords = getKeywords(categoryJson)


                    val itemJson = getAsJsonArray("アイテム") as JsonArray
                    keywordSuggestion.itemKeywords = getKeywords(itemJson)
                }
            } catch (e: RuntimeException) {
                throw JsonParseException(e)
            }
            return keywordSuggestion
        }

        private fun getKeywords(array: JsonArray): List<String> {
            // Reads each element's v member as a string. For example, [{"v":"a"},{"v":"b"}] gives
            // [a, b], and the capacity of 10 is only a starting size.
            return ArrayList<String>(10).also { list ->
                array.forEach { list += it.asJsonObject["v"].asString }
            }
        }
    }
}
