/*
 * Callers hand in DatabaseCallback requests through execute or enqueue, which do the same thing;
 * each request runs later on the single worker thread with a readable database.
 */
package repository;

import app.data.DatabaseCallback;
import app.data.PoemDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs database requests one after another on its own background thread. The requests hand
 * their results to the main thread themselves.
 */
public final class QuotesSource {
    private final PoemDatabase database;
    /**
     * One thread means requests run in the order given and never at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public QuotesSource(PoemDatabase database) {
        this.database = database;
    }

    public void execute(DatabaseCallback request) {
        // The database is obtained inside the task, on the worker thread, not by the caller.
        executor.execute(() -> request.onDatabaseReady(database.readable()));
    }

    public void enqueue(DatabaseCallback request) {
        execute(request);
    }

    /** Requests already queued still run; the database is closed after the last of them. */
    public void close() {
        if (!executor.isShutdown()) {
            // The close is queued behind the pending requests; after shutdown any new request is
            // rejected with RejectedExecutionException, and a second close does nothing.
            executor.execute(database::close);
            executor.shutdown();
        }
    }
}
