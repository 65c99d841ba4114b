// Stand-in for PRDownloader (com.downloader, not served): downloads a URL to a file on a background thread;
// progress and the result are delivered on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {

    public interface OnProgressListener {
        void onProgress(Progress progress);
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final AtomicInteger IDS = new AtomicInteger();

    private PRDownloader() {}

    /**
     * No setup is needed here, whereas the library expects PRDownloader.initialize with a context
     * before any download is built.
     */
    public static Request download(String url, String dirPath, String fileName) {
        return new Request(url, new File(dirPath, fileName));
    }

    public static final class Request {
        private final String url;
        private final File file;
        private OnProgressListener progressListener;

        Request(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public Request build() {
            return this;
        }

        public Request setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        /** Starts the download; returns its id. */
        public int start(OnDownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            POOL.execute(() -> {
                boolean ok;
                try {
                    fetch(main);
                    ok = true;
                } catch (Exception e) {
                    file.delete();
                    ok = false;
                }
                boolean done = ok;
                main.post(() -> {
                    if (done) listener.onDownloadComplete();
                    else listener.onError(new Error());
                });
            });
            // Ids here count up from 1 for the process; PRDownloader derives the id from the URL,
            // directory and file name, so repeating a request gives the same id there.
            return IDS.incrementAndGet();
        }

        private void fetch(Handler main) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode());
                long total = c.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long read = 0, shown = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                        long step = total > 0 ? read * 100 / total : read;
                        if (progressListener != null && step != shown) {
                            shown = step;
                            Progress p = new Progress(read, total);
                            main.post(() -> progressListener.onProgress(p));
                        }
                    }
                }
            } finally {
                c.disconnect();
            }
        }
    }
}
