/*
 * Picks one of two poem queries by kind and lets PoemDatabase run it and pass the poems to the
 * callback, on whatever thread calls onDatabaseReady.
 */
package repository;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseCallback;
import app.data.PoemDatabase;
import app.tasks.ResultCallback;

/** Kind 1: random poems ("Random"). Kind 0: random short poems ("Short Poems"). */
public final class QuotesQuery implements DatabaseCallback {
    private final ResultCallback callback;
    private final int kind;

    public QuotesQuery(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        // Any kind other than 1 gets the short poems, not just 0; LIST_SIZE is the only query
        // argument either way.
        String sql = kind == 1 ? PoemDatabase.RANDOM_POEMS : PoemDatabase.SHORT_POEMS;
        PoemDatabase.deliverPoems(db, sql, new String[]{PoemDatabase.LIST_SIZE}, callback);
    }
}
