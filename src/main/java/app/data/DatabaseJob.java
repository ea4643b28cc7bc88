/*
 * When run, writes one column value of one poem, taking the id, column and value from the
 * ColumnUpdate.
 */
package app.data;

import updates.ColumnUpdate;
import utils.Analytics;

/** Stores one ColumnUpdate; run on DatabaseExecutor. Kind 1, a column update, is the only kind. */
public final class DatabaseJob implements Runnable {
    private final PoemDatabase database;
    private final ColumnUpdate update;

    public DatabaseJob(PoemDatabase database, ColumnUpdate update, int kind) {
        this.database = database;
        this.update = update;
    }

    @Override
    public void run() {
        try {
            // A failing write is logged here instead of escaping into the executor's thread.
            database.updatePoem(update.id, update.column, update.value);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
