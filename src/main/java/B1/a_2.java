package B1;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseCallback;
import app.data.PoemDatabase;
import app.tasks.ResultCallback;

/** App code under a library package. Kind 15: count random poems for the dashboard's featured pager. */
public final class a_2 implements DatabaseCallback {
    private final int count;
    private final ResultCallback callback;

    public a_2(int count, ResultCallback callback, int kind) {
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        PoemDatabase.deliverPoems(db, PoemDatabase.RANDOM_POEMS, new String[]{String.valueOf(count)}, callback);
    }
}
