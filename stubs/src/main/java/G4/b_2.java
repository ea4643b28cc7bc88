// Stand-in for Firebase com.google.firebase.remoteconfig.FirebaseRemoteConfig: values from remote_config.json in the data folder, defaults otherwise.
package G4;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import tasks.ResultTask;
import tasks.TaskSource;

public final class b_2 {
    // The executor settings are applied on.
    public final Executor c = Runnable::run;
    public g_2 settings;
    private final Map<String, String> values = new ConcurrentHashMap<>();

    // setDefaultsAsync(<defaults resource>): this build ships no defaults file, so the defaults are
    // Remote Config's own ("", false, 0).
    public ResultTask f() {
        TaskSource source = new TaskSource();
        source.setResult(null);
        return source.getTask();
    }

    // fetchAndActivate(): remote_config.json holds one JSON object of key -> value. Without the file
    // the fetch fails and every key reads its default.
    public ResultTask a() {
        TaskSource source = new TaskSource();
        // Earlier values are cleared before reading, so a failed fetch drops them too, whereas
        // Firebase keeps the active values when a fetch fails.
        values.clear();
        try {
            JSONObject config = new JSONObject(J3.h.read("remote_config.json"));
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(config.get(key)));
            }
            source.setResult(Boolean.TRUE);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return getString(key).trim().toLowerCase().matches("1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
