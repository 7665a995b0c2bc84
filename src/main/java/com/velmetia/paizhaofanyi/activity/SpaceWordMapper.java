/*
 * Kotlin Function1 returning a WordSimple's words text for joinToString. It does the same as
 * NewlineWordMapper; the space separator is supplied by the caller.
 */
package com.velmetia.paizhaofanyi.activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.baidu.ocr.sdk.model.WordSimple;

final class SpaceWordMapper extends Lambda<CharSequence> implements Function1<WordSimple, CharSequence> {
    public static final SpaceWordMapper INSTANCE = new SpaceWordMapper();

    @Override
    public final CharSequence invoke(WordSimple it) {
        return it.getWords();
    }

    SpaceWordMapper() {
        super(1);
    }
}
