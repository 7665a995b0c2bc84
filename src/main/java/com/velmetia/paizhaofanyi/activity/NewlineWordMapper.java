package com.velmetia.paizhaofanyi.activity;

import kotlin.jvm.functions.Function1;
import c.e.b.k;

import com.baidu.ocr.sdk.b.g;

/**
 * Maps each OCR word to its text for the newline-joined, recognize-only output.
 */
final class NewlineWordMapper extends k implements b_2<g, CharSequence> {
    public static final NewlineWordMapper INSTANCE = new NewlineWordMapper();

    @Override
    public final CharSequence a(g it) {
        return it.a();
    }

    NewlineWordMapper() {
        super(1);
    }
}
