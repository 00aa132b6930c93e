// Stand-in for PRDownloader (com.downloader), which can't be had here: written for this app from its callers.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
