// Stand-in for Google Mobile Ads AdRequest builder internals (the name MultiTaskHandler uses): test devices and network extras.
package adrequest;

import android.os.Bundle;

import java.util.HashSet;

public final class RequestConfig {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
