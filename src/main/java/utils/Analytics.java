/*
 * Static helpers that every screen calls for logging, dialogs, messages, tap feedback, the
 * keyboard, connectivity, store links and storage paths. Many public methods are aliases that
 * forward to one worker, so a change in the worker reaches all of them. Several helpers that take
 * a Context remember its application context, which storageFile needs when it is called without
 * one.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

/**
 * Event and error logging, dialogs, toasts, snackbars, network checks, store and storage links,
 * and small text helpers shared by every screen.
 */
public final class Analytics {
    private static final String TAG = "EnglishPoems";

    public static String cipherKey = "";
    // Delays in ms: dashboard reveal (3000 when online), dialog dismissals.
    public static long splashDelayMs = 1000;
    public static long handlerDelay = 500;
    public static long startupDelay = 1000;
    public static long delay = 500;

    // Application context remembered from the first call that passes one (storage paths need it).
    private static Context appContext;

    private Analytics() {
    }

    private static void remember(Context context) {
        // The first non-null context wins and later ones are ignored; the application context is
        // stored rather than an activity, so no screen is kept alive.
        if (appContext == null && context != null) appContext = context.getApplicationContext();
    }

    public static void init(Activity activity) {
        remember(activity);
    }

    public static void initialize(Activity activity) {
        init(activity);
    }

    // --- logging ---

    public static void logEvent(FirebaseAnalytics analytics, String screen, String event, String value) {
        // Logcat always gets the event; Firebase gets it only when an analytics instance is given.
        Log.d(TAG, screen + " " + event + " " + value);
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        // The event name becomes the Firebase event, and screen and value travel as the SCREEN and
        // VALUE parameters.
        bundle.putString("SCREEN", screen);
        bundle.putString("VALUE", value);
        analytics.logEvent(event, bundle);
    }

    public static void trackEvent(FirebaseAnalytics analytics, String screen, String event, String value) {
        logEvent(analytics, screen, event, value);
    }

    public static void logException(Exception e) {
        // Only written to logcat with its stack trace; nothing is reported anywhere else.
        Log.e(TAG, "caught", e);
    }

    public static void logError(Exception e) {
        logException(e);
    }

