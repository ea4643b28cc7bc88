// Stand-in for Google UMP ConsentInformation.OnConsentInfoUpdateSuccessListener: told when the consent info update is done.
package consent;

public interface ConsentUpdateListener {
    void onConsentInfoUpdateSuccess();
}
