// Stand-in for Google UMP ConsentInformation.OnConsentInfoUpdateFailureListener: told when the consent info update fails (it never does).
package consent;

public interface ConsentUpdateFailureListener {
    void onConsentInfoUpdateFailure(C3.a_2 error);
}
