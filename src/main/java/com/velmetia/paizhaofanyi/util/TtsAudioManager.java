/*
 * Caches text-to-speech audio on disk and plays it. Each URL maps to a file named by the MD5 of
 * the URL plus ".mp3" in the audio directory from FileUtils, so the same URL always finds the same
 * file. playOrDownload plays a cached file through AudioPlayer. If no file exists, it starts a
 * background download that only saves the file, and playback happens on a later call once the file
 * is present. The shared instance holds the OkHttp client with 10-second timeouts.
 */
package com.velmetia.paizhaofanyi.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TtsAudioManager {
    public static final Companion Companion = new Companion(null);
    private static TtsAudioManager instance = new TtsAudioManager();
    private OkHttpClient client;

    public static final TtsAudioManager getInstance() {
        return instance;
    }

    /**
     * Static bridge that lets the anonymous callback reach the private buildFileName of the outer
     * instance.
     */
    public static final String fileNameOf(TtsAudioManager manager, String ttsUrl) {
        return manager.buildFileName(ttsUrl);
    }

    public TtsAudioManager() {
        // 10 second timeouts
        this.client = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build();
    }

    /**
     * A null URL does nothing; a cached file is played at once, otherwise only the download is
     * started and nothing plays on this call.
     */
    public final void playOrDownload(final String ttsUrl) {
        if (ttsUrl != null) {
            File file = new File(FileUtils.INSTANCE.getAudioFilePath(this.buildFileName(ttsUrl)));
            if (file.exists()) {
                AudioPlayer.getInstance().play(file.getPath(), false);
            } else {
                this.download(ttsUrl);
            }
        }
    }

    public final void download(final String ttsUrl) {
        // Empty and null URLs are ignored, and a URL whose file already exists is not fetched
        // again, so once a clip is saved later calls make no request.
        if (TextUtils.isEmpty(ttsUrl)) {
            return;
        }

        if (ttsUrl != null) {
            if (new File(FileUtils.INSTANCE
                    .getAudioFilePath(this.buildFileName(ttsUrl))).exists()) {
                return;
            }
            Request request = new Request.Builder().url(ttsUrl).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request leaves no file, so the next playOrDownload tries again.
                    Log.e("TextTransMgr", "文件下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // The path is rebuilt from the URL with the same naming rule the existence
                    // checks use, so the saved file is found by later calls.
                    String path = FileUtils.INSTANCE.getAudioFilePath(TtsAudioManager.fileNameOf(TtsAudioManager.this, ttsUrl));

                    Log.w("TextTransMgr", "存储下载目录：" + path);

                    try {
                        // The body stream is opened before the status check so the finally block
                        // also closes it for error responses; a missing body ends in the catch
                        // below.
                        ResponseBody body = response.body();
                        is = body.byteStream();
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        File file = new File(path);
                        Log.w("TextTransMgr", "最终路径：" + file);
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // This check only logs; the saved file itself is what later playOrDownload
                        // calls look for.
                        if (file.exists()) {
                            Log.e("TextTransMgr", "文件下载完成");
                        } else {
                            Log.e("TextTransMgr", "文件下载失败");
                        }
                    } catch (Exception e) {
                        Log.e("TextTransMgr", "文件下载失败");
                        // A partial clip is not kept, so the next play fetches it again.
                        new File(path).delete();
                    } finally {
                        // Closing failures are only printed and do not change what was logged
                        // about the download.
                        try {
                            if (is != null) {
                                is.close();
                            }

                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException closeException) {
                            closeException.printStackTrace();
                        }

                    }

                }
            });
        }
    }

    /**
     * The name depends only on the URL, so repeated requests for one URL share a single cached
     * file.
     */
    private final String buildFileName(String ttsUrl) {
        return DigestUtil.md5OfString(ttsUrl) + ".mp3";
    }

    /**
     * Gives the static accessor the shape Kotlin callers expect from a companion object.
     */
    public static final class Companion {
        public final TtsAudioManager getInstance() {
            return TtsAudioManager.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
