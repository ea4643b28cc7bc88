// Stand-in for Glide com.bumptech.glide.Glide: the process-wide loader holding the decoded-bitmap cache and the manager retriever.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.LruCache;

public final class Glide {
    private static Glide glide;

    // memoryCache (decoded bitmaps by source), bitmapPool and arrayPool; the pools stay empty here.
    public final LruCache q = new LruCache(32 * 1024 * 1024);
    public final LruCache p = new LruCache(1);
    public final LruCache s = new LruCache(1);
    private final RequestManagerRetriever retriever = new RequestManagerRetriever(this);

    // get(Context)
    public static synchronized Glide a(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    // getRetriever(Context)
    public static RequestManagerRetriever b(Context context) {
        return a(context).retriever;
    }

    // clearDiskCache(): this loader keeps nothing on disk.
    public void clearDiskCache() {
    }
}
