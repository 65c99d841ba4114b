// Stand-in for PRDownloader's com.downloader.OnDownloadListener (not served). Java, so Kotlin callers may take the error as Error or Error?.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
