/*
 * Asks for one random poem through deliverPoems with LIMIT bound to "1". The callback gets a list
 * of at most one poem, and an empty list when none can be read.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import app.tasks.ResultCallback;

/** Kind 29: one random poem (the dashboard's poem of the day). */
public final class PoemOfTheDayQuery implements DatabaseCallback {
    private final ResultCallback callback;

    public PoemOfTheDayQuery(int kind, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        PoemDatabase.deliverPoems(db, PoemDatabase.RANDOM_POEMS, new String[]{"1"}, callback);
    }
}
