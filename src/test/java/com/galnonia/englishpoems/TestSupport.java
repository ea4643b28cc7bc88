/*
 * Shared helpers for the job tests: they reset state between tests, fill the poem database, and
 * advance the app while its background threads get real time. run and until both move the main
 * looper's clock in small steps, with a short real sleep after each, so work posted from other
 * threads is picked up on a later step. started and texts read what a screen asked to open and
 * what it shows.
 */
package com.galnonia.englishpoems;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.PoemDatabase;

import utils.PrefsManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Fixtures for the job tests: a data folder for the stand-ins, poem rows, and running the app. */
public final class TestSupport {

    /**
     * A fresh folder served by the Firebase stand-ins (system property stubs.data). Also drops the
     * PrefsManager instance, which would otherwise keep the previous test's application store.
     */
    public static File dataFolder() throws Exception {
        // The singleton is a static field, so set takes a null receiver; the next getInstance
        // builds it again against the current application.
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A new temporary folder on every call, left on disk afterwards; the property points the
        // app at it until the next call.
        File dir = Files.createTempDirectory("stubs").toFile();
        System.setProperty("stubs.data", dir.getAbsolutePath());
        return dir;
    }

    /** Writes a file (e.g. "firestore/articles.json") into the data folder. */
    public static File write(File dataFolder, String path, String text) throws IOException {
        File file = new File(dataFolder, path);
        // Creates any missing parent folders, such as "firestore".
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file;
    }

    /** Creates the app's poem database with just the rows {id, categoryId, title, description}. */
    public static void poems(Object[]... rows) {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the database from its schema first; both tables are then emptied, so
        // CATEGORY_DETAILS stays empty and only the given poems exist.
        PoemDatabase.createFromSchema(context);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(PoemDatabase.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DELETE FROM POEM_DETAILS");
        db.execSQL("DELETE FROM CATEGORY_DETAILS");
        for (Object[] row : rows) {
            ContentValues values = new ContentValues();
            // Each row needs exactly Integer, Integer, String, String in that order; another type
            // throws ClassCastException, and a shorter row throws ArrayIndexOutOfBoundsException.
            values.put("ID", (Integer) row[0]);
            values.put("CATEGORY_ID", (Integer) row[1]);
            values.put("TITLE", (String) row[2]);
            values.put("DESCRIPTION", (String) row[3]);
            // insert reports a failed row, such as a duplicate ID, by returning -1, not by
            // throwing.
            db.insert("POEM_DETAILS", null, values);
        }
        db.close();
    }

    /** Runs the main looper for ms of app time, letting the app's background threads work. */
    public static void run(long ms) {
        // Works in 50 ms steps and rounds up: run(120) runs three steps, 150 ms of app time, and
        // run(0) runs none.
        for (long t = 0; t < ms; t += 50) {
            step(50);
        }
    }

    /**
     * Runs the app for a step, then on until done holds: its answer comes from a background
     * thread, or after its own timers. App time goes on 10 ms for each 2 ms of real time; fails
     * after 20 s of real time.
     */
    public static void until(BooleanSupplier done) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        // A do-while, so at least one 10 ms step runs even when done already holds. The time check
        // comes before each step.
        do {
            if (System.nanoTime() > end) {
                throw new AssertionError("the app did not answer within 20 s");
            }
            step(10);
        } while (!done.getAsBoolean());
    }

    private static void step(long ms) {
        // idleFor moves the looper's clock forward and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            // This sleep is the only real time the background threads get between steps.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // Wrapped so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent started(Activity activity) {
        // Each call removes the intent it returns, so a second call without a new start gives the
        // next one queued, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Unlike Start.print, empty texts are kept, and the list follows the depth-first order of
        // the view tree.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
