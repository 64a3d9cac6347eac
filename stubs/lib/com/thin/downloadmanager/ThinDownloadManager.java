// Small replacement for the ThinDownloadManager library class: downloads each added request
// on a background thread and tells its listener about progress and the end on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThinDownloadManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each request gets a new thread of its own, with no queue, priority or limit on parallel
     * downloads, and add returns nothing, while ThinDownloadManager queues requests for a pool of
     * dispatcher threads and returns a download id.
     */
    public void add(final DownloadRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }).start();
    }

    private void download(final DownloadRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            final int status = connection.getResponseCode();
            // A status of 400 or more fails the download at once with that status as the error
            // code; the retry policy set on the request is ignored, so there is no retry as in the
            // library.
            if (status >= 400) {
                fail(request, status, "HTTP " + status + " " + connection.getResponseMessage());
                return;
            }
            final long total = connection.getContentLength();
            File file = new File(request.destinationUri.getPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is told only when the length is known, once per whole percent.
                    if (total > 0 && done * 100 / total != lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        final int percent = lastPercent;
                        final long downloaded = done;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (request.listener != null) {
                                    request.listener.onProgress(request, total, downloaded, percent);
                                }
                            }
                        });
                    }
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (request.listener != null) {
                        request.listener.onDownloadComplete(request);
                    }
                }
            });
        } catch (Exception e) {
            fail(request, 0, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final DownloadRequest request, final int errorCode, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null) {
                    request.listener.onDownloadFailed(request, errorCode, message);
                }
            }
        });
    }
}
