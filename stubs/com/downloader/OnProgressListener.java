/* Stand-in for PRDownloader (not served by any registry here): a real download with the callbacks this code uses, through served OkHttp. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
