// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdListener (the name ErrorLogger uses): logError = onAdFailedToLoad.
package app.adevents;

public abstract class AdEventListener {
    public void logError(AdErrorInfo error) {
    }
}
