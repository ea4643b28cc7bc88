/*
 * Ad event listener that turns an ad error into a single log line, with the behaviour fixed by the
 * type passed at construction.
 */
package app.callbacks;

import app.adevents.AdErrorInfo;
import app.adevents.AdEventListener;
import utils.Analytics;

public final class ErrorLogger extends AdEventListener {
    public final int type;

    public ErrorLogger(int type) {
        this.type = type;
    }

    private void discardError(AdErrorInfo error) {}

    private void dropError(AdErrorInfo error) {}

    private void ignoreError(AdErrorInfo error) {}

    /**
     * Types 0 and 1 log the error as domain, code and message. Any other type ignores the error
     * entirely.
     */
    @Override
    public void logError(AdErrorInfo error) {
        switch (type) {
            case 0:
                Integer res1 = error.code;
                String message1 = error.message;
                // For example, domain "ads", code 3 and message "No fill" give "domain: ads, code:
                // 3, message: No fill".
                String format1 = String.format(
                        "domain: %s, code: %d, message: %s", error.domain, res1, message1);
                Analytics.log(format1);
                break;
            case 1:
                // Type 1 builds exactly the same line as type 0.
                Integer res2 = error.code;
                String message2 = error.message;

                String format2 = String.format(
                        "domain: %s, code: %d, message: %s", error.domain, res2, message2);
                Analytics.log(format2);
                break;
            default:
                break;
        }
    }

}
