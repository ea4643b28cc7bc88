// Stand-in for Google UMP ConsentForm.OnConsentFormDismissedListener: told when the consent form is done (null when no error).
package consent;

public interface ConsentCallback {
    void handleConsent(ConsentError error);
}
