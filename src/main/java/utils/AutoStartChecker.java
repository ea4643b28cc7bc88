/*
 * Probes a fixed list of device settings screens and returns an Intent for the first one this
 * phone can resolve. Callers can send the user there, or skip the step when null comes back. It
 * keeps no state, so each call asks the PackageManager afresh.
 */
package utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Finds the phone maker's auto-start settings screen (Xiaomi and similar phones stop alarms of apps
 * that are not allowed to auto-start).
 */
public final class AutoStartChecker {
    /**
     * Each row is {package, activity class}. Rows are tried top to bottom, so an earlier row wins
     * when a phone has several of these screens.
     */
    private static final String[][] SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"}};

    private AutoStartChecker() {
    }

    // The intent of the first such screen installed on this phone, or null when there is none.
    public static Intent getAutoStartIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String[] screen : SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            // A null from resolveActivity means no matching activity is installed, so the loop
            // moves on to the next row.
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) return intent;
        }
        return null;
    }
}
