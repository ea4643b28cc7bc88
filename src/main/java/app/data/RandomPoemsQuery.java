/*
 * Binds count as the LIMIT of the random query, so the callback gets up to count poems in random
 * order.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import app.tasks.ResultCallback;

/** Kind 15: count random poems for the dashboard's featured pager. */
public final class RandomPoemsQuery implements DatabaseCallback {
    private final int count;
    private final ResultCallback callback;

    public RandomPoemsQuery(int count, ResultCallback callback, int kind) {
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        // A count larger than the number of rows returns all rows, shuffled.
        PoemDatabase.deliverPoems(db, PoemDatabase.RANDOM_POEMS, new String[]{String.valueOf(count)}, callback);
    }
}
