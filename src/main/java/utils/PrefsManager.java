/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide singleton whose
 * prefs and editor are public, so callers and tests can also write through the shared editor
 * directly. Alarms are kept as a single JSON string. Every change reads the whole list with
 * getAlarms, edits it in memory and writes it back with saveAlarms. addAlarm and deleteAlarm are
 * synchronized on the instance, so two of these read-modify-write rounds cannot interleave and
 * lose an update.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnonia.englishpoems.models.AlarmItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's own values in one SharedPreferences file (settings live in the default shared
 * preferences). The daily notification times are a JSON list under KEY_ALARMS.
 */
public final class PrefsManager {
    public static final String FILE_NAME = "englishpoems_prefs";
    public static final String KEY_ALARMS = "KEY_ALARMS";
    private static PrefsManager instance;

    /**
     * There is one Editor for the whole app. Edits queued on it by any caller are written by the
     * next apply or commit, whoever makes that call.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    private PrefsManager(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /** Writes edits still pending on the shared editor. The code also calls it initDefaults() and EmptyCheck(). */
    public static void commit() {
        // Before the first getInstance there is no editor, so nothing is written.
        if (instance != null) {
            instance.editor.commit();
        }
    }

    public static void initDefaults() {
        commit();
    }

    public static void EmptyCheck() {
        commit();
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getString made right after sees the new value.
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    // The old version's AppPreferences read through these.
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** The stored alarms, in the order they were added; an empty list when there are none. */
    public ArrayList<AlarmItem> getAlarms() {
        ArrayList<AlarmItem> alarms = new ArrayList<>();
        try {
            // A missing key parses as an empty array. If an entry is malformed, the catch keeps
            // the items read before it; for example, if the third object lacks "hour", the first
            // two are returned.
            JSONArray array = new JSONArray(prefs.getString(KEY_ALARMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AlarmItem item = new AlarmItem();
                item.setAlarmID(o.getLong("alarmID"));
                item.setAlarmOn(o.getBoolean("alarmOn"));
                // put removes the key when the value is null, so alarms saved with a null time or
                // AM/PM read these back as null.
                item.setAlarmTime(o.optString("alarmTime", null));
                item.setHour(o.getInt("hour"));
                item.setMinute(o.getInt("minute"));
                item.setAlarmTimeAM_PM(o.optString("alarmTimeAM_PM", null));
                alarms.add(item);
            }
        } catch (JSONException e) {
            Analytics.logException(e);
        }
        return alarms;
    }

    /** Stores the alarm; one already stored under the same alarmID is replaced. */
    public synchronized void addAlarm(AlarmItem item) {
        // A replaced alarm is removed and then re-appended, so it moves to the end: stored [id 1,
        // id 2] plus an updated id 1 gives [id 2, id 1].
        ArrayList<AlarmItem> alarms = without(item);
        alarms.add(item);
        saveAlarms(alarms);
    }

    public void saveAlarm(AlarmItem item) {
        addAlarm(item);
    }

    /** Removes the stored alarm with the item's alarmID (the caller may hold a copy). */
    public synchronized void deleteAlarm(AlarmItem item) {
        // An unknown alarmID leaves the list unchanged, but the list is still rewritten.
        saveAlarms(without(item));
    }

    private ArrayList<AlarmItem> without(AlarmItem item) {
        ArrayList<AlarmItem> alarms = getAlarms();
        alarms.removeIf(a -> a.getAlarmID() == item.getAlarmID());
        return alarms;
    }

    private void saveAlarms(ArrayList<AlarmItem> alarms) {
        JSONArray array = new JSONArray();
        try {
            for (AlarmItem a : alarms) {
                array.put(new JSONObject().put("alarmID", a.getAlarmID()).put("alarmOn", a.isAlarmOn())
                        .put("alarmTime", a.getAlarmTime()).put("hour", a.getHour()).put("minute", a.getMinute())
                        .put("alarmTimeAM_PM", a.getAlarmTimeAM_PM()));
            }
        } catch (JSONException e) {
            Analytics.logException(e);
        }
        putString(KEY_ALARMS, array.toString());
    }
}
