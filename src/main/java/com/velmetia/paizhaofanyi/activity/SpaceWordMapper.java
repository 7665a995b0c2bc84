package com.velmetia.paizhaofanyi.activity;

import kotlin.jvm.functions.Function1;
import c.e.b.k;

import com.baidu.ocr.sdk.b.g;

/**
 * Maps each OCR word to its text for the space-joined string sent to translation.
 */
final class SpaceWordMapper extends k implements b_2<g, CharSequence> {
    public static final SpaceWordMapper INSTANCE = new SpaceWordMapper();

    @Override
    public final CharSequence a(g it) {
        return it.a();
    }

    SpaceWordMapper() {
        super(1);
    }
}
