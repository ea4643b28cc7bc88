package com.google.android.gms.internal.measurement;

import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseCallback;
import app.data.PoemDatabase;
import app.tasks.ResultCallback;

/** App code under a library package: the poems of one category id. Kind 24 is the only kind. */
public final class J1_2 implements DatabaseCallback {
    private final String categoryId;
    private final ResultCallback callback;

    public J1_2(String categoryId, int kind, ResultCallback callback) {
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase db) {
        PoemDatabase.deliverPoems(db, PoemDatabase.CATEGORY_POEMS, new String[]{categoryId}, callback);
    }
}
