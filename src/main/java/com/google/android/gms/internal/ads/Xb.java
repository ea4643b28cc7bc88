package com.google.android.gms.internal.ads;

import com.bumptech.glide.Glide;

/**
 * App code under a library package: clears Glide's disk cache (p) off the main thread when the
 * dashboard is destroyed.
 */
public final class Xb extends Thread {
    public Glide p;

    @Override
    public void run() {
        p.clearDiskCache();
    }
}
