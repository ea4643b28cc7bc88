// Stand-in for Glide com.bumptech.glide.util.LruCache: a size-bounded bitmap cache (memory cache and pools).
package com.bumptech.glide.util;

import android.graphics.Bitmap;

public final class LruCache extends android.util.LruCache<String, Bitmap> {
    public LruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return Math.max(1, value.getByteCount());
    }

    // trimToSize(long)
    public void i(long size) {
        trimToSize((int) size);
    }

    // clearMemory() of the bitmap pool
    public void i() {
        evictAll();
    }

    // clearMemory() of the array pool
    public void a() {
        evictAll();
    }
}
