// Stand-in for PRDownloader's com.downloader.Error (not served): passed to OnDownloadListener.onError when a download fails.
package com.downloader;

public class Error {
}
