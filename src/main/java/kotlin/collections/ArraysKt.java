/*
 * Gathers a few array helpers behind one public class. Each static method passes its arguments
 * unchanged to ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt and returns that result. Because
 * ArraysKt extends ArraysKt___ArraysKt, that class's inherited static members can also be reached
 * through ArraysKt.
 */
package kotlin.collections;

import java.util.List;

import kotlin.ranges.IntRange;

public final class ArraysKt extends ArraysKt___ArraysKt {
    public static <T> List<T> asList(T[] array) {
        return ArraysKt___ArraysJvmKt.asList(array);
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt___ArraysKt.contains(array, element);
    }

    public static <T> int indexOf(T[] array, T element) {
        return ArraysKt___ArraysKt.indexOf(array, element);
    }

    public static <T> T last(T[] array) {
        return ArraysKt___ArraysKt.last(array);
    }

    public static char single(char[] array) {
        return ArraysKt___ArraysKt.single(array);
    }

    /**
     * Java tells the two sliceArray overloads apart by array type: a long[] call lands here, and
     * an object array uses the generic form below.
     */
    public static long[] sliceArray(long[] array, IntRange intRange) {
        return ArraysKt___ArraysKt.sliceArray(array, intRange);
    }

    public static <T> T[] sliceArray(T[] array, IntRange intRange) {
        return ArraysKt___ArraysKt.sliceArray(array, intRange);
    }

    public static Integer[] toTypedArray(int[] array) {
        return ArraysKt___ArraysJvmKt.toTypedArray(array);
    }
}
