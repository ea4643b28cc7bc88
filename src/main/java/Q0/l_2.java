package Q0;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseCallback;
import app.data.PoemDatabase;
import app.tasks.ResultCallback;

/** App code under a library package. Kind 29: one random poem (the dashboard's poem of the day). */
public final class l_2 implements DatabaseCallback {
    private final ResultCallback callback;

    public l_2(int kind, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        PoemDatabase.deliverPoems(db, PoemDatabase.RANDOM_POEMS, new String[]{"1"}, callback);
    }
}
