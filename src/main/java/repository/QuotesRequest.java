/*
 * A DatabaseCallback that chooses between two PoemDatabase deliveries by kind; the callback
 * receives the result either way.
 */
package repository;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseCallback;
import app.data.PoemDatabase;
import app.tasks.ResultCallback;

/** Kind 0: the favourite poems. Kind 1: the author list ("Poems by Author") as Category items. */
public final class QuotesRequest implements DatabaseCallback {
    private final ResultCallback callback;
    private final int kind;

    public QuotesRequest(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        // Only 1 selects the authors; every other kind, not just 0, gets the favourites.
        if (kind == 1) {
            PoemDatabase.deliverAuthors(db, callback);
        } else {
            // Passes "1", the set value of the poem flags, as the only query argument.
            PoemDatabase.deliverPoems(db, PoemDatabase.FAVOURITE_POEMS, new String[]{"1"}, callback);
        }
    }
}