    public static void reportError(Exception e) {
        logException(e);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void handleLoadFailure() {
        Log.w(TAG, "banner image failed to load");
    }

    // --- dialogs ---

    public static ProgressDialog createLoadingDialog(Context context) {
        remember(context);
        // Indeterminate and not cancelled by an outside touch, so the caller decides when it goes
        // away.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading…");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // Creates the loading dialog and shows it at once.
    public static Dialog createDialog(Activity activity) {
        Dialog dialog = createLoadingDialog(activity);
        // Shown at once, so the caller has to dismiss it later through dismissDialog.
        dialog.show();
        return dialog;
    }

    public static Dialog showLoadingDialog(Activity activity) {
        return createDialog(activity);
    }

    // show true: shows dialog (created when null, message when not empty); false: dismisses it.
    public static Dialog showDialog(Context context, Dialog dialog, boolean show, String message) {
        // Hiding returns the same dialog, possibly null, so callers can keep reassigning their
        // field from the result.
        if (!show) {
            dismissDialog(dialog);
            return dialog;
        }
        // A null dialog is created here, so the first show call needs no setup.
        if (dialog == null) dialog = createLoadingDialog(context);
        // Null or empty text keeps the current message, which starts as "Loading…"; only a
        // ProgressDialog can take a message.
        if (message != null && !message.isEmpty() && dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
        }
        dialog.show();
        return dialog;
    }

    public static Dialog showProgressDialog(Activity activity, Dialog dialog, boolean show, String message) {
        return showDialog(activity, dialog, show, message);
    }

    public static void dismissDialog(Dialog dialog) {
        // Null and non-showing dialogs are left alone.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    // --- messages ---

    // duration: Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
    public static void showToast(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    // duration: Snackbar LENGTH_SHORT (-1), LENGTH_LONG (0) or a time in ms; anchor may be null.
    public static void showSnackbar(int duration, View root, View anchor, String text) {
        // A null anchor shows the bar in its default place.
        Snackbar.make(root, text, duration).setAnchorView(anchor).show();
    }

    public static void showMessage(int duration, View root, String text) {
        showSnackbar(duration, root, null, text);
    }

    // --- tap feedback ---

    // The system click sound (played only when the user's touch sounds are on).
    public static void performClickFeedback(Context context) {
        remember(context);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service there is no sound and no error.
        if (audio != null) audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    public static void clickFeedback(Context context) {
        performClickFeedback(context);
    }

    public static void tapFeedback(Context context) {
        performClickFeedback(context);
    }

    public static void playClickFeedback(Context context) {
        performClickFeedback(context);
    }

    public static void performMenuFeedback(Context context) {
        performClickFeedback(context);
    }

    public static void trackInteraction(Context context) {
        performClickFeedback(context);
    }

    public static void trackActivity(Context context) {
        performClickFeedback(context);
    }

    public static void logAction(Context context) {
        performClickFeedback(context);
    }

    public static void logClick(Context context) {
        performClickFeedback(context);
    }

    // A short press-in of the tapped view.
    public static void animateView(Context context, View view) {
        // Shrinks to 94% over 80 ms, then returns to full size over 80 ms, 160 ms in all; the
        // context is not used.
        view.animate().scaleX(0.94f).scaleY(0.94f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80));
    }

    public static void playClickSound(Context context, View view) {
        animateView(context, view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        // The token of any view in the window is enough to hide that window's keyboard.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context, View view) {
        hideKeyboard(view);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view supplies the window token.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    // --- network, store, storage ---

    public static boolean isConnected(Context context) {
        remember(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    // Opens the store page of pkg in the store app, or in a browser when no store app is there.
    public static void openPlayStore(Context context, String pkg) {
        try {
            // The new-task flag lets this start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles market: links, so the web store page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The file behind a storage path: storage/<path> in the stand-in data folder (system property
     * stubs.data, default <files dir>/stubs), the same folder the Firebase stand-ins serve.
     */
    public static File storageFile(Context context, String path) {
        remember(context);
        // The stubs.data system property, when set and non-empty, chooses the folder.
        String dir = System.getProperty("stubs.data");
        if (dir == null || dir.isEmpty()) {
            // Without a remembered context, the folder is the relative path "stubs".
            dir = appContext == null ? "stubs" : new File(appContext.getFilesDir(), "stubs").getPath();
        }
        // Example: path "backgrounds/2.jpg" with folder D gives D/storage/backgrounds/2.jpg.
        return new File(new File(dir, "storage"), path);
    }

    public static String getStorageUrl(String path) {
        // Passes no context, so the folder depends on a context remembered by an earlier call.
        return Uri.fromFile(storageFile(null, path)).toString();
    }

    // A page under storage; its query string is kept as given.
    public static String getPageUrl(String path) {
        int q = path.indexOf('?');
        // Example: "pages/a.html?x=1" becomes the file URI of storage/pages/a.html followed by
        // "?x=1".
        return q < 0 ? getStorageUrl(path) : getStorageUrl(path.substring(0, q)) + path.substring(q);
    }

    // --- app state ---

    // The subscription flag: no billing exists in the app, so nothing sets it.
    public static boolean checkSubscription(Context context) {
        return PrefsManager.getInstance(context).prefs.getBoolean("KEY_IS_SUBSCRIBED", false);
    }

    public static void markAppRated(PrefsManager prefsManager) {
        prefsManager.putBoolean("KEY_APP_RATING", true);
    }

    // Counts favourites added (KEY_FAVOURITE_COUNT) and logs the running total.
    public static void onFavouriteAdded(Activity activity, PrefsManager prefsManager, Dialog dialog, FirebaseAnalytics analytics) {
        int count = prefsManager.prefs.getInt("KEY_FAVOURITE_COUNT", 0) + 1;
        // commit writes synchronously, so the next read sees the new count; the first favourite
        // stores 1.
        prefsManager.editor.putInt("KEY_FAVOURITE_COUNT", count).commit();
        // The event value carries the running total, e.g. COUNT_3 after the third favourite.
        logEvent(analytics, activity.getClass().getSimpleName(), "FAVOURITE", "COUNT_" + count);
    }

    // --- text ---

    public static String padTwoDigits(int number) {
        // Example: 5 gives "05" and 12 gives "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    // "HH:mm" -> "AM" or "PM".
    public static String getAmPm(String time) {
        // Example: "09:30" gives AM and "12:00" gives PM; a non-numeric hour throws
        // NumberFormatException.
        return Integer.parseInt(time.split(":")[0]) < 12 ? "AM" : "PM";
    }

    // A percentage setting as a rate: 100 -> "1.0", 75 -> "0.75".
    public static String toRateString(int percent) {
        return String.valueOf(percent / 100f);
    }

    public static Spanned formatHtml(String html) {
        return Html.fromHtml(html);
    }

    public static String serverName(int server) {
        // Example: 0 gives FIREBASE_STORAGE and 3 gives SERVER_3.
        return server == 0 ? "FIREBASE_STORAGE" : "SERVER_" + server;
    }
}
