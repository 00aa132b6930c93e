// Stand-in for PRDownloader (com.downloader), which can't be had here: written for this app from its callers.
package com.downloader;

/** Bytes written so far and the expected total (-1 when the server sends no length). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
