/*
 * Small generic helpers for handling null and empty values, scoping a receiver, converting and
 * building collections, parsing numbers without exceptions and taking a non-negative modulo. Each
 * function stands on its own. The single-lambda map builders delegate to the two-lambda forms and
 * use the element itself as the value.
 */
package com.bridetro.appcommon.ext

import android.content.res.TypedArray

/**
 * 値が存在するかどうか解決します。
 * たとえば、 `a?.let { ... }.orElse { ... }` のような結果となります。
 */
fun <T> T?.orElse(fn: () -> T) = if (this == null) fn() else this

/**
 * 値が存在するなら、何らかの操作を行います。
 */
inline fun <T> T?.ifPresent(fn: (T) -> Unit) { if (this != null) fn(this) }

/**
 * 無理やり含意のスコープを書きます。
 */
inline fun <T> T.tap(f: T.() -> Unit): T {
    // Runs f with the receiver as this, then returns that same receiver, so calls can be chained.
    f()
    return this
}

/**
 * コレクションの要素を置き換えます。
 */
fun <T> MutableCollection<T>.replace(c: Collection<T>) {
    // Clearing comes before adding, so the collection ends up holding exactly the elements of c.
    clear()
    addAll(c)
}

/**
 * [TypedArray]を読み取り、読み取り終わり次第解放します。
 */
inline fun TypedArray.with(f: TypedArray.() -> Unit) {
    // recycle sits in finally, so the array is released even when f throws.
    try { f(this) }
    finally { recycle() }
}

/**
 * 引数、もしくはクロージャの評価結果を返します。
 * 引数が `null` または 空文字列 かどうかで、評価の有無を決めます。
 */
inline fun ifNullOrEmpty(str: String?, f: () -> String) = if (str.isNullOrEmpty()) f() else str!!

/**
 * [List] を [ArrayList] に変換します。純粋な [List] なら、新しくインスタンスを生成します。
 */
fun <T> List<T>.toArrayList() = if (this is ArrayList<T>) this else ArrayList<T>(this)

/**
 * [Iterable]をマップ型に変換します。
 * ラムダ式でキーと値の計算を行います。
 */
fun <T,K,V> Iterable<T>.makeMapBy(f: (T) -> K, g: (T) -> V): Map<K,V>
        = fold(mutableMapOf<K,V>()) { map, t -> map[f(t)] = g(t); map }

/**
 * Passes each element's zero-based position to both lambdas. On duplicate keys the later element
 * wins: keys [a, a] give one entry holding the second element's value.
 */
fun <T,K,V> Iterable<T>.makeMapByIndexed(f: (T,Int) -> K, g: (T,Int) -> V): Map<K,V>
        = foldIndexed(mutableMapOf<K,V>()) { i, map, t -> map[f(t,i)] = g(t,i); map }

/**
 * Each element becomes the value stored under its own computed key.
 */
fun <T,K> Iterable<T>.makeMapBy(f: (T) -> K): Map<K,T> = makeMapBy(f, { t -> t })

fun <T,K> Iterable<T>.makeMapByIndexed(f: (T,Int) -> K): Map<K,T> = makeMapByIndexed(f, { t, i -> t })

/**
 * If f sends two old keys to the same new key, the entry folded last overwrites the earlier one.
 */
fun <K1,V,K2> Map<K1,V>.transformKey(f: (K1) -> K2): Map<K2,V> {
    return this.entries.fold(mutableMapOf<K2,V>()) { map, entry -> map[f(entry.key)] = entry.value; map }
}

/**
 * Null input and text that toInt rejects, such as "12a" or a number outside the Int range, both
 * give null instead of throwing.
 */
fun String?.tryToInt(): Int? {
    return if (this == null) null else try { toInt() } catch (e: NumberFormatException) { null }
}
fun String?.tryToLong(): Long? {
    return if (this == null) null else try { toLong() } catch (e: NumberFormatException) { null }
}

/**
 * @return `null`か空文字列の場合は `null`, 上記以外での場合は文字列を返します。
 */
fun String?.presence(): String?
        = if (this == null || length == 0) null else this

/**
 * f supplies the result for null; g receives the value as non-null. Both must return the same type
 * S.
 */
inline fun <T,S> T?.ifNullOrNot(f: () -> S, g: (T) -> S): S
        = if (this == null) { f() } else { g(this) }

/**
 * Builds a new list with room for one more element and leaves the receiver unchanged: [2,
 * 3].prepended(1) gives [1, 2, 3].
 */
fun <T> List<T>.prepended(elem: T): List<T>
        = ArrayList<T>(this.size+1).apply { add(elem); addAll(this@prepended) }

fun <T> List<T>.appended(elem: T): List<T>
        = ArrayList<T>(this.size+1).apply { addAll(this@appended); add(elem) }

fun <T> Iterable<Pair<T,*>>.firsts(): List<T> = map { t -> t.first }

fun <T> Iterable<Pair<*,T>>.seconds(): List<T> = map { t -> t.second }

/**
 * The same initial object goes to f for every element and is then returned, so f must mutate it to
 * accumulate anything.
 */
inline fun<T,S> Iterable<T>.forEachWithObject(initial: S, f: (T,S) -> Unit): S {
    forEach { f(it, initial) }
    return initial
}

fun <T> T.addTo(list: MutableCollection<T>) { list.add(this) }

fun <T> T.isAnyOf(target1: T, target2: T): Boolean = this == target1 || this == target2

fun <T> T.isAnyOf(vararg values: T): Boolean = values.any { t -> t == this }

/**
 * `-1 % 5` などの計算順序の都合で負の値が算出された時、負でない値にします。
 * 例えば `positiveMod(-1, 5)` では、 `4` が算出されます。
 */
inline fun Int.positiveMod(modulus: Int): Int {
    // In Kotlin, % keeps the sign of the dividend. For example, -7 % 3 is -1, and adding 3 gives
    // 2.
    val result = this % modulus
    return if (result < 0) {
        result + modulus
    } else {
        result
    }
}

/**
 * 非null値を nullable 型として扱います。
 */
inline fun <reified T : Any>
        T.asNullable(): T? {
    return this
}
