/*
 * Runs the app from its launcher splash to the dashboard on a 360 by 640 dp xhdpi screen with
 * native graphics, then prints each screen's visible texts and saves a drawing of the dashboard.
 * Data is read from the folder set in the stubs.data property. The splash is run until it asks for
 * another activity, and that intent is what the dashboard is built from. The dashboard then gets
 * the full run time for its loads before it is printed and drawn.
 */
package com.galnonia.englishpoems;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part. Serves the sample data in stubs/data, launches the launcher
 * activity, runs the splash through to the dashboard, prints the visible texts and writes
 * target/start.png. Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Relative to the working directory, so the run must start from the project root.
        System.setProperty("stubs.data", new File("stubs/data").getAbsolutePath());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print("Splash", splash);
        // Feeding the splash's own intent to MainActivity passes on any extras the splash set.
        Intent next = run(splash, true);
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(main, false);
        print("Dashboard", main);
        View root = main.getWindow().getDecorView();
        // Sized from the laid-out decor view: at xhdpi the 360 by 640 dp screen gives 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    // Lets the main looper and the app's background threads run for 12 s of app time, or until the
    // activity starts another one when untilNext; returns that activity's intent, if any.
    private static Intent run(Activity activity, boolean untilNext) throws InterruptedException {
        Intent next = null;
        // At most 120 steps of 100 ms, which is 12 s of app time. With untilNext the loop stops at
        // the first intent. Without it, each poll replaces next, so an intent started early is
        // lost if a later poll finds none.
        for (int i = 0; i < 120 && (next == null || !untilNext); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Real time for the app's background threads, which the looper's clock does not move.
            Thread.sleep(10);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are flattened, so each text prints on one indented line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
