/*
 * Translation status codes: 0 translating, 1 succeeded, -1 failed.
 */
package com.velmetia.paizhaofanyi.entity;

public final class TransDocHistoryKt {
    public static final int TRANSLATING = 0;
    public static final int TRANSLATE_SUCCESS = 1;
    public static final int TRANSLATE_FAILED = -1;

}
