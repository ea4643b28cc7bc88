// Stand-in for Firebase measurement logger: one LogChannel per level.
package measurement;

import android.util.Log;

public final class Logger {
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warning = new LogChannel(Log.WARN);
    /**
     * These aliases log exactly as warning and error do, so nothing is monitored separately.
     */
    public final LogChannel warningNotMonitored = warning;
    public final LogChannel serviceWarning = warning;
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel errorNotMonitored = error;
    public final LogChannel serviceError = error;
}
