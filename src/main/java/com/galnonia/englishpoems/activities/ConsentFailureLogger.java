/*
 * Logs a consent info update that failed. No other action is taken.
 */
package com.galnonia.englishpoems.activities;

import consent.ConsentUpdateFailureListener;
import utils.Analytics;

/**
 * The consent info update failed; ads stay off until a later
 * launch asks again.
 */
public final class ConsentFailureLogger implements ConsentUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(C3.a_2 error) {
        // Only a fixed message is logged; the error object is not read.
        Analytics.log("consent info update failed");
    }
}
