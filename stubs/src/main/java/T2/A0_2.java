// Stand-in for AndroidX Preference androidx.preference.PreferenceManager: a = getDefaultSharedPreferences.
package T2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class A0_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
