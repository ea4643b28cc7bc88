// Stand-in for Firebase AppMeasurement OnEventListener: told about a logged event.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void onAppMeasurementEvent(String origin, String name, Bundle params);
}
