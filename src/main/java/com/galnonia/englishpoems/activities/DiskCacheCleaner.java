/*
 * Thread that clears Glide's disk cache. Glide requires that clearDiskCache not run on the main
 * thread.
 */
package com.galnonia.englishpoems.activities;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's disk cache off the main thread when the
 * dashboard is destroyed.
 */
public final class DiskCacheCleaner extends Thread {
    /**
     * Must be set before start(); run reads it with no null check.
     */
    public Glide glide;

    @Override
    public void run() {
        glide.clearDiskCache();
    }
}
