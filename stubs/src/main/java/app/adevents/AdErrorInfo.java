// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdError (LoadAdError): code, message and domain of a failed load.
package app.adevents;

public final class AdErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorInfo(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
