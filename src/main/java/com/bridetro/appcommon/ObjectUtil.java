package com.bridetro.appcommon;

/**
 * 각종 객체 유틸리티
 *
 */
public final class ObjectUtil {
    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private ObjectUtil() {
    }

    /**
     * 두개의 객체중 먼저 보고 null이 아닌 객체를 돌려준다
     *
     * @param first  첫번째 객체
     * @param other 두번째 객체
     * @return null이 아닌 객체. 모두 null이면 null
     */
    public static <T> T firstNonNull(T first, T other) {
        // Only a null check, so an empty string or zero still counts as present.
        return first != null ? first : other;
    }
}
