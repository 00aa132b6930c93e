/*
 * Lazily builds one shared Picasso image loader that downloads through an OkHttp client with a
 * disk cache in the app's cache directory and keeps decoded images in an in-memory LRU cache. The
 * first getSharedInstance call with a non-null context creates the caches, the client and Picasso,
 * and later calls return that instance. updatePicassoInstance shuts the instance down so the next
 * get rebuilds everything, while clearCache empties both caches. All state lives in static fields
 * shared by these three methods.
 */
package app.ralretia.market.singletones;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class PicassoSingleton {
    private static Picasso mInstance;
    /**
     * 60 * 1024 * 1024 is 62,914,560 bytes, which fits in an int.
     */
    private static int mMemoryCacheSize = 60 * 1024 * 1024; // 60MB cache size in memory
    private static long mDiskCacheSize = 60 * 1024 * 1024; // 60 MB cache size in disk
    private static OkHttpClient mOkHttpClient;
    private static Cache diskCache = null;
    private static LruCache lruCache = null;

    public static Picasso getSharedInstance(Context appContext) {
        // With a null context and no instance yet, nothing is built and null is returned.
        if (mInstance == null && appContext != null) {
            File httpCacheDirectory = new File(appContext.getApplicationContext().getCacheDir(), "picasso_cache");
            if (!httpCacheDirectory.exists()) httpCacheDirectory.mkdirs();
            // OkHttp stores responses here according to their HTTP caching headers, up to the size
            // limit.
            diskCache = new Cache(httpCacheDirectory, mDiskCacheSize);
            lruCache = new LruCache(mMemoryCacheSize);
            mOkHttpClient = new OkHttpClient().newBuilder()
                    .cache(diskCache)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
            mInstance = new Picasso.Builder(appContext)
                    .downloader(new OkHttp3Downloader(mOkHttpClient))
                    .memoryCache(lruCache)
                    .indicatorsEnabled(true)
                    .build();
        }
        return mInstance;
    }

    public static void updatePicassoInstance() {
        // Shuts down the old instance and closes its disk cache, so the next getSharedInstance
        // call creates fresh caches, client and Picasso.
        if (mInstance != null) mInstance.shutdown();
        if (diskCache != null) {
            try {
                diskCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            diskCache = null;
        }
        mInstance = null;
    }

    /**
     * The live Picasso instance keeps using its own cache objects; only this class's references
     * are dropped, so a later updatePicassoInstance finds diskCache null and does not close it.
     */
    public static void clearCache() {
        try {
            if (lruCache != null) lruCache.clear();
            if (diskCache != null) diskCache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
        lruCache = null;
        diskCache = null;
    }
}
