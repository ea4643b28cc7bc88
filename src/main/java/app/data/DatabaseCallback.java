/*
 * A single-method interface, so a request can be a small class or a lambda.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

/** A request run by repository.QuotesSource on its background thread with the open database. */
public interface DatabaseCallback {
    void onDatabaseReady(SQLiteDatabase db);
}
