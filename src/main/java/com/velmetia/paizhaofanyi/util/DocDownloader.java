/*
 * Downloads one file at a time over HTTP into a given file and reports success or failure through
 * a Boolean callback. Each download call first cancels the call it started before, then enqueues a
 * new OkHttp call. That call's DownloadCallback writes the body to disk and invokes the callback.
 * The shared instance holds the client and the latest call, so all callers of getInstance compete
 * for that one slot.
 */
package com.velmetia.paizhaofanyi.util;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DocDownloader {
    public static final Companion Companion = new Companion(null);
    private static DocDownloader instance = new DocDownloader();
    private Call currentCall;
    private OkHttpClient client;

    public static final DocDownloader getInstance() {
        return instance;
    }

    public final void download(String url, File savedFile, Function1<? super Boolean, Unit> callback) {
        // Cancelling the previous call makes OkHttp deliver onFailure to its DownloadCallback, so
        // that earlier caller receives false.
        this.cancelCurrentCall();
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = this.client;
        Call call;
        if (okHttpClient != null) {
            call = okHttpClient.newCall(request);
        } else {
            call = null;
        }

        // Kept so the next download can reach and cancel the call still in flight.
        this.currentCall = call;
        if (call != null) {
            call.enqueue(new DownloadCallback(callback, savedFile));
        }

    }

    public DocDownloader() {
        // 10 second timeouts
        this.client = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build();
    }

    private final void cancelCurrentCall() {
        Call call = this.currentCall;
        if (call != null) {
            call.cancel();
        }

        this.currentCall = null;
    }

    /**
     * Gives the static accessor the shape Kotlin callers expect from a companion object.
     */
    public static final class Companion {
        public final DocDownloader getInstance() {
            return DocDownloader.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
