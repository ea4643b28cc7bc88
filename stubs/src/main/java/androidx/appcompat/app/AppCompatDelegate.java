// Stand-in for AndroidX AppCompat androidx.appcompat.app.AppCompatDelegate: the app-wide night mode that AppCompatActivity applies to activities created afterwards.
package androidx.appcompat.app;

public final class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    private static int defaultNightMode = -100;

    public static void setDefaultNightMode(int mode) {
        // Running activities keep their mode, unlike AppCompat, which recreates them.
        defaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }
}
