/*
 * Lets the user view, edit and delete daily notification alarms, and checks the notification and
 * auto-start permissions those alarms need. Deletion and rescheduling each touch three places: the
 * in-memory alarmList, the PrefsManager store and AlarmScheduler. onCreate loads alarms from the
 * store and wires the views, then calls checkAutoStartPermission, which refreshes the sorted
 * RecyclerView, looks for an auto-start settings screen and updates the permission banner. Edit,
 * options and delete all act on selectedAlarm, so it must be set before any of them is called.
 * onResume reschedules every alarm once pendingReschedule is set and the permission is granted;
 * back-press may show an interstitial, warn when no alarm is enabled, or open SettingsActivity.
 */
package com.galnonia.englishpoems.activities;

import E.e_2;

import app.dispatch.ActionDispatcher;

import T2.A0_2;

import ads.AdController;

import com.galnonia.englishpoems.scheduling.AlarmScheduler;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionMenuListener;
import app.callbacks.DialogActionListener;
import app.callbacks.DialogClickListener;
import app.callbacks.NavClickListener;
import app.callbacks.StartupTask;
import app.callbacks.TimePickerCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.AlarmItem;

import handlers.ItemActionHandler;

import ui.AlarmAdapter;

import g.d_2;
import g.j_2;

import utils.AdManager;
import utils.Analytics;
import utils.AutoStartChecker;
import utils.PrefsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class NotificationListActivity extends j_2 {
    //views
    public LinearLayout containerLayout = null, permissionLayout;
    /**
     * Self-reference set in onCreate and passed wherever a Context or this activity is needed, so
     * it is null until onCreate runs.
     */
    public NotificationListActivity activity = null;
    public MaterialButton addAlarmButton = null, secondaryButton;
    public Dialog loadingDialog;
    public RecyclerView recyclerView = null;
    /**
     * Replaced by a new AlarmAdapter on every refreshAlarmList call and cleared in onDestroy.
     */
    public AlarmAdapter adapter = null;
    //data
    public ArrayList alarmList = null;
    /**
     * The alarm that edit, options and delete act on; while it is null those actions throw inside
     * their try blocks and only log.
     */
    public AlarmItem selectedAlarm = null;
    /**
     * Alarm and flag store; its getAlarms() supplies both the initial list and the enabled-alarm
     * count.
     */
    public PrefsManager dbHelper = null;
    //flags
    public boolean settingsPromptEnabled;
    /**
     * pendingUpdate is set true by edit and delete; pendingReschedule, when true, makes the next
     * onResume reschedule all alarms and is then cleared.
     */
    public boolean pendingUpdate = false, autoStartAvailable = false, xiaomiDevice = false, pendingReschedule = false;
    /**
     * Intent to the device's auto-start settings screen, or null when AutoStartChecker finds none.
     */
    public Intent autoStartIntent = null;
    public Dialog xiaomiDialog = null;
    //analytics
    public final String screenName = getClass().getSimpleName();
    /**
     * Created in onCreate; every logEvent call passes it together with screenName, the class's
     * simple name.
     */
    public FirebaseAnalytics analytics;
    //ad variables
    public AdController adManager;
    /**
     * Filled by loadBannerAd, or, when AdManager.useAdController is on, by a StartupTask posted to
     * it.
     */
    public FrameLayout adContainer;

    //this function shows the time picker dialog for updating selected alarm time
    public static void openEditAlarm(NotificationListActivity activity) {
        try {
            activity.pendingUpdate = true;
            activity.showTimePicker(activity.selectedAlarm.getHour(), activity.selectedAlarm.getMinute(), activity.activity, true);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    /**
     * Builds the tips page URL from a relative path that carries the app name as the appName query
     * value, then opens it in WebViewActivity with that title and the source hidden.
     */
    public static void openNotificationTips(NotificationListActivity activity) {
        try {
            String url = Analytics.getPageUrl("notification_tips/index.html?appName=" + activity.getString(R.string.app_name));
            //send to base activity to load it as a web view
            Intent browserIntent = new Intent(activity.activity, WebViewActivity.class);
            browserIntent.putExtra("SOURCE_URL", url);
            browserIntent.putExtra("SOURCE_TITLE", activity.getString(R.string.title_notification_tips));
            browserIntent.putExtra("SHOW_SOURCE", false);
            activity.startActivity(browserIntent);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    //this function shows the alarm menu options popup
    public void showAlarmMoreOptions(View anchor) {
        try {
            //fails early if no alarm is selected
            selectedAlarm.toString();
            Analytics.hideKeyboard(this);
            // show a popup menu with more options.
            PopupMenu popupMenu = new PopupMenu(this, anchor);
            popupMenu.inflate(R.menu.alarm_more_menu);
            popupMenu.setOnMenuItemClickListener(new ActionMenuListener(0, this));
            popupMenu.show();
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    //this function deletes the selected alarm
    public final void deleteSelectedAlarm() {
        // Runs in the order store, scheduler, memory: if the store or cancel call throws, the
        // in-memory list still holds the alarm.
        try {
            pendingUpdate = true;
            //remove from database and alarm manager
            dbHelper.deleteAlarm(selectedAlarm);
            AlarmScheduler.cancelAlarm(activity, selectedAlarm.getAlarmID());
            //remove from memory
            for (int i = 0; i < alarmList.size(); i++) {
                if (((AlarmItem) alarmList.get(i)).getAlarmID() == selectedAlarm.getAlarmID()) {
                    // Stepping i back after a removal rechecks the element that shifted into slot
                    // i, so every entry with the matching ID goes; e.g. IDs [5,5,7] with 5
                    // selected leave [7].
                    alarmList.remove(i--);
                }
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    //the popup menu's name for deleteSelectedAlarm
    public final void removeAlarm() {
        deleteSelectedAlarm();
    }

    //this function returns the count of currently enabled alarms
    public final int countEnabledAlarms() {
        // Counts from a fresh store read, not from alarmList. Null entries are skipped, and if the
        // read or a cast throws, the count reached so far is returned (0 if getAlarms itself
        // failed).
        int enabledAlarms = 0;
        try {
            ArrayList enabledAlarmsList = dbHelper.getAlarms();
            for (Object o : enabledAlarmsList) {
                AlarmItem item = (AlarmItem) o;
                if (item != null && item.isAlarmOn()) enabledAlarms++;
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
        return enabledAlarms;
    }

    //this function checks auto start permission for notifications from xiaomi devices
    public final void checkAutoStartPermission() {
        try {
            // Refreshes first, so the list appears even if the auto-start checks below throw; this
            // needs recyclerView and alarmList already set by onCreate.
            refreshAlarmList();
            try {
                autoStartIntent = AutoStartChecker.getAutoStartIntent(activity);
                if (autoStartIntent != null) {
                    autoStartAvailable = true;
                    //check if alert is already shown for 1 time
                    boolean alertShown = dbHelper.prefs.getBoolean("KEY_XIAOMI_ALERT", false);
                    try {
                        xiaomiDevice = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND);
                    } catch (Exception e) {
                        Analytics.logException(e);
                        xiaomiDevice = false;
                    }
                    // The alert appears only on Xiaomi devices that have an auto-start screen and
                    // whose KEY_XIAOMI_ALERT flag is still false; that flag is not written in this
                    // method.
                    if (xiaomiDevice) {
                        if (!alertShown) showXiaomiAlert();
                    }
                } else {
                    autoStartAvailable = false;
                    dbHelper.putBoolean("KEY_AUTO_START_GIVEN", true);
                }
                // Any throw before this point skips showing the add button and updating the
                // banner, and dismisses loadingDialog instead.
                if (addAlarmButton != null) addAlarmButton.setVisibility(View.VISIBLE);
                updatePermissionBanner();
            } catch (Exception e) {
                Analytics.dismissDialog(loadingDialog);
                Analytics.logException(e);
            }
        } catch (Exception e) {
            Analytics.dismissDialog(loadingDialog);
        }
    }

    //this function loads the banner ad at the bottom of the layout if qualified
    public final void loadBannerAd(FrameLayout container) {
        // Does nothing when the container is null or no banner ID is set. Otherwise it clears the
        // container and sizes it to wrap-content width and AdManager.bannerHeight before
        // loadBanner runs.
        try {
            if (container != null && AdManager.bannerAdId != null) {
                container.removeAllViews();//clear any previous ads
                container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AdManager.bannerHeight));
                AdManager.loadBanner(this, container, analytics);
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    //this function refreshes the list view content
    public final void refreshAlarmList() {
        // Sorts alarmList in place, then builds a new adapter over that same list object, with
        // lastPosition -1 and animations on, before attaching it.
        try {
            //throws early if the list was not loaded
            alarmList.size();
            sortAlarms(alarmList);
            AlarmAdapter alarmAdapter = new AlarmAdapter();
            alarmAdapter.lastPosition = -1;
            alarmAdapter.animationsEnabled = true;
            alarmAdapter.items = alarmList;
            adapter = alarmAdapter;
            recyclerView.setAdapter(alarmAdapter);
            //click listeners for the list items
            adapter.itemClickListener = new ActionDispatcher(23, this);
            adapter.optionsClickListener = new ItemActionHandler(26, this);
        } catch (Exception e) {
            // A null list or a missing recyclerView ends up here, and the loading dialog is
            // dismissed so it does not stay open.
            Analytics.dismissDialog(loadingDialog);
            Analytics.logException(e);
        }
    }

    //this function show dialog to ask if the user want to enable notifications from settings
    public final void showNotificationSettingsDialog() {
        // The message embeds the app name, and the two choices go to DialogActionListener
        // instances tagged 0 and 1, the second paired with the No label. Called when request 222
        // is denied and AdManager reports that the permission cannot be asked again.
        try {
            k3.b_2 dialog = new k3.b_2(activity);
            d_2 params = (d_2) dialog.q;
            params.m = true;
            params.d = getString(R.string.txt_notification_permission, getResources().getString(R.string.app_name));
            params.f = getString(R.string.txt_notification_settings);
            dialog.D(new DialogActionListener(this, 0));
            dialog.C(getString(R.string.txt_no), new DialogActionListener(this, 1));
            dialog.o().show();
            Analytics.logEvent(analytics, screenName, "OPEN_SETTINGS_DIALOG","SHOW_DIALOG");
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    //this function shows the time picker dialog for setting user selected alarm time
    public final void showTimePicker(int hour, int minute, Context context, boolean updateAlarm) {
        // Expects hour on a 0-23 clock: the value derived from it is 1 for 12 and above, e.g. hour
        // 14 gives 1 and hour 9 gives 0. The TimeModel format argument follows the device setting
        // (1 for 24-hour, 0 otherwise).
        try {
            boolean is24H = DateFormat.is24HourFormat(this);
            TimeModel timeModel = new TimeModel(is24H ? 1 : 0);
            timeModel.e(0);
            timeModel.u = 0;
            timeModel.r = 0;
            timeModel.u = hour >= 12 ? 1 : 0;
            timeModel.r = hour;
            timeModel.e(minute);
            final MaterialTimePicker timePicker = new MaterialTimePicker();
            Bundle args = new Bundle();
            // Settings reach the picker as fragment arguments under its own keys, and the title is
            // given as fixed text rather than as a resource.
            args.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
            args.putInt("TIME_PICKER_INPUT_MODE", 0);
            args.putInt("TIME_PICKER_TITLE_RES", 0);
            args.putCharSequence("TIME_PICKER_TITLE_TEXT", "Select a time");
            args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
            args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
            args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
            timePicker.f0(args);
            // The callback receives the picker, the context and the updateAlarm flag, so it can
            // tell an edit (true from openEditAlarm) from other calls.
            TimePickerCallback callback = new TimePickerCallback(this, timePicker, context, updateAlarm);
            timePicker.y0.add(callback);
            //show the time picker dialog
            timePicker.l0(F(), "chipStartDate");
        } catch (Exception e) {
            Analytics.logException(e);
            Analytics.dismissDialog(loadingDialog);
        }
    }

    //this function shows the xiaomi device auto start permission dialog for notifications
    public final void showXiaomiAlert() {
        try {
            // The dialog is not cancelable, so it can only be left through its own click handlers.
            final Dialog dialog = new Dialog(this, R.style.Dialog_Theme);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.xiaomi_permission_dialog);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            TextView txtDescription = dialog.findViewById(R.id.txtDescription);
            String txtDes = getResources().getString(R.string.txt_xiaomi_alert, getResources().getString(R.string.app_name));
            txtDescription.setText(txtDes);
            AppCompatImageView swipeIcon = dialog.findViewById(R.id.swipeDownIcon);
            MaterialButton btnAutoStart = dialog.findViewById(R.id.autostartButton);
            MaterialButton btnOk = dialog.findViewById(R.id.btnOk);
            AppCompatImageView swipe = dialog.findViewById(R.id.swipeDownAnim);
            AppCompatImageView imgSwipe = dialog.findViewById(R.id.swipeDownAnim);
            imgSwipe.setBackgroundResource(R.drawable.xiaomi_swipe_gif);
            // The cast requires the background to be an AnimationDrawable; otherwise the exception
            // is logged and the dialog is never shown.
            AnimationDrawable frameAnimation = (AnimationDrawable) imgSwipe.getBackground();
            frameAnimation.start();
            //set click listeners
            btnAutoStart.setOnClickListener(new DialogClickListener(this, dialog, 5));
            btnOk.setOnClickListener(new DialogClickListener(this, dialog, 6));
            swipe.setOnClickListener(new DialogClickListener(this, dialog, 7));
            swipeIcon.setOnClickListener(new DialogClickListener(this, dialog, 8));
            //finally show the dialog to user
            dialog.show();
            Analytics.logEvent(analytics, screenName, "XIAOMI_ALERT","SHOW_DIALOG");
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    //this function shows the permission banner and asks for notification permission if not granted
    public final void updatePermissionBanner() {
        // Does nothing if permissionLayout was not found. Without the permission, the banner shows
        // on every API level, but the request with code 111 goes out only on API 33 and above.
        if (permissionLayout != null) {
            if (F.f_2.a(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.GONE);
            } else {
                //show permission banner layout if we have not permission
                permissionLayout.setVisibility(View.VISIBLE);
                //open permission dialog if allowed
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    e_2.d(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 111);
                }
            }
        }
    }

    //onCreate
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set content view
        setContentView(R.layout.activity_notification_list);
        try {
            activity = this;//initialise context
            containerLayout = findViewById(R.id.container_alarm_list);
            // Created before the other steps so every catch below can dismiss it.
            loadingDialog = Analytics.createLoadingDialog(this);
            analytics = FirebaseAnalytics.getInstance(this);
            try {
                //update ads items
                adContainer = findViewById(R.id.ad_container);
                // With the ad controller on, banner setup waits for a StartupTask posted to the
                // container; otherwise the banner loads right away.
                if (AdManager.useAdController) {
                    adManager = new AdController(this);
                    adContainer.post(new StartupTask(this, 0));
                } else loadBannerAd(adContainer);
            } catch (Exception e) {
                Analytics.logException(e);
            }
            alarmList = new ArrayList<>();
            dbHelper = PrefsManager.getInstance(this);
            // If the store read throws, alarmList stays the empty list assigned on the line above.
            alarmList = dbHelper.getAlarms();
            // Read from the default preferences with true as the default; onBackPressed opens
            // SettingsActivity only when this is false.
            settingsPromptEnabled = A0_2.a(getApplicationContext()).getBoolean(getResources().getString(R.string.pref_settings_no_prompt_key), true);
        } catch (Exception e) {
            Analytics.logException(e);
            Analytics.dismissDialog(loadingDialog);
        }
        try {
            //set toolbar and title, back button
            Toolbar toolbar = findViewById(R.id.toolbar_my);
            toolbar.setTitle(getResources().getString(R.string.title_notification_screen));
            N(toolbar);
            NavClickListener backClickListener = new NavClickListener(this, 1);
            toolbar.setNavigationOnClickListener(backClickListener);
            //get list ref and show item click menu
            recyclerView = findViewById(R.id.alarm_list_view);
            addAlarmButton = findViewById(R.id.button_new_alarm);
            permissionLayout = findViewById(R.id.permission_layout);
            secondaryButton = findViewById(R.id.secondary_button);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
            layoutManager.e1(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            //catch settings button click
            FloatingActionButton settingsButton = findViewById(R.id.settingsMenu);
            // NavClickListener tags 4, 5 and 6 route the settings, add and secondary buttons, and
            // tag 1 handles the toolbar back arrow.
            settingsButton.setOnClickListener(new NavClickListener(this, 4));
            addAlarmButton.setOnClickListener(new NavClickListener(this, 5));
            secondaryButton.setOnClickListener(new NavClickListener(this, 6));
            // Must run after the views and alarmList are ready, because it refreshes the list and
            // touches the add button and the banner.
            checkAutoStartPermission();
            // A second StartupTask runs after Analytics.startupDelay, on a Handler bound to the
            // calling thread's looper.
            new Handler().postDelayed(new StartupTask(this, 1), Analytics.startupDelay);
        } catch (Exception e) {
            Analytics.dismissDialog(loadingDialog);
        }
    }

    //onResume
    @Override
    public final void onResume() {
        super.onResume();
        if (pendingReschedule) {
            updatePermissionBanner();
            // Cleared before the permission check, so the reschedule is attempted once each time
            // the flag is set, even when the permission is still missing.
            pendingReschedule = false;
            if (F.f_2.a(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                //rescheduling started...
                Iterator alarmIterator = alarmList.iterator();
                while (alarmIterator.hasNext()) {
                    AlarmItem alarm = (AlarmItem) alarmIterator.next();
                    dbHelper.deleteAlarm(alarm);
                    AlarmScheduler.cancelAlarm(activity, (alarm.getAlarmID()));
                    alarm.setAlarmID(AlarmScheduler.scheduleAlarm(activity, alarm.getHour(), alarm.getMinute()));
                    alarm.setAlarmOn(true);
                    dbHelper.addAlarm(alarm);
                }
                //rescheduling completed...
                //open settings...
                alarmList = dbHelper.getAlarms();
                refreshAlarmList();
                startActivity(new Intent(this, SettingsActivity.class));
            }
        }
    }

    //onBackPressed
    @Override
    public final void onBackPressed() {
        //check if there is any counter ad and launch it first then go back
        try {
            // With interstitials off the activity finishes at once, and the reminder, settings
            // launch and analytics below are skipped.
            if (!AdManager.interstitialEnabled) {
                finish();
                return;
            }
            AdManager.prepareInterstitial();
            AdManager.showInterstitial(this, true);
            //check for at least one notification and show trigger reminder
            int enabledAlarms = countEnabledAlarms();
            if (enabledAlarms == 0) {
                Analytics.showSnackbar(1000, containerLayout, recyclerView, "Kindly add/enable at least one daily notification");
            }
            //open settings activity
            if (enabledAlarms > 0 && !settingsPromptEnabled) {
                startActivity(new Intent(NotificationListActivity.this, SettingsActivity.class));
            }
            // Logged as, for example, NOT_FREQUENCY:2 when two alarms are enabled.
            Analytics.logEvent(analytics, screenName, "SETTINGS","NOT_FREQUENCY:"+enabledAlarms);
        } catch (Exception e) {
            // Any failure falls back to a plain finish.
            finish();
            Analytics.logException(e);
        }
    }

    //onDestroy
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adManager exists only when useAdController was on during onCreate.
        if (adManager!=null) adManager.destroy();
        if (adapter!=null) adapter = null;
    }

    //after permission requests
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //notification permission
            case 111:
                // 111 is the request sent from updatePermissionBanner. The banner is refreshed
                // only on a grant, since refreshing it after a denial would send the request
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) updatePermissionBanner();
                return;
            case 222:
                // An empty grantResults, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) updatePermissionBanner();
                else if (!AdManager.canAskPermissionAgain(activity)) showNotificationSettingsDialog();
                break;
        }
    }

    /**
     * Sorts the list in place by hour, then by minute, in two exchange passes. The first pass
     * compares each slot with every later one and swaps when the later hour is smaller; e.g. hours
     * [9,7,8] become [7,9,8], then [7,8,9]. Every element must be an AlarmItem.
     */
    public static void sortAlarms(ArrayList alarmItemsList) {
        try {
            //select the smallest hour and swap it to the front
            int i = 0;
            while (i < alarmItemsList.size()) {
                int j = i + 1;
                while (j <= alarmItemsList.size() - 1) {
                    if (((AlarmItem) alarmItemsList.get(i)).getHour() > ((AlarmItem) alarmItemsList.get(j)).getHour())
                        Collections.swap(alarmItemsList, i, j);
                    j++;
                }
                i++;
            }
            //then order alarms with the same hour by minute
            int i2 = 0;
            while (i2 < alarmItemsList.size()) {
                int j2 = i2 + 1;
                while (j2 <= alarmItemsList.size() - 1) {
                    // After the hour pass, equal hours sit next to each other, so comparing
                    // same-hour pairs orders each group by minute; e.g. 8:30 followed by 8:15
                    // swaps to 8:15, 8:30.
                    if (((AlarmItem) alarmItemsList.get(i2)).getHour() == ((AlarmItem) alarmItemsList.get(j2)).getHour()) {
                        final AlarmItem firstItem = (AlarmItem) alarmItemsList.get(i2);
                        final AlarmItem nextItem = (AlarmItem) alarmItemsList.get(j2);
                        // A failure on one pair is logged and the pass carries on with the next
                        // pair.
                        try {
                            if (firstItem.getMinute() > nextItem.getMinute()) {
                                Collections.swap(alarmItemsList, alarmItemsList.indexOf(firstItem), alarmItemsList.indexOf(nextItem));
                            }
                        } catch (Exception e) {
                            Analytics.logException(e);
                        }
                    }
                    j2++;
                }
                i2++;
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
