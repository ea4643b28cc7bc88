// Stand-in for Firebase measurement network callback: receives the result of an upload.
package measurement;

import java.io.IOException;
import java.util.Map;

public interface NetworkCallback {
    void onResponse(String url, int status, IOException error, byte[] body, Map headers);
}
