// Stand-in for PRDownloader (com.downloader), which can't be had here: written for this app from its callers.
package com.downloader;

/** Why a download failed: an HTTP error answer from the server, or a broken connection. */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String serverErrorMessage;

    Error(boolean serverError, boolean connectionError, String serverErrorMessage) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.serverErrorMessage = serverErrorMessage;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
