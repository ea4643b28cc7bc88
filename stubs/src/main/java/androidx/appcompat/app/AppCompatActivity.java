// Stand-in for AndroidX AppCompat androidx.appcompat.app.AppCompatActivity: a framework Activity with a toolbar action bar, a Back dispatcher and the default night mode.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;

import androidx.activity.u_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.r_2;

public class AppCompatActivity extends r_2 {
    private final u_2 backDispatcher = new u_2(() -> super.onBackPressed());

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int mode = AppCompatDelegate.getDefaultNightMode();
        // Only the two fixed modes take effect; any other mode leaves the system's setting,
        // whereas AppCompat also resolves its auto modes.
        if (mode == AppCompatDelegate.MODE_NIGHT_NO || mode == AppCompatDelegate.MODE_NIGHT_YES) {
            Configuration config = new Configuration();
            config.uiMode = mode == AppCompatDelegate.MODE_NIGHT_YES
                    ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(config);
        }
    }

    // The theme must have no window action bar, as with the real class.
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public u_2 getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
