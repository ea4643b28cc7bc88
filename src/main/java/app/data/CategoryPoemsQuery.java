/*
 * Runs the category query on the database it is handed and passes the poems on through
 * deliverPoems.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import app.tasks.ResultCallback;

/** The poems of one category id. Kind 24 is the only kind. */
public final class CategoryPoemsQuery implements DatabaseCallback {
    private final String categoryId;
    private final ResultCallback callback;

    public CategoryPoemsQuery(String categoryId, int kind, ResultCallback callback) {
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        // The id is bound to CATEGORY_ID=?; an id with no poems gives an empty list, not an error.
        PoemDatabase.deliverPoems(db, PoemDatabase.CATEGORY_POEMS, new String[]{categoryId}, callback);
    }
}
