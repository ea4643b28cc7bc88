/*
 * Robolectric tests for the poem list, the reader and the author list, run on a poem database
 * seeded in setUp. Lists open through TextQuotesListActivity with a category name and id in the
 * intent, and are awaited until they show rows or the empty state. Rows are then driven by clicks,
 * and the reader is DetailActivity launched from a row's started intent. Database writes made by
 * the screens are checked by first draining DatabaseExecutor with written, then reading columns
 * straight from SQLite.
 */
package com.galnonia.englishpoems;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.data.DatabaseExecutor;
import app.data.PoemDatabase;
import com.galnonia.englishpoems.activities.CategoryListActivity;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;
import com.galnonia.englishpoems.models.Poem;
import utils.AdManager;
import utils.PrefsManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoemListsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.dataFolder();
        // Clears every stored preference so favourites, flags and prompt states from an earlier
        // test don't carry over.
        PrefsManager.getInstance(app).editor.clear().commit();
        // With decryption off the seeded plain text is shown; the last test turns it on to see
        // that text dropped.
        AdManager.useDecryption = false;
        // Poems 1 to 3 are in category 715, which the tests open as "Love Poems", and poem 4 in
        // 700 must stay out of that list. Poem 1's text has bold tags, shown as "Red rose", and
        // poem 3 has the longest text, which the read-timer test waits on.
        TestSupport.poems(new Object[]{1, 715, "Rose", "<b>Red</b> rose"}, new Object[]{2, 715, "Moon", "Pale moon"},
                new Object[]{3, 715, "Sea", "one two three four five six seven eight nine ten"}, new Object[]{4, 700, "Other", "Elsewhere"});
    }

    @Test
    public void J17_categoryTileListsItsPoemsOrEmptyState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // categoryRecycler is set once MainActivity's asynchronous load finishes; the extra run
        // lets tiles bind before tile 2 is clicked.
        TestSupport.until(() -> main.categoryRecycler != null);
        TestSupport.run(500);
        main.categoryRecycler.I(2).o.performClick();
        // Tile 2 opens category 715 with its three poems and not "Other"; the first row is
        // unfavourited and coloured from its background id.
        TextQuotesListActivity list = open(TestSupport.started(main));
        assertEquals("Love Poems", list.toolbar.getTitle());
        List<String> texts = TestSupport.texts(list.recyclerView);
        assertTrue(texts.containsAll(List.of("Rose", "Red rose", "Moon", "Pale moon", "Sea")));
        assertFalse(texts.contains("Other"));
        Poem first = (Poem) MainActivity.popularList.get(0);
        assertEquals(R.drawable.fav_off, icon(row(list, 0)));
        assertEquals(color(first.getBackgroundId()), ((ColorDrawable) row(list, 0).findViewById(R.id.quote_bg_image).getBackground()).getColor());

        // Tile 8 opens a category with no poems, so the empty layout shows the no-poems text.
        main.categoryRecycler.I(8).o.performClick();
        TextQuotesListActivity empty = open(TestSupport.started(main));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_fav_quotes_layout).getVisibility());
        assertEquals(app.getString(R.string.no_poems_category), text(empty, R.id.no_fav_quotes_tv));
    }

    @Test
    public void J18_favouritesAndRandomLists() {
        TextQuotesListActivity none = open(intent("Favourites", ""));
        assertEquals(app.getString(R.string.no_favourites), text(none, R.id.no_fav_quotes_tv));
        // With no favourites the empty layout shows its message; setting FAVOURITE for poem 2
        // directly in SQLite makes it the single row, drawn with fav_on.
        assertTrue(none.findViewById(R.id.no_fav_quotes_layout).isShown());

        store(2, "FAVOURITE", "1");
        TextQuotesListActivity favourites = open(intent("Favourites", ""));
        assertEquals(List.of("Moon", "Pale moon"), TestSupport.texts(favourites.recyclerView).subList(0, 2));
        assertEquals(1, favourites.recyclerView.getChildCount());
        assertEquals(R.drawable.fav_on, icon(row(favourites, 0)));

        // The Random list holds all four poems whatever their category, so popularList has four
        // entries.
        TextQuotesListActivity random = open(intent("Random", ""));
        assertEquals("Random", random.toolbar.getTitle());
        assertEquals(4, MainActivity.popularList.size());
        assertTrue(TestSupport.texts(random.recyclerView).containsAll(List.of("Rose", "Moon", "Sea", "Other")));
    }

    @Test
    public void J19_rowActions() {
        TextQuotesListActivity list = open(intent("Love Poems", "715"));
        Poem rose = (Poem) MainActivity.popularList.get(0);
        // Each tap on the favourite button flips the icon. written waits for the background write,
        // so FAVOURITE reads "1" for poem 1 only, then "0" after the second tap.
        row(list, 0).findViewById(R.id.quote_fav_button).performClick();
        assertEquals(R.drawable.fav_on, icon(row(list, 0)));
        assertEquals(app.getString(R.string.add_to_fav_toast), ShadowToast.getTextOfLatestToast());
        written();
        assertEquals("1", stored(rose.getId(), "FAVOURITE"));
        assertEquals("0", stored(2, "FAVOURITE"));
        row(list, 0).findViewById(R.id.quote_fav_button).performClick();
        written();
        assertEquals(R.drawable.fav_off, icon(row(list, 0)));
        assertEquals("0", stored(rose.getId(), "FAVOURITE"));

        row(list, 1).findViewById(R.id.quote_more_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Copy and share both join the title, a colon, two line separators and the text, so poem 2
        // becomes "Moon:" + two separators + "Pale moon".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_copy));
        String moon = "Moon:" + System.lineSeparator() + System.lineSeparator() + "Pale moon";
        assertEquals(moon, clipboard());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_share));
        assertEquals(moon, shared(list));

        // The background button must recolour the row to what color derives from the poem's new
        // background id.
        row(list, 1).findViewById(R.id.quote_bg_button).performClick();
        Poem second = (Poem) MainActivity.popularList.get(1);
        assertEquals(color(second.getBackgroundId()), ((ColorDrawable) row(list, 1).findViewById(R.id.quote_bg_image).getBackground()).getColor());

        // Tapping row 1 starts DetailActivity with position 1 and the title, and sets
        // KEY_FULL_SCREEN_MODE_TOAST.
        row(list, 1).performClick();
        Intent detail = TestSupport.started(list);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("STORY_POS", -1));
        assertEquals("Moon", detail.getStringExtra("STORY_TITLE"));
        assertTrue(PrefsManager.getInstance(app).prefs.getBoolean("KEY_FULL_SCREEN_MODE_TOAST", false));
    }

    @Test
    public void J20_readerSwipesThroughTheListAtTheSettingsFontSize() {
        // A stored font size of 6 must give the body text 21sp, checked as 21 times scaledDensity
        // in pixels.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.fontSize), 6).commit();
        TextQuotesListActivity list = open(intent("Love Poems", "715"));
        DetailActivity detail = reader(list, 1);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        View page = page(pager, 0);
        assertEquals("Moon", text(page, R.id.detail_page_title));
        TextView body = page.findViewById(R.id.detail_page_text);
        assertEquals("Pale moon", body.getText().toString());
        assertEquals(21f * app.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01);
        assertEquals(color(detail.stories.get(0).getBackgroundId()), ((ColorDrawable) page.findViewById(R.id.detail_page_bg).getBackground()).getColor());
        assertEquals("Moon", text(detail, R.id.art_title));
        // Opened at row 1, the pages run Moon, Sea, Rose: from the tapped poem on, wrapping back
        // to the start. The counter keeps list positions, so Rose shows "1/3".
        assertEquals("2/3", text(detail, R.id.art_counter));

        pager.setCurrentItem(1);
        TestSupport.run(100);
        assertEquals("Sea", text(page(pager, 1), R.id.detail_page_title));
        assertEquals("Sea", text(detail, R.id.art_title));
        assertEquals("3/3", text(detail, R.id.art_counter));
        pager.setCurrentItem(2);
        TestSupport.run(100);
        assertEquals("Rose", text(page(pager, 2), R.id.detail_page_title));
        assertEquals("1/3", text(detail, R.id.art_counter));
    }

    @Test
    public void J21_readerButtons() {
        ActivityController<TextQuotesListActivity> listController = Robolectric.buildActivity(TextQuotesListActivity.class, intent("Love Poems", "715")).setup();
        TextQuotesListActivity list = loaded(listController.get());
        DetailActivity detail = reader(list, 0);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Opened at row 0, page 1 is Moon, the poem the buttons act on.
        pager.setCurrentItem(1);

        // fab_play shows the controls with the title. After an action the title is hidden and
        // favourite isn't clickable, so play is pressed again before each action.
        detail.findViewById(R.id.fab_play).performClick();
        assertTrue(detail.findViewById(R.id.art_title).isShown());
        // fab_previous copies the shown poem and fab_next shares it.
        detail.findViewById(R.id.fab_previous).performClick();
        String moon = "Moon:" + System.lineSeparator() + System.lineSeparator() + "Pale moon";
        assertEquals(moon, clipboard());
        assertFalse(detail.findViewById(R.id.art_title).isShown());
        assertFalse(detail.findViewById(R.id.fab_favourite).isClickable());

        detail.findViewById(R.id.fab_play).performClick();
        detail.findViewById(R.id.fab_next).performClick();
        assertEquals(moon, shared(detail));

        detail.findViewById(R.id.fab_play).performClick();
        detail.findViewById(R.id.fab_favourite).performClick();
        assertEquals(app.getString(R.string.favs), ShadowToast.getTextOfLatestToast());
        written();
        assertEquals("1", stored(2, "FAVOURITE"));
        assertEquals("0", stored(1, "FAVOURITE"));
        // Pausing and resuming the list makes row 1 reflect poem 2's new favourite state.
        listController.pause().resume();
        assertEquals(R.drawable.fav_on, icon(row(list, 1)));

        detail.findViewById(R.id.fab_play).performClick();
        detail.findViewById(R.id.fab_favourite).performClick();
        written();
        assertEquals("0", stored(2, "FAVOURITE"));
    }

    @Test
    public void J22_autoReadMarksThePoemReadAfterItsReadingTime() {
        TextQuotesListActivity list = open(intent("Love Poems", "715"));
        DetailActivity detail = reader(list, 2);
        // After one second poem 3's reading time hasn't passed, so READ is "0". After 2.5 seconds
        // in all it is "1" in both the database and popularList, while poem 1 stays unread.
        TestSupport.run(1000);
        written();
        assertEquals("0", stored(3, "READ"));
        TestSupport.run(1500);
        written();
        assertEquals("1", stored(3, "READ"));
        assertEquals("1", ((Poem) MainActivity.popularList.get(2)).getRead());
        assertEquals("0", stored(1, "READ"));
    }

    @Test
    public void readTimerFollowsTheShownPage() {
        TextQuotesListActivity list = open(intent("Love Poems", "715"));
        DetailActivity detail = reader(list, 2);
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.run(3000);
        written();
        assertEquals("0", stored(3, "READ"));
        assertEquals("1", stored(1, "READ"));
    }

    @Test
    public void J23_authorsSortedWithInitialsOpenTheirPoems() {
        SQLiteDatabase db = app.openOrCreateDatabase(PoemDatabase.DB_NAME, 0, null);
        // Two authors are inserted out of name order. The list must sort them by name, draw the
        // initials "ED", and open the author's poems under the name plus " Poems".
        db.execSQL("INSERT INTO CATEGORY_DETAILS VALUES (1, 'William Wordsworth', 'Poet', 801), (2, 'Emily Dickinson', 'Poet', 802)");
        db.execSQL("INSERT INTO POEM_DETAILS (ID, CATEGORY_ID, TITLE, DESCRIPTION) VALUES (9, 802, 'Hope', 'Hope is the thing with feathers')");
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.until(() -> main.categoryRecycler != null);
        TestSupport.run(500);
        main.categoryRecycler.I(0).o.performClick();
        CategoryListActivity authors = Robolectric.buildActivity(CategoryListActivity.class, TestSupport.started(main)).setup().get();
        TestSupport.until(() -> authors.recyclerView.getAdapter() != null);
        TestSupport.run(1000);
        assertEquals("Poems by Author", ((Toolbar) authors.findViewById(R.id.category_toolbar)).getTitle());
        assertEquals(List.of("Emily Dickinson", "Poet", "William Wordsworth", "Poet"), TestSupport.texts(authors.recyclerView));
        ImageView avatar = authors.recyclerView.I(0).o.findViewById(R.id.author_avatar);
        // The avatar drawable is drawn onto an 80 by 80 canvas so its first text draw, the
        // initials, can be read from the shadow canvas.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(80, 80, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        avatar.getDrawable().setBounds(0, 0, 80, 80);
        avatar.getDrawable().draw(canvas);
        assertEquals("ED", shadowOf(canvas).getDrawnTextEvent(0).text);

        authors.recyclerView.I(0).o.performClick();
        TextQuotesListActivity poems = open(TestSupport.started(authors));
        assertEquals("Emily Dickinson Poems", poems.toolbar.getTitle());
        assertEquals(List.of("Hope", "Hope is the thing with feathers"), TestSupport.texts(poems.recyclerView).subList(0, 2));
    }

    @Test
    public void encodedTextIsDroppedWhileDecryptionIsOn() {
        // Decryption is on in both the stored preference and AdManager, so the plain seeded text
        // is dropped: popularList is empty and the no-poems message shows.
        PrefsManager.getInstance(app).putBoolean("USE_DECRYPTION", true);
        AdManager.useDecryption = true;
        TextQuotesListActivity list = open(intent("Love Poems", "715"));
        assertTrue(MainActivity.popularList.isEmpty());
        assertEquals(app.getString(R.string.no_poems_category), text(list, R.id.no_fav_quotes_tv));
    }

    /**
     * The category id is a string extra; the Favourites and Random lists pass an empty id.
     */
    private static Intent intent(String name, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), TextQuotesListActivity.class)
                .putExtra("MAIN_CATEGORY_NAME", name).putExtra("MAIN_CATEGORY_ID", id);
    }

    private static TextQuotesListActivity open(Intent intent) {
        return loaded(Robolectric.buildActivity(TextQuotesListActivity.class, intent).setup().get());
    }

    // Waits for the list's poems, or its empty state, then runs the screen's timers.
    private static TextQuotesListActivity loaded(TextQuotesListActivity list) {
        TestSupport.until(() -> list.recyclerView.getAdapter() != null || list.findViewById(R.id.no_fav_quotes_layout).getVisibility() == View.VISIBLE);
        TestSupport.run(1000);
        return list;
    }

    private static DetailActivity reader(TextQuotesListActivity list, int row) {
        row(list, row).performClick();
        // The started intent of the tapped row launches the reader, and run(600) lets posted work
        // finish before pages are looked up.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, TestSupport.started(list)).setup().get();
        TestSupport.run(600);
        return detail;
    }

    private static View row(TextQuotesListActivity list, int position) {
        return list.recyclerView.I(position).o;
    }

    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are matched by left edge: page p starts at p times the pager width, so page 2
            // of a 480-pixel pager is the child at 960. Null means that page isn't laid out.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static int icon(View row) {
        // The favourite icon is identified by the drawable resource it was created from, such as
        // fav_on or fav_off.
        return shadowOf(((ImageView) row.findViewById(R.id.quote_fav_icon)).getDrawable()).getCreatedFromResId();
    }

    private static int color(int backgroundId) {
        // Background ids are 1-based and wrap over colorPairs: with 10 pairs, id 12 uses entry (12
        // - 1) % 10 = 1. The first "@"-separated part, prefixed with "#", is parsed as the colour.
        return Color.parseColor("#" + AdManager.colorPairs[(backgroundId - 1) % AdManager.colorPairs.length].split("@")[0]);
    }

    private static String text(Object parent, int id) {
        // Accepts an activity or a view, since both are searched by id.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String shared(Activity activity) {
        Intent chooser = TestSupport.started(activity);
        // Sharing starts a chooser; the wrapped intent in EXTRA_INTENT carries the shared text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void written() {
        CountDownLatch done = new CountDownLatch(1);
        // A marker task is queued and awaited for up to five seconds, so the test reads the
        // database only after it has run; a timeout fails the assertion.
        DatabaseExecutor.execute(done::countDown);
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void store(int id, String column, String value) {
        SQLiteDatabase db = app.openOrCreateDatabase(PoemDatabase.DB_NAME, 0, null);
        // SQL can't bind column names, so the column is concatenated and only the value and id are
        // bound.
        db.execSQL("UPDATE POEM_DETAILS SET " + column + "=? WHERE ID=?", new Object[]{value, id});
        db.close();
    }

    private String stored(int id, String column) {
        try (SQLiteDatabase db = app.openOrCreateDatabase(PoemDatabase.DB_NAME, 0, null);
             Cursor c = db.rawQuery("SELECT " + column + " FROM POEM_DETAILS WHERE ID=?", new String[]{String.valueOf(id)})) {
            // The row must exist; the column is read as text, so flags compare as "0" or "1".
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
