// Stand-in for Firebase measurement event logger: logs an event (no analytics here).
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEventInternal(String origin, String name, Bundle params, boolean a, boolean b, long timestamp);
}
