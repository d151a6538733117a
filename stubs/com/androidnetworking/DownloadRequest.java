/* Stand-in for Fast Android Networking (not served by any registry here): the calls this code makes, handed on to served OkHttp. */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads the URL to dirPath/fileName on a background thread; listeners run on the main thread. */
public class DownloadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DownloadBuilder builder;
    private DownloadProgressListener progressListener;

    DownloadRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        new Thread(() -> {
            try {
                fetch();
                MAIN.post(listener::onDownloadComplete);
            } catch (Exception e) {
                ANError error = new ANError(e.getMessage() == null ? e.toString() : e.getMessage(), e);
                MAIN.post(() -> listener.onError(error));
            }
        }, "download").start();
    }

    private void fetch() throws IOException {
        File dir = new File(builder.dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        Request request = new Request.Builder().url(builder.url).build();
        try (Response response = AndroidNetworking.client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + builder.url);
            }
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null) {
                        long sofar = done;
                        MAIN.post(() -> progressListener.onProgress(sofar, total));
                    }
                }
            }
        }
    }
}
