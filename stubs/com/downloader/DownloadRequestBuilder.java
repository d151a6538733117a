/* Stand-in for PRDownloader (not served by any registry here): a real download with the callbacks this code uses, through served OkHttp. */
package com.downloader;

public class DownloadRequestBuilder {
    final String url, dirPath, fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
