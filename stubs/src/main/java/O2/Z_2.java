// Stand-in for Google UMP (obfuscated) consent-info update task: the update always completes and calls the success listener.
package O2;

import android.app.Activity;

import consent.ConsentUpdateFailureListener;
import consent.ConsentUpdateListener;

public final class Z_2 implements Runnable {
    private final ConsentUpdateListener success;

    public Z_2(c_2 registry, Activity activity, v3.e_2 params, ConsentUpdateListener success,
            ConsentUpdateFailureListener failure) {
        this.success = success;
    }

    // Runs on the registry's executor (the main looper).
    @Override
    public void run() {
        success.onConsentInfoUpdateSuccess();
    }
}
