// Stand-in for Firebase measurement service: told when a config fetch completes.
package measurement;

import java.io.IOException;

public interface MeasurementService {
    void onFetchComplete(boolean fromNetwork, int status, IOException error, byte[] body);
}
