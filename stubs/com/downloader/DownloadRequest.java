/* Stand-in for PRDownloader (not served by any registry here): a real download with the callbacks this code uses, through served OkHttp. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads on a background thread; every callback runs on the main thread. */
public class DownloadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private final DownloadRequestBuilder builder;
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile Call call;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) {
        startListener = l;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener l) {
        pauseListener = l;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener l) {
        cancelListener = l;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener l) {
        progressListener = l;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int id = IDS.incrementAndGet();
        RUNNING.put(id, this);
        if (startListener != null) MAIN.post(startListener::onStartOrResume);
        new Thread(() -> {
            try {
                fetch();
                if (!cancelled) MAIN.post(listener::onDownloadComplete);
            } catch (ServerError e) {
                if (!cancelled) MAIN.post(() -> listener.onError(new Error(true, false)));
            } catch (IOException e) {
                if (!cancelled) MAIN.post(() -> listener.onError(new Error(false, true)));
            } finally {
                RUNNING.remove(id);
            }
        }, "prdownload-" + id).start();
        return id;
    }

    static void cancelAll() {
        for (DownloadRequest request : RUNNING.values()) {
            request.cancelled = true;
            Call running = request.call;
            if (running != null) running.cancel();
            if (request.cancelListener != null) MAIN.post(request.cancelListener::onCancel);
        }
        RUNNING.clear();
    }

    private void fetch() throws IOException {
        File dir = new File(builder.dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Can't create " + dir);
        call = CLIENT.newCall(new Request.Builder().url(builder.url).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new ServerError();
            Progress progress = new Progress(0, response.body().contentLength());
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    Progress now = new Progress(progress.currentBytes += n, progress.totalBytes);
                    if (progressListener != null) MAIN.post(() -> progressListener.onProgress(now));
                }
            }
        }
    }

    private static class ServerError extends IOException {
    }
}
