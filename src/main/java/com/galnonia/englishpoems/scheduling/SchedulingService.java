/*
 * Runs as a foreground IntentService that, for each handled intent, clears the
 * IS_NOTIFICATION_OPENED preference, opens a PoemDatabase and starts a poem load whose results go
 * to a PoemLoadListener built with this service. onCreate promotes the service to the foreground
 * before any intent is handled, first registering a high-importance channel under
 * NotificationHelper.CHANNEL_ID on Android O and later. onDestroy drops the item list and hands
 * the database close to DatabaseExecutor, so poemLoader is closed only if onHandleIntent has set
 * it.
 */
package com.galnonia.englishpoems.scheduling;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.galnonia.englishpoems.R;
import app.data.DatabaseExecutor;
import app.data.PoemDatabase;
import app.notification.NotificationHelper;
import com.galnonia.englishpoems.models.Poem;
import utils.PrefsManager;
import utils.Analytics;

import java.util.ArrayList;

public class SchedulingService extends IntentService {

    /**
     * Set in onHandleIntent and closed in onDestroy; it stays null until an intent has been
     * handled.
     */
    PoemDatabase poemLoader = null;
    /**
     * Replaced with a new empty list on each intent and set to null in onDestroy.
     */
    ArrayList<Poem> pendingItems;
    Poem currentPoem = null;


    public SchedulingService() {
        super("SchedulingService");
    }

    /**
     * Does nothing below API 26 or when the NotificationManager is null, and in those cases
     * startForeground is not called; onCreate calls this method only on O and later.
     */
    private void startForegroundNotification() {

        Analytics.log("SchedulingService startMyOwnForeground++++");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(manager != null) {
                String channelName = "CHANNEL_POEMS_POETRY";
                NotificationChannel notificationChannel = manager.getNotificationChannel(NotificationHelper.CHANNEL_ID);
                notificationChannel = new NotificationChannel(NotificationHelper.CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                // Configure the notification channel.
                notificationChannel.setDescription("This is English Poems and Poetry channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationChannel.setShowBadge(false);
                manager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationHelper.CHANNEL_ID);
                Notification notification = notificationBuilder.c(true).b(R.mipmap.ic_launcher).c("").a(1).a("service").a();
                // Uses foreground ID 2, while the pre-O path in onCreate uses ID 1.
                startForeground(2, notification);
            }
        }
    }

    @Override

    public void onCreate() {

        super.onCreate();
        Analytics.log("SchedulingService onCreate++++");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }else{
            // Below O no channel is needed, so a bare Notification is enough to enter the
            // foreground.
            startForeground(1, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.log("onDestroy Intent++++");

        if (pendingItems != null)
            pendingItems = null;

        if (poemLoader != null && !poemLoader.equals(null)) {
            // Closed on the loader's thread, after the query queued by onHandleIntent.
            DatabaseExecutor.execute(poemLoader::close);
            poemLoader = null;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Analytics.log("SchedulingService onHandleIntent++++");
        PrefsManager appPreferences = PrefsManager.getInstance(getApplicationContext());
        appPreferences.putBoolean("IS_NOTIFICATION_OPENED", false);
        // Each handled intent replaces poemLoader, so onDestroy closes only the most recently
        // opened database.
        poemLoader = new PoemDatabase(getApplicationContext());
        pendingItems = new ArrayList<>();
        // The load result goes to PoemLoadListener, which is given this service as its argument.
        poemLoader.loadPoems(new PoemLoadListener(this));
    }
}
