/*
 * Builds one PoemDatabase and one QuotesSource on top of it. Each pair of fields holds the same
 * object, so either name may be used.
 */
package app.data;

import android.content.Context;

import repository.QuotesSource;

/**
 * A screen's access to the poem database: the open helper (store, also called database) for
 * writes, and the request runner (source, also called queue) for queries. Every caller passes
 * kind 0. stop() (also release() and shutdown()) closes both once the queued requests are done.
 */
public final class AutoReadController {
    public final PoemDatabase store;
    public final PoemDatabase database;
    public final QuotesSource source;
    public final QuotesSource queue;

    public AutoReadController(Context context, int kind) {
        // A chained assignment: store and database refer to one helper, not two.
        store = database = new PoemDatabase(context);
        source = queue = new QuotesSource(store);
    }

    public void stop() {
        source.close();
    }

    public void release() {
        // release and shutdown only delegate to stop.
        stop();
    }

    public void shutdown() {
        stop();
    }
}
