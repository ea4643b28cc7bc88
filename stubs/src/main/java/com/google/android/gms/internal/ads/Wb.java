// Stand-in for Google Mobile Ads (obfuscated) executors: the background executor ad requests may run on.
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class Wb {
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
