package R;

import consent.ConsentUpdateFailureListener;
import utils.Analytics;

/**
 * App code under a library package: the consent info update failed; ads stay off until a later
 * launch asks again.
 */
public final class g_2 implements ConsentUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(C3.a_2 error) {
        Analytics.log("consent info update failed");
    }
}
