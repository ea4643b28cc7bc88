/*
 * Countdown that marks the current poem as read when it finishes. On finish it writes READ = 1
 * through a DatabaseJob passed to DatabaseExecutor and sets the read flag on the matching
 * MainActivity.popularList entry. It takes the poem from stories at currentIndex, or uses the
 * activity's storyId when there is no list.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.data.AutoReadController;
import app.data.DatabaseExecutor;
import app.data.PoemDatabase;
import app.data.DatabaseJob;
import updates.ColumnUpdate;
import utils.Analytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Poem;

public final class ReadTimer extends CountDownTimer {
    public final DetailActivity activity;

    public ReadTimer(DetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * With a non-empty stories list, the poem at currentIndex supplies its id, read state and
     * favourite state, which are copied back into the activity fields. The database write is
     * skipped when that poem is already read, but the popularList entry is still set.
     */
    private void markAsRead() {
        try {
            Poem storyData = null;
            Poem item = null;
            if (activity.stories != null && activity.stories.size() > 0) {
                storyData = activity.findStoryById();
                // item stays null when stories is null or empty. Control then goes to the else
                // branch, which writes READ for whatever storyId the activity already holds,
                // without checking the stored value first.
                item = activity.stories.get(activity.currentIndex);
            }

            if (item != null) {
                activity.storyRead = item.getRead();
                activity.storyId = String.valueOf(item.id);
                activity.storyFavourite = item.favourite;

                if (!activity.storyRead.equals("1")) {
                    AutoReadController readerHelper = activity.readerHelper;
                    ColumnUpdate readUpdate = new ColumnUpdate("READ", "1", activity.storyId);
                    PoemDatabase store = (PoemDatabase) readerHelper.store;
                    DatabaseExecutor.execute(new DatabaseJob(store, readUpdate, 1));
                }

                if (MainActivity.popularList != null && storyData != null) {
                    // The popularList entry is chosen by the type id of findStoryById's result,
                    // not of item.
                    int type = storyData.getTypeId();
                    if (MainActivity.popularList.get(type) != null) {
                        ((Poem) MainActivity.popularList.get(type)).setRead("1");
                    }
                }
            } else {
                AutoReadController readerHelper = activity.readerHelper;
                ColumnUpdate readUpdate = new ColumnUpdate("READ", "1", activity.storyId);
                PoemDatabase store = (PoemDatabase) readerHelper.store;
                DatabaseExecutor.execute(new DatabaseJob(store, readUpdate, 1));
            }

        } catch (Exception e) {
            // Any exception shows went_wrong, dismisses the progress dialog and is logged. Nothing
            // is retried.
            Analytics.showToast(Toast.LENGTH_LONG, activity, activity.getResources().getString(R.string.went_wrong));
            Analytics.dismissDialog(activity.progressDialog);
            Analytics.logException(e);
        }

    }

    @Override
    public void onFinish() {
        markAsRead();
    }

    @Override
    public void onTick(long currentTimerValue) {

    }
}
