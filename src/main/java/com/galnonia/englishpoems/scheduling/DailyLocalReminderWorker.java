/*
 * doWork creates an AutoReadController and queues one query on it, then returns. The ResultHandler
 * is given this worker, so the worker's public fields are where that handler reaches the poems and
 * the controller.
 */
package com.galnonia.englishpoems.scheduling;

import android.content.Context;

import app.callbacks.ResultHandler;
import app.data.AutoReadController;
import app.data.PoemOfTheDayQuery;
import com.galnonia.englishpoems.models.Poem;

import java.util.ArrayList;

/**
 * The daily reminder run by AlarmReceiver: queues a random-poem query whose result goes to
 * ResultHandler type 2, which posts the first poem through NotificationHelper and stops the
 * controller.
 */
public final class DailyLocalReminderWorker {
    public final Context context;
    public ArrayList<Poem> poems;
    public Poem poem;
    public AutoReadController autoReadController;

    public DailyLocalReminderWorker(Context context) {
        // Keeps the application context rather than the caller's, so no receiver or activity
        // context is held.
        this.context = context.getApplicationContext();
    }

    public void doWork() {
        // Stored in a field so that the result handler, which gets this worker, can stop this same
        // controller.
        autoReadController = new AutoReadController(context, 0);
        autoReadController.queue.enqueue(new PoemOfTheDayQuery(29, new ResultHandler(2, this)));
    }
}
