/*
 * Builds and posts one notification for a poem. It makes sure the channel exists and packs the
 * poem's fields into the intent that reopens MainActivity. That intent is wrapped in a pending
 * intent keyed by the same id as the notification.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Poem;

/**
 * Posts a poem notification. Its tap opens MainActivity with the STORY_* extras, a NOT_ID and
 * PENDING_INFO (the source, e.g. "LOCAL"), which MainActivity.processIntent turns into the poem
 * screen.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "1000";

    private NotificationHelper() {
    }

    public static void show(Context context, Poem poem, String source, String info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 (API 26) on; the channel is created once, and later
        // calls find it by its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Daily poems", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("A poem at the times set in the app");
            manager.createNotificationChannel(channel);
        }
        // Seconds since the epoch, kept in int range by the modulo. Two notifications posted in
        // the same second get the same id, so the later one replaces the earlier and also updates
        // its pending intent's extras.
        int notId = (int) (System.currentTimeMillis() / 1000 % Integer.MAX_VALUE);
        // PENDING_INFO example: source "LOCAL" with info "X" gives "LOCAL_X"; a null or empty info
        // leaves just "LOCAL".
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("STORY_POS", 0)
                .putExtra("STORY_ID", String.valueOf(poem.getId()))
                .putExtra("STORY_TITLE", poem.getTitle())
                .putExtra("STORY_DESCRIPTION", poem.getDescription())
                .putExtra("STORY_READ", poem.getRead())
                .putExtra("STORY_FAVOURITE", poem.getFavourite())
                .putExtra("NOT_ID", notId)
                .putExtra("PENDING_INFO", info == null || info.isEmpty() ? source : source + "_" + info);
        // The request code follows the notification id, so each notification keeps its own extras;
        // FLAG_IMMUTABLE is required for pending intents from Android 12 (API 31) on.
        PendingIntent tap = PendingIntent.getActivity(context, notId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The description is parsed as HTML and reduced to plain text for the notification body.
        String text = Html.fromHtml(poem.getDescription()).toString();
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(poem.getTitle())
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(notId, builder.build());
    }
}
