/*
 * run only starts the download and returns; nothing is reported until the completion listener
 * runs, which swaps the file in on success and reports one number. The side file sits next to the
 * target, so the rename stays within one folder.
 */
package tasks;

import android.content.Context;

import app.data.PoemDatabase;
import app.tasks.ResultCallback;

import com.google.firebase.storage.FirebaseStorage;

import java.io.File;

import utils.Analytics;

/**
 * Kind 19 (the only one the app starts): downloads the poem database from storage
 * (storage/<database file>) over the app's database file. The callback gets 111 (the Firebase
 * Storage source) when the file was replaced, 0 when the download failed; on the main thread,
 * where the task's completion listener runs, because the splash screen moves on from there.
 */
public final class BackgroundTask implements Runnable {
    public final Context context;
    public final int kind;
    public final ResultCallback callback;

    public BackgroundTask(Context context, int kind, ResultCallback callback) {
        this.context = context;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        File target = context.getDatabasePath(PoemDatabase.DB_NAME);
        // The download goes to a side file, so a failed one leaves the old database untouched.
        File part = new File(target.getPath() + ".part");
        // On a fresh install the databases folder may not exist yet, and without it the side file
        // could not be written.
        target.getParentFile().mkdirs();
        FirebaseStorage.a().c().a(PoemDatabase.DB_NAME).getFile(part).addCompleteListener(task -> {
            long result = 0;
            // A successful download whose rename fails still counts as failed and reports 0.
            if (task.isSuccessful() && part.renameTo(target)) {
                result = 111;
            } else {
                part.delete();
                // A failed rename leaves no exception on the task, so that case is not logged.
                if (task.getException() != null) Analytics.logException(task.getException());
            }
            // The value is autoboxed to a Long, 111 or 0, and the callback is called once per run.
            callback.onResult(result);
        });
    }
}
