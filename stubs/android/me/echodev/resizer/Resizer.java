// Stand-in for Resizer (me.echodev.resizer), which can't be had here: written for this app from its callers.
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales an image so its longest side is at most targetLength and writes it, in the output format
 * (JPEG or PNG), as outputFilename in the cache dir.
 */
public class Resizer {
    private static final int QUALITY = 80;

    private final Context context;
    private int targetLength = 1080;
    private String outputFilename;
    private String outputFormat = "JPEG";
    private File sourceImage;

    public Resizer(Context context) {
        this.context = context;
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    public Resizer setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
        return this;
    }

    public Resizer setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public File getResizedFile() throws IOException {
        if (sourceImage == null) {
            throw new IOException("no source image");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceImage.getAbsolutePath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decode at the largest power-of-two reduction that still leaves at least targetLength.
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= targetLength) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourceImage.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + sourceImage);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) > targetLength) {
            float scale = (float) targetLength / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        Bitmap.CompressFormat format;
        String extension;
        switch (outputFormat.toUpperCase()) {
            case "PNG":
                format = Bitmap.CompressFormat.PNG;
                extension = ".png";
                break;
            default:
                format = Bitmap.CompressFormat.JPEG;
                extension = ".jpg";
        }
        String name = outputFilename != null ? outputFilename : sourceImage.getName().replaceFirst("\\.[^.]*$", "");
        File output = new File(context.getCacheDir(), name + extension);
        try (OutputStream out = new FileOutputStream(output)) {
            if (!bitmap.compress(format, QUALITY, out)) {
                throw new IOException("cannot encode " + output);
            }
        } finally {
            bitmap.recycle();
        }
        return output;
    }
}
