/* Stand-in for Fast Android Networking (not served by any registry here): the calls this code makes, handed on to served OkHttp. */
package com.androidnetworking;

import com.androidnetworking.common.Priority;

public class DownloadBuilder {
    final String url, dirPath, fileName;
    Object tag;
    Priority priority = Priority.MEDIUM;

    DownloadBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
