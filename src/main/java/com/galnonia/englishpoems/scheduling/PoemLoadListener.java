/*
 * Shares its results with the service through the service's own fields: the full list goes to
 * pendingItems and the chosen poem to currentPoem, both written before the notification is shown.
 * The service also serves as the context for NotificationHelper.
 */
package com.galnonia.englishpoems.scheduling;

import com.galnonia.englishpoems.models.Poem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import app.notification.NotificationHelper;
import app.tasks.ResultCallback;

/**
 * Receives every poem for SchedulingService and posts one picked at random as the poem
 * notification. An empty database posts nothing.
 */
public class PoemLoadListener extends ResultCallback {
    private final SchedulingService service;

    public PoemLoadListener(SchedulingService service) {
        this.service = service;
    }

    @Override
    public void onResult(Serializable result) {
        // The result must be a non-null ArrayList of Poem; the cast is unchecked.
        service.pendingItems = (ArrayList<Poem>) result;
        if (!service.pendingItems.isEmpty()) {
            // The empty check guards nextInt, which rejects 0; with 3 poems the index is 0, 1 or
            // 2.
            service.currentPoem = service.pendingItems.get(new Random().nextInt(service.pendingItems.size()));
            NotificationHelper.show(service, service.currentPoem, "LOCAL", "");
        }
    }
}
