/*
 * Opens the poem database, builds it when needed, and turns query rows into Poem and Category
 * lists. The static deliver methods take an open database and a callback, read every row on the
 * calling thread, and post the finished list to the main thread. Request classes and the loaders
 * here share this one row-reading path. A query that fails, or a database that could not be
 * opened, still answers, with an empty list.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import app.tasks.ResultCallback;
import com.galnonia.englishpoems.models.Category;
import com.galnonia.englishpoems.models.Poem;
import utils.AdManager;
import utils.Analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The poem database: the file DB_NAME in the app's database folder, downloaded on first launch
 * or, when none exists, created from the schema and sample poems in assets/SCHEMA (onCreate).
 * Also holds the queries the requests share and the old version's loaders, which run on
 * DatabaseExecutor and answer on the main thread.
 */
public class PoemDatabase extends SQLiteOpenHelper {
    public static final String DB_NAME = "poems.db";
    public static final String SCHEMA = "poems.sql";
    public static final String ALL_POEMS = "SELECT * FROM POEM_DETAILS";
    public static final String FAVOURITE_POEMS = "SELECT * FROM POEM_DETAILS WHERE FAVOURITE=?";
    public static final String CATEGORY_POEMS = "SELECT * FROM POEM_DETAILS WHERE CATEGORY_ID=?";
    public static final String RANDOM_POEMS = "SELECT * FROM POEM_DETAILS ORDER BY RANDOM() LIMIT ?";
    /**
     * The 600 limit applies to the stored DESCRIPTION, which deliverPoems decodes, so it counts
     * the characters of the encoded text.
     */
    public static final String SHORT_POEMS = "SELECT * FROM POEM_DETAILS WHERE length(DESCRIPTION) < 600 ORDER BY RANDOM() LIMIT ?";
    public static final String AUTHORS = "SELECT * FROM CATEGORY_DETAILS";
    // Rows in the Random and Short Poems lists.
    public static final String LIST_SIZE = "50";

    private final Context context;

    public PoemDatabase(Context context) {
        // The application context is used, so a helper kept by a long-lived object never holds on
        // to an activity.
        super(context.getApplicationContext(), DB_NAME, null, 1);
        this.context = context.getApplicationContext();
    }

    /** Creates the database from the schema when there is no database file yet. */
    public static boolean createFromSchema(Context context) {
        // Opening a writable database on a missing file makes SQLiteOpenHelper create the file and
        // run onCreate; an existing file is left untouched.
        if (!context.getDatabasePath(DB_NAME).exists()) {
            PoemDatabase database = new PoemDatabase(context);
            database.getWritableDatabase();
            database.close();
        }
        // The file is checked again rather than assumed, so the caller learns whether it is there
        // now.
        return context.getDatabasePath(DB_NAME).exists();
    }

    // The statements are "IF NOT EXISTS" and the sample rows go only into empty tables, so a
    // downloaded file without a version is kept as it is. A statement ends with ";" at a line end.
    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(SCHEMA); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole asset as one string; "--" comments
            // are then removed up to the line end, before splitting.
            String sql = scanner.useDelimiter("\\A").next().replaceAll("--[^\n]*", "");
            // For example "CREATE TABLE A(x);\nINSERT INTO A VALUES(1);\n" splits into two
            // statements; a ";" followed by more text on the same line does not split.
            for (String statement : sql.split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked so it leaves onCreate; readable() then logs it and returns null.
            throw new IllegalStateException("schema " + SCHEMA, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The database to query, or null (logged) when it cannot be opened: requests then answer empty. */
    public SQLiteDatabase readable() {
        try {
            return getReadableDatabase();
        } catch (Exception e) {
            Analytics.logException(e);
            return null;
        }
    }

    /** Sets one column ("READ" or "FAVOURITE") of the poem with this id. */
    public void updatePoem(String id, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // The id is bound as a string to ID=?; an id that matches no row changes nothing.
        getWritableDatabase().update("POEM_DETAILS", values, "ID=?", new String[]{id});
    }

    public void loadPoems(ResultCallback callback) {
        load(ALL_POEMS, null, callback);
    }

    public void loadFavouritePoems(ResultCallback callback) {
        load(FAVOURITE_POEMS, new String[]{"1"}, callback);
    }

    public void loadRandomPoems(ResultCallback callback) {
        load(RANDOM_POEMS, new String[]{LIST_SIZE}, callback);
    }

    public void loadCategoryPoems(String categoryId, ResultCallback callback) {
        load(CATEGORY_POEMS, new String[]{categoryId}, callback);
    }

    private void load(String sql, String[] args, ResultCallback callback) {
        // Opening the database and reading the rows both happen on the executor thread; only the
        // callback runs on the main thread.
        DatabaseExecutor.execute(() -> deliverPoems(readable(), sql, args, callback));
    }

    /**
     * Runs a poem query and hands the poems to the callback on the main thread: an empty list
     * when the query fails. A row is read as ActionDispatcher.onDatabaseReady reads it: a poem
     * whose description cannot be decoded is dropped, a title that cannot be decoded is null.
     */
    public static void deliverPoems(SQLiteDatabase db, String sql, String[] args, ResultCallback callback) {
        ArrayList<Poem> poems = new ArrayList<>();
        // If db is null, rawQuery throws inside the resource header and the catch below still
        // applies, so an empty list is posted.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Poem poem = new Poem();
                poem.id = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                poem.typeId = cursor.getInt(cursor.getColumnIndexOrThrow("CATEGORY_ID"));
                poem.read = cursor.getString(cursor.getColumnIndexOrThrow("READ"));
                poem.status = poem.read;
                poem.favourite = cursor.getString(cursor.getColumnIndexOrThrow("FAVOURITE"));
                try {
                    // The description is decoded first. If that throws, the title is never tried
                    // and the poem is dropped. If only the title throws, the poem is kept with a
                    // null title.
                    poem.description = AdManager.decode(Analytics.cipherKey, cursor.getString(cursor.getColumnIndexOrThrow("DESCRIPTION")));
                    poem.title = AdManager.decode(Analytics.cipherKey, cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                } catch (Exception e) {
                    // dropped below when it was the description
                }
                if (poem.description != null) {
                    poems.add(poem);
                }
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
        // The callback is posted exactly once, with whatever rows were read before any failure.
        post(callback, poems);
    }

    /** The author list (CATEGORY_DETAILS) as Category items, to the callback on the main thread. */
    public static void deliverAuthors(SQLiteDatabase db, ResultCallback callback) {
        ArrayList<Category> authors = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(AUTHORS, null)) {
            while (cursor.moveToNext()) {
                Category author = new Category();
                author.categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                author.categoryName = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
                author.profession = cursor.getString(cursor.getColumnIndexOrThrow("PROFESSION"));
                author.typeId = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE_ID"));
                authors.add(author);
            }
        } catch (Exception e) {
            Analytics.logException(e);
        }
        post(callback, authors);
    }

    private static void post(ResultCallback callback, Serializable result) {
        // A new Handler on the main looper each time, so the callback runs later on the main
        // thread whichever thread called.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
