/*
 * Receives a list of poems as a Serializable result and uses kind to choose between filling
 * today's poem card and appending featured poems to pagerItems before the categories are built. On
 * the featured path it may also raise a retry dialog whose positive button runs
 * ClickActionListener kind 3. Any exception during handling is logged, not thrown.
 */
package app.callbacks;

import android.app.AlertDialog;

import app.tasks.ResultCallback;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Poem;

import java.io.Serializable;
import java.util.ArrayList;

import utils.Analytics;

/**
 * Poems for the dashboard. Kind 1: one random poem for today's poem card. Kind 2: the featured
 * poems, after which the dashboard is built.
 */
public final class ActionCallback extends ResultCallback {
    public final MainActivity activity;
    public final int kind;

    public ActionCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Serializable result) {
        // The cast accepts null, so both branches check for a null list before using it.
        ArrayList poems = (ArrayList) result;
        try {
            if (kind == 1) {
                // A null or empty result leaves the previous todayPoem and its card untouched.
                if (poems != null && !poems.isEmpty()) {
                    activity.todayPoem = (Poem) poems.get(0);
                    activity.bindArticle();
                }
                return;
            }
            if (poems != null) {
                activity.pagerItems.addAll(poems);
            }
            // Categories are set up even when the result was null, so the dashboard is built from
            // whatever pagerItems already holds.
            activity.setupCategories();
            // Without the downloaded database and offline, the user is offered a retry.
            if (!activity.dbReady && !MainActivity.hasInternet) {
                showNetworkError(activity);
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    private static void showNetworkError(MainActivity a) {
        AlertDialog dialog = new AlertDialog.Builder(a)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.retry, null)
                .setNegativeButton(R.string.txt_no, null)
                .create();
        a.networkErrorDialog = dialog;
        dialog.show();
        // Set after show, so a tap while still offline keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionListener(a, 3));
    }
}
