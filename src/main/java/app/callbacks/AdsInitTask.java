/*
 * Initializes the Google Mobile Ads SDK with the stored context when run, meant for a worker
 * thread. A failure is caught and logged, so the running thread is not ended by it.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import utils.Analytics;

/**
 * Kind 2: the one-off start-up work run off the main thread by
 * the splash (or by the dashboard when the app starts from a notification): the ads SDK is set up.
 */
public final class AdsInitTask implements Runnable {
    public final Context context;

    public AdsInitTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            MobileAds.initialize(context);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
