/*
 * Offers one public entry point for list and iterable helpers. Every method is a static forwarder
 * that passes its arguments straight to one of the CollectionsKt__ or CollectionsKt___ classes
 * and, where it returns a value, hands that value back unchanged, adding no checks of its own. The
 * class also extends CollectionsKt___CollectionsKt, so that class's static members can be reached
 * through CollectionsKt as well. Overloads matter here, because Java picks the target from the
 * static argument types.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.ranges.IntRange;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return CollectionsKt__CollectionsKt.arrayListOf(elements);
    }

    /**
     * In Kotlin's library this helper returns the collection's own size when the iterable is a
     * Collection, and otherwise returns the size argument as a fallback.
     */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int size) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, size);
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionsKt___CollectionsKt.contains(iterable, element);
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.distinct(iterable);
    }

    public static <T> List<T> drop(Iterable<? extends T> iterable, int i) {
        return CollectionsKt___CollectionsKt.drop(iterable, i);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.filterNotNull(iterable);
    }

    /**
     * Java prefers the more specific parameter type, so a List argument binds to the List overload
     * below; other iterables take this one.
     */
    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.first(iterable);
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> iterable) {
        return CollectionsKt__IterablesKt.flatten(iterable);
    }

    public static <T> int getLastIndex(List<? extends T> list) {
        return CollectionsKt__CollectionsKt.getLastIndex(list);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.last(list);
    }

    /**
     * With exactly one argument, Java chooses this non-varargs overload before it considers the
     * varargs listOf. So listOf(x) goes to the JVM single-element helper, and listOf(a, b) goes to
     * the array form.
     */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt__CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOfNotNull(T... elements) {
        return CollectionsKt__CollectionsKt.listOfNotNull(elements);
    }

    public static <T> List<T> minus(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return CollectionsKt___CollectionsKt.minus(iterable, iterable2);
    }

    public static <T> T single(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    public static <T> T singleOrNull(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.singleOrNull(list);
    }

    public static <T> List<T> slice(List<? extends T> list, IntRange intRange) {
        return CollectionsKt___CollectionsKt.slice(list, intRange);
    }

    /**
     * This method returns nothing and passes the caller's own list to the sorter, so any
     * reordering happens in that list; sortedWith below instead returns a List.
     */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt__MutableCollectionsJVMKt.sortWith(list, comparator);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt___CollectionsKt.sortedWith(iterable, comparator);
    }

    /**
     * The delegate is expected to throw; if it ever returned, throw null would raise a
     * NullPointerException, so this method never completes normally.
     */
    public static void throwIndexOverflow() {
        CollectionsKt__CollectionsKt.throwIndexOverflow();
        throw null;
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.toList(iterable);
    }

    public static long[] toLongArray(Collection<Long> collection) {
        return CollectionsKt___CollectionsKt.toLongArray(collection);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return CollectionsKt___CollectionsKt.toMutableList(collection);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.toSet(iterable);
    }

    /**
     * Pairs each element with its position as an IndexedValue, which lets callers read the index
     * and the value together.
     */
    public static <T> Iterable<IndexedValue<T>> withIndex(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.withIndex(iterable);
    }
}
