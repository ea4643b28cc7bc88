// Stand-in for Firebase measurement network handler: handles an upload response.
package measurement;

import java.io.IOException;
import java.util.Map;

public interface NetworkHandler {
    void handleResponse(String url, int status, IOException error, byte[] body, Map headers);
}
