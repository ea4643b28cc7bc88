/*
 * Result callback whose type picks the target and what is done with the Serializable result: 0
 * binds a sorted category list to a CategoryListActivity, 1 records whether a
 * SplashScreenActivity's database load succeeded and moves on to the main screen, and any other
 * value shows a notification for the first poem handed to a DailyLocalReminderWorker. The target
 * is stored as an Object and cast in onResult, so the type must match the object passed to the
 * constructor or a ClassCastException is thrown.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.Toast;

import app.config.AdapterDefaults;
import app.notification.NotificationHelper;
import app.res.FontCompat;
import app.sort.TypedComparator;
import app.tasks.ResultCallback;
import utils.Analytics;
import app.version.MultiTaskHandler;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.CategoryListActivity;
import com.galnonia.englishpoems.activities.SplashScreenActivity;
import com.galnonia.englishpoems.models.Poem;
import com.galnonia.englishpoems.scheduling.DailyLocalReminderWorker;
import ui.MultiTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public final class ResultHandler extends ResultCallback {
    public final int type;
    public final Object target;

    public ResultHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The result list replaces activity.categories and, when non-empty, is sorted in place with
     * TypedComparator mode 5. The adapter is set up field by field: autoScroll is cleared and then
     * set to the avatar_initials font, so it ends up holding that font. After binding,
     * ActivityTask type 0 is posted with Analytics.handlerDelay to dismiss the progress dialog.
     */
    private void showCategories(CategoryListActivity activity, ArrayList categories) {
        activity.categories = categories;
        if (activity.categories != null && activity.categories.size() > 0) {
            Collections.sort(activity.categories, new TypedComparator(5));
        }

        try {
            MultiTypeAdapter adapter = new MultiTypeAdapter(1);
            adapter.generator = AdapterDefaults.defaultMode;
            adapter.autoScroll = null;
            adapter.items = activity.categories;
            adapter.context = activity;
            adapter.autoScroll = FontCompat.getFont(activity, R.font.avatar_initials);
            activity.categoryAdapter = adapter;
            activity.recyclerView.setAdapter(adapter);
            activity.categoryAdapter.pager = new MultiTaskHandler(27, activity);

            Handler handler = new Handler();
            handler.postDelayed(new ActivityTask(
                    activity, 0), Analytics.handlerDelay);

        } catch (Exception e) {
            // If a failure comes before the post, the delayed dismissal is never scheduled. Either
            // way, went_wrong is shown and the exception is logged.
            Analytics.showToast(Toast.LENGTH_LONG, activity, activity.getResources().getString(R.string.went_wrong));
            Analytics.logException(e);
        }

    }

    /**
     * A positive result marks the database ready, turns off USE_DECRYPTION and navigates with
     * true. The value 111 selects the FIREBASE_STORAGE label, and any other positive value selects
     * the other storage label, so 5 navigates with the second label and true. Zero or a negative
     * value marks the database not ready and navigates with "DB" and false.
     */
    private void handleDbResult(SplashScreenActivity activity, Long result) {
        try {
            if (result > 0) {
                activity.dbHelper.putBoolean("KEY_IS_DB_READY", true);
                activity.dbHelper.putBoolean("USE_DECRYPTION", false);
                activity.navigateToMain(result.longValue() == 111L ? "FIREBASE_STORAGE" : "digitaloceanspaces", true);
            } else {
                activity.dbHelper.putBoolean("KEY_IS_DB_READY", false);
                activity.navigateToMain("DB", false);
            }
        } catch (Exception e) {
            // A null result throws when unboxed in the comparison and lands here, which also
            // navigates with "DB" and false.
            activity.navigateToMain("DB", false);
            Analytics.logException(e);
        }
    }

    /**
     * The first poem is shown as a LOCAL notification only when it and its description are
     * non-null. The rest of the list is kept in worker.poems but not used here. The worker's
     * autoReadController is then stopped and cleared whether or not a notification was shown.
     */
    private void notifyFirstPoem(DailyLocalReminderWorker worker, ArrayList<Poem> poems) {
        worker.poems = poems;

        if (worker.poems != null && worker.poems.size() > 0) {
            worker.poem = worker.poems.get(0);

            if (worker.poem != null && worker.poem.getDescription() != null) {
                NotificationHelper.show(worker.context, worker.poem, "LOCAL", "");
            }
        }

        if (worker.autoReadController != null) {
            worker.autoReadController.stop();
            worker.autoReadController = null;
        }
    }

    @Override
    public void onResult(Serializable result) {
        // Type values other than 0 and 1 all take the worker branch.
        switch (type) {
            case 0:
                showCategories((CategoryListActivity) target, (ArrayList) result);
                break;
            case 1:
                handleDbResult((SplashScreenActivity) target, (Long) result);
                break;
            default:
                notifyFirstPoem((DailyLocalReminderWorker) target, (ArrayList<Poem>) result);
                break;
        }
    }

}
