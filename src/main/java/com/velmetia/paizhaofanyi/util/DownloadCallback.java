/*
 * Receives the result of one OkHttp download and copies the response body into the target file in
 * 2 KB chunks. The Boolean callback is invoked with true after the file is written and flushed. It
 * gets false on a network failure, a non-success status, or an error while reading or writing.
 * OkHttp runs these methods on its own worker thread, so the callback runs there too.
 */
package com.velmetia.paizhaofanyi.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {

    final Function1<? super Boolean, Unit> callback;
    final File savedFile;

    DownloadCallback(Function1<? super Boolean, Unit> callback, File savedFile) {
        this.callback = callback;
        this.savedFile = savedFile;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DocDownloader", "文件下载失败");
        this.callback.invoke(false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        Log.w("DocDownloader", "存储下载目录：" + this.savedFile.getPath());

        try {
            // A missing body throws a NullPointerException on the next line, which the catch below
            // turns into a false result.
            ResponseBody body = response.body();
            is = body.byteStream();
            // The body stream is taken before the status check so that the finally block closes it
            // for error responses too.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            Log.w("DocDownloader", "最终路径：" + this.savedFile);
            fos = new FileOutputStream(this.savedFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // Runs before the streams are closed in finally; the data has been flushed, but the
            // file handle is still open at this point.
            this.callback.invoke(true);
        } catch (Exception e) {
            Log.e("DocDownloader", "文件下载失败");
            this.callback.invoke(false);
        } finally {
            // Both streams are closed here on every path; a close failure is only printed and does
            // not change the result already reported.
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
}
