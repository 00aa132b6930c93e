// Stand-in for the esafirm image picker's Image model (com.esafirm.imagepicker), which can't be had here:
// written for this app from its callers.
package com.esafirm.imagepicker.model;

/** A picked image, as a readable file path. */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
