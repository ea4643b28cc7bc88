// Stand-in for Firebase com.google.firebase.FirebaseApp: the default app; its servers are the stand-in data folder.
package J3;

import android.app.ActivityThread;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class h {
    private static final h app = new h();

    // getInstance()
    public static h c() {
        return app;
    }

    // get(Class): only Remote Config is asked for.
    public Object b(Class component) {
        return component == G4.k_2.class ? new G4.k_2() : null;
    }

    // A file in the data folder: -Dstubs.data, or <app files dir>/stubs.
    public static File data(String path) {
        String folder = System.getProperty("stubs.data");
        File root = folder != null ? new File(folder) : new File(ActivityThread.currentApplication().getFilesDir(), "stubs");
        return new File(root, path);
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(data(path).toPath()), StandardCharsets.UTF_8);
    }
}
