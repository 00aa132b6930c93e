// Stand-in for PRDownloader (com.downloader), which can't be had here: written for this app from its callers.
package com.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP downloads on background threads into dirPath/fileName, with pause, resume (a Range
 * request continues the partial file) and cancel. Callbacks are posted on the main thread.
 * A partial download is kept as fileName + ".temp" and recorded, so cleanUp can drop old ones.
 */
public final class PRDownloader {

    private static final String RECORDS = "prdownloader_records";
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile Handler mainHandler;
    private static volatile Context appContext;

    private PRDownloader() {
    }

    /**
     * Here a context alone turns on the SharedPreferences records that resume bookkeeping and
     * cleanUp use. The library keeps such records only when its config enables its database, which
     * is off by default.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null && request.markResumed()) {
            executor.execute(request::run);
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : new ArrayList<>(requests.values())) {
            request.cancel();
        }
    }

    /** Drops the records (and partial files) of downloads last touched more than days ago. */
    public static void cleanUp(int days) {
        final long before = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        executor.execute(() -> {
            SharedPreferences records = records();
            if (records == null) {
                return;
            }
            SharedPreferences.Editor editor = records.edit();
            for (Map.Entry<String, ?> entry : records.getAll().entrySet()) {
                String[] record = String.valueOf(entry.getValue()).split("\n", 2);
                if (record.length < 2 || requests.containsKey(Integer.valueOf(entry.getKey()))) {
                    continue;
                }
                if (Long.parseLong(record[0]) < before) {
                    new File(record[1]).delete();
                    editor.remove(entry.getKey());
                }
            }
            editor.apply();
        });
    }

    // ---- used by DownloadRequest

    static int start(DownloadRequest request) {
        DownloadRequest running = requests.get(request.getDownloadId());
        if (running != null && running.takeOver(request)) {
            return request.getDownloadId();
        }
        requests.put(request.getDownloadId(), request);
        executor.execute(request::run);
        return request.getDownloadId();
    }

    static void finished(DownloadRequest request, boolean dropRecord) {
        requests.remove(request.getDownloadId(), request);
        if (dropRecord) {
            SharedPreferences records = records();
            if (records != null) {
                records.edit().remove(String.valueOf(request.getDownloadId())).apply();
            }
        }
    }

    static void touchRecord(DownloadRequest request, File partialFile) {
        SharedPreferences records = records();
        if (records != null) {
            records.edit().putString(String.valueOf(request.getDownloadId()),
                    System.currentTimeMillis() + "\n" + partialFile.getAbsolutePath()).apply();
        }
    }

    static void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static SharedPreferences records() {
        Context context = appContext;
        return context == null ? null : context.getSharedPreferences(RECORDS, Context.MODE_PRIVATE);
    }
}
