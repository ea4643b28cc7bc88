// Stand-in for Firebase Remote Config's setConfigSettingsAsync lambda: stores the settings on the config when called.
package tasks;

import java.util.concurrent.Callable;

public final class ConfigSettingsTask implements Callable<Object> {
    private final G4.b_2 config;
    private final G4.g_2 settings;

    // kind 1 (setConfigSettings) is the only kind the app uses.
    public ConfigSettingsTask(G4.b_2 config, int kind, G4.g_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // The settings stay in memory only, while Remote Config persists them in preferences.
        config.settings = settings;
        return null;
    }
}
