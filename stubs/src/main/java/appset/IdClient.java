// Stand-in for play-services-appset client: no App Set ID service here, so every fetch fails.
package appset;

public class IdClient {
    public Object fallback;

    public Object fetchInfo() {
        return taskutil.TaskResults.forFailure(new Exception("App set ID is not available."));
    }
}
