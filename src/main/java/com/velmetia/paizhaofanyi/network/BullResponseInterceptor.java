/*
 * An OkHttp interceptor that passes each request and its response through unchanged, with two
 * helpers for inspecting bodies. isPlaintext checks whether the start of a buffer looks like text,
 * and bodyEncoded checks whether a Content-Encoding other than identity is set.
 */
package com.velmetia.paizhaofanyi.network;

import okio.Buffer;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class BullResponseInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {

        return chain.proceed(chain.request());
    }

    static boolean isPlaintext(Buffer buffer) {

        try {
            Buffer prefix = new Buffer();
            // Examines at most 64 bytes and 16 code points; a 10-byte buffer is copied whole.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters that are whitespace, such as newline or tab, still count as
                // text, while any other control character, such as a NUL byte, gives false.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }



    private boolean bodyEncoded(Headers headers) {

        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or identity means unencoded, while gzip gives true; the comparison
        // ignores case.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
