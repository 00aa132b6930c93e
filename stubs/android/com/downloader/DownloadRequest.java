// Stand-in for PRDownloader (com.downloader), which can't be had here: written for this app from its callers.
package com.downloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One download; its id is derived from url, dirPath and fileName, so a repeated request resumes. */
public class DownloadRequest {

    private enum Status { QUEUED, RUNNING, PAUSED, CANCELLED, DONE }

    private static final int BUFFER_SIZE = 8192;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;

    private volatile OnStartOrResumeListener onStartOrResumeListener;
    private volatile OnPauseListener onPauseListener;
    private volatile OnCancelListener onCancelListener;
    private volatile OnProgressListener onProgressListener;
    private volatile OnDownloadListener onDownloadListener;

    private Status status = Status.QUEUED;
    private HttpURLConnection connection;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        // The id is the plain String.hashCode of the joined path, in this stub. The library hashes
        // the hex MD5 digest of that string instead, so ids differ from the library's for the same
        // download.
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    int getDownloadId() {
        return downloadId;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Queues the download and returns its id, for PRDownloader.pause/resume. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        return PRDownloader.start(this);
    }

    // ---- state changes, called from PRDownloader

    /** A new request for the same download while this one is still active: keep going, report to its listeners. */
    synchronized boolean takeOver(DownloadRequest other) {
        if (status != Status.QUEUED && status != Status.RUNNING) {
            return false;
        }
        onStartOrResumeListener = other.onStartOrResumeListener;
        onPauseListener = other.onPauseListener;
        onCancelListener = other.onCancelListener;
        onProgressListener = other.onProgressListener;
        onDownloadListener = other.onDownloadListener;
        return true;
    }

    synchronized void pause() {
        if (status == Status.RUNNING) {
            status = Status.PAUSED;
            disconnect();
        } else if (status == Status.QUEUED) {
            status = Status.PAUSED;
            firePause();
        }
    }

    synchronized boolean markResumed() {
        if (status != Status.PAUSED) {
            return false;
        }
        status = Status.QUEUED;
        return true;
    }

    synchronized void cancel() {
        if (status == Status.RUNNING) {
            status = Status.CANCELLED;
            disconnect();
        } else if (status == Status.QUEUED || status == Status.PAUSED) {
            status = Status.CANCELLED;
            partialFile().delete();
            PRDownloader.finished(this, true);
            fireCancel();
        }
    }

    private synchronized boolean begin() {
        if (status != Status.QUEUED) {
            return false;
        }
        status = Status.RUNNING;
        return true;
    }

    private synchronized boolean isRunning() {
        return status == Status.RUNNING;
    }

    private synchronized void setConnection(HttpURLConnection connection) {
        this.connection = connection;
        if (status != Status.RUNNING) {
            disconnect();
        }
    }

    private void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    // ---- the transfer, on a PRDownloader thread

    void run() {
        if (!begin()) {
            return;
        }
        File file = new File(dirPath, fileName);
        File partial = partialFile();
        PRDownloader.touchRecord(this, partial);
        final OnStartOrResumeListener startListener = onStartOrResumeListener;
        if (startListener != null) {
            PRDownloader.post(startListener::onStartOrResume);
        }
        HttpURLConnection http = null;
        try {
            new File(dirPath).mkdirs();
            long downloaded = partial.exists() ? partial.length() : 0;
            http = (HttpURLConnection) new URL(url).openConnection();
            http.setConnectTimeout(20000);
            http.setReadTimeout(20000);
            if (downloaded > 0) {
                http.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            setConnection(http);
            int code = http.getResponseCode();
            if (code >= 400) {
                fail(new Error(true, false, readError(http, code)));
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                downloaded = 0;
            }
            long length = http.getContentLengthLong();
            long total = length < 0 ? -1 : length + downloaded;
            long lastPost = 0;
            try (InputStream in = http.getInputStream();
                 OutputStream out = new FileOutputStream(partial, downloaded > 0)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (isRunning() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        fireProgress(downloaded, total);
                    }
                }
            }
            if (!isRunning()) {
                stopped();
                return;
            }
            fireProgress(downloaded, total);
            if (file.exists()) {
                file.delete();
            }
            if (!partial.renameTo(file)) {
                fail(new Error(false, false, null));
                return;
            }
            synchronized (this) {
                status = Status.DONE;
            }
            PRDownloader.finished(this, true);
            final OnDownloadListener listener = onDownloadListener;
            if (listener != null) {
                PRDownloader.post(listener::onDownloadComplete);
            }
        } catch (IOException e) {
            if (isRunning()) {
                fail(new Error(false, true, null));
            } else {
                stopped();
            }
        } finally {
            if (http != null) {
                http.disconnect();
            }
        }
    }

    /** The loop ended because of pause() or cancel(). */
    private void stopped() {
        boolean cancelled;
        synchronized (this) {
            cancelled = status == Status.CANCELLED;
        }
        if (cancelled) {
            partialFile().delete();
            PRDownloader.finished(this, true);
            fireCancel();
        } else {
            PRDownloader.touchRecord(this, partialFile());
            firePause();
        }
    }

    /** A failed download keeps its partial file for a later request. */
    private void fail(final Error error) {
        synchronized (this) {
            if (status != Status.RUNNING) {
                stopped();
                return;
            }
            status = Status.DONE;
        }
        PRDownloader.finished(this, false);
        final OnDownloadListener listener = onDownloadListener;
        if (listener != null) {
            PRDownloader.post(() -> listener.onError(error));
        }
    }

    private void firePause() {
        final OnPauseListener listener = onPauseListener;
        if (listener != null) {
            PRDownloader.post(listener::onPause);
        }
    }

    private void fireCancel() {
        final OnCancelListener listener = onCancelListener;
        if (listener != null) {
            PRDownloader.post(listener::onCancel);
        }
    }

    private void fireProgress(long current, long total) {
        final OnProgressListener listener = onProgressListener;
        if (listener != null) {
            final Progress progress = new Progress(current, total);
            PRDownloader.post(() -> listener.onProgress(progress));
        }
    }

    private File partialFile() {
        return new File(dirPath, fileName + ".temp");
    }

    private static String readError(HttpURLConnection http, int code) {
        InputStream in = http.getErrorStream();
        if (in == null) {
            return "HTTP " + code;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "HTTP " + code;
        }
    }
}
