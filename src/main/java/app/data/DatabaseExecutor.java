/*
 * Jobs passed to execute run one at a time, in the order given, on a single thread, so two
 * database writes never overlap.
 */
package app.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread that writes to the poem database (and serves the old loaders). */
public final class DatabaseExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private DatabaseExecutor() {
    }

    public static void execute(Runnable job) {
        EXECUTOR.execute(job);
    }
}
