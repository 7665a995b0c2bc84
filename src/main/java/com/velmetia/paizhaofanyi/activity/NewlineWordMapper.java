/*
 * Kotlin Function1 that maps an OCR WordSimple to its words text for joinToString; the newline
 * separator comes from the calling code, not from this mapper.
 */
package com.velmetia.paizhaofanyi.activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.baidu.ocr.sdk.model.WordSimple;

final class NewlineWordMapper extends Lambda<CharSequence> implements Function1<WordSimple, CharSequence> {
    public static final NewlineWordMapper INSTANCE = new NewlineWordMapper();

    @Override
    public final CharSequence invoke(WordSimple it) {
        return it.getWords();
    }

    NewlineWordMapper() {
        super(1);
    }
}
