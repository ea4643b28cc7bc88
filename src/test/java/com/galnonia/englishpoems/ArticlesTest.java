/*
 * Robolectric tests for the article list, article detail, web page and video list screens. Each
 * test either writes fixture files under the folder from TestSupport.dataFolder ("firestore/..."
 * for articles, "storage/..." for other files) or fills MainActivity statics. It then launches a
 * screen and drives it with clicks and scrolls. Before asserting, it calls run(ms) so background
 * loads and posted work can finish. Navigation is followed by taking the Intent returned by
 * started(a) and building the next activity from it.
 */
package com.galnonia.englishpoems;

import static com.galnonia.englishpoems.TestSupport.run;
import static com.galnonia.englishpoems.TestSupport.started;
import static com.galnonia.englishpoems.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.englishpoems.activities.ArticlesListActivity;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.activities.VideoListActivity;
import com.galnonia.englishpoems.activities.WebViewActivity;
import com.galnonia.englishpoems.models.Article;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import utils.AdManager;
import utils.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    private File data;

    @Before
    public void setUp() throws Exception {
        data = TestSupport.dataFolder();
        // These statics survive between tests in one JVM. Clearing them makes each screen load
        // from this test's fixture files rather than from an earlier test's data.
        MainActivity.cachedArticles = null;
        MainActivity.firestoreCache = null;
        MainActivity.currentStory = null;
        // An empty string means no video list from config, so VideoListActivity reads storage
        // instead, as videosFromStorageOnlyForSubscribers shows.
        MainActivity.videosJson = "";
    }

    private static String doc(int id, String type) {
        return "{\"id\":" + id + ",\"type\":\"" + type + "\",\"tags\":[\"poetry\"],\"title\":\"Article " + id
                + "\",\"description\":\"Text <b>" + id + "</b>\",\"src\":\"https://example.org/" + id + "\",\"author\":\"Ann\"}";
    }

    private void articles(int count) throws Exception {
        // Worked example: articles(14) writes ids 100 (type News), then 14, 13, ..., 1. J24
        // expects the News item to be left out and the rows to run upward from Article 1, so the
        // fourteenth row holds Article 14.
        StringBuilder json = new StringBuilder("[" + doc(100, "News"));
        for (int id = count; id >= 1; id--) {
            json.append(',').append(doc(id, "Quotes"));
        }
        TestSupport.write(data, "firestore/articles.json", json + "]");
    }

    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests model being offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.articles_list);
    }

    private static Article article(int id) {
        Article article = new Article();
        article.setId(id);
        article.setTitle("Article " + id);
        article.setDescription("Text " + id);
        article.setSrc("https://example.org/" + id);
        article.setAuthor("Ann");
        return article;
    }

    private static DetailArticleActivity detail(Article current, Article... cached) {
        // The intent carries no extras. The detail screen takes its article from currentStory and
        // its related items from cachedArticles.
        MainActivity.currentStory = current;
        MainActivity.cachedArticles = new ArrayList<>(List.of(cached));
        DetailArticleActivity d = Robolectric.buildActivity(DetailArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailArticleActivity.class)).setup().get();
        // Lets the screen's posted work finish before the caller asserts.
        run(500);
        return d;
    }

    @Test
    public void J24_articlesPageOnScrollAndOpenDetail() throws Exception {
        articles(14);
        ArticlesListActivity a = Robolectric.buildActivity(ArticlesListActivity.class).setup().get();
        run(1000);
        RecyclerView list = list(a);
        assertFalse(a.loadingDialog.isShowing());
        // There are fourteen articles but only 10 rows, because the first page holds ten.
        assertEquals(10, list.getChildCount());
        assertTrue(texts(list).contains("Article 1"));
        assertFalse(texts(list).contains("Article 100"));
        // Scrolling far past the end requests the next page: 14 = 10 + the remaining 4.
        list.scrollTo(0, 100000);
        run(500);
        assertEquals(14, list.getChildCount());
        assertTrue(texts(list.getChildAt(13)).contains("Article 14"));
        assertEquals(View.GONE, a.findViewById(R.id.articles_progress).getVisibility());
        // Child 12 is the thirteenth row, so the detail screen must show Article 13.
        list.getChildAt(12).performClick();
        Intent next = started(a);
        assertEquals(DetailArticleActivity.class.getName(), next.getComponent().getClassName());
        DetailArticleActivity d = Robolectric.buildActivity(DetailArticleActivity.class, next).setup().get();
        run(500);
        assertTrue(texts(d.findViewById(R.id.article_content)).contains("Article 13"));
    }

    @Test
    public void articlesRetryFooterOfflineAndOnFailedPageThenEnd() throws Exception {
        articles(12);
        // Offline at launch, there are no rows and the retry footer is shown instead.
        online(false);
        ArticlesListActivity a = Robolectric.buildActivity(ArticlesListActivity.class).setup().get();
        run(500);
        View footer = a.findViewById(R.id.articles_retry);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(0, list(a).getChildCount());
        // Retrying while still offline only shows the no-internet message.
        footer.performClick();
        run(200);
        assertTrue(texts(a.getWindow().getDecorView()).contains(a.getString(R.string.common_no_internet)));
        online(true);
        footer.performClick();
        run(1000);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(10, list(a).getChildCount());
        File json = new File(data, "firestore/articles.json");
        File kept = new File(data, "kept.json");
        // The real file is set aside and replaced with invalid JSON, so loading the second page
        // fails.
        json.renameTo(kept);
        TestSupport.write(data, "firestore/articles.json", "not json");
        list(a).scrollTo(0, 100000);
        run(500);
        // A failed page brings the retry footer back and hides the progress bar.
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.articles_progress).getVisibility());
        kept.renameTo(json);
        // With the file restored, retry loads the remaining two: 12 = 10 + 2.
        footer.performClick();
        run(1000);
        assertEquals(12, list(a).getChildCount());
        assertTrue(texts(list(a).getChildAt(11)).contains("Article 12"));
        // Scrolling to the end again after the last page must not start a load: there are still 12
        // rows and no progress bar.
        list(a).scrollTo(0, 0);
        list(a).scrollTo(0, 100000);
        run(500);
        assertEquals(12, list(a).getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.articles_progress).getVisibility());
    }

    @Test
    public void J25_readAloudWithSettingsRateAndPitch() throws Exception {
        // Registers the default locale with the shadow engine. detailWithoutSourceRelatedOrVoice
        // skips this step and gets the no-language message.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        // Rate 150 and pitch 80 are stored under the settings keys before the screen starts. The
        // mParams asserts below check that they reach the engine.
        T2.A0_2.a(RuntimeEnvironment.getApplication()).edit()
                .putInt(RuntimeEnvironment.getApplication().getString(R.string.speech_rate_key), 150)
                .putInt(RuntimeEnvironment.getApplication().getString(R.string.speech_pitch_key), 80).commit();
        DetailArticleActivity d = detail(article(1));
        List<String> shown = texts(d.findViewById(R.id.article_content));
        assertTrue(shown.contains("Article 1"));
        assertTrue(shown.contains("Text 1"));
        View tts = d.findViewById(R.id.article_tts);
        tts.performClick();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test reports engine startup by calling the captured OnInitListener with SUCCESS.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        run(1500);
        // The spoken text is the title, then a period and a space, then the description.
        assertEquals("Article 1. Text 1", shadowOf(engine).getLastSpokenText());
        // Rate and pitch are read from the engine's private mParams bundle by reflection.
        Bundle params = ReflectionHelpers.getField(engine, "mParams");
        assertEquals(150, params.getInt("rate"));
        assertEquals(80, params.getInt("pitch"));
        // A second tap stops speech and puts the play icon back.
        tts.performClick();
        assertTrue(shadowOf(engine).isStopped());
        assertEquals(R.drawable.icon_play, shadowOf(((ImageView) tts).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailWithoutSourceRelatedOrVoice() throws Exception {
        Article bare = article(1);
        // An empty src hides the source row.
        bare.setSrc("");
        // The only cached article is the current one, so nothing is related and that section is
        // hidden.
        DetailArticleActivity d = detail(bare, article(1));
        assertTrue(texts(d.findViewById(R.id.article_content)).contains("Article 1"));
        assertEquals(View.GONE, d.findViewById(R.id.article_source).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.article_related).getVisibility());
        assertFalse(d.progressDialog.isShowing());
        d.findViewById(R.id.article_tts).performClick();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // No locale was registered in this test. After a successful init, the screen reports that
        // no language is available and never speaks.
        assertTrue(String.join("|", texts(d.getWindow().getDecorView())).contains("no text-to-speech language available"));
        run(1100);
        assertFalse(texts(d.getWindow().getDecorView()).contains(d.getString(R.string.speaking_one)));
        assertNull(shadowOf(engine).getLastSpokenText());
    }

    @Test
    public void J25_sourceShareDisclaimerRelatedAndMoreApps() throws Exception {
        // write creates the path. The stream below then overwrites it with a real 20 x 10 PNG for
        // the more-apps banner.
        File png = TestSupport.write(data, "storage/apps/tile.png", "");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // moreAppsJson is static, so the finally block resets it and later tests see no banner.
        AdManager.moreAppsJson = new JSONArray("[{\"package\":\"com.example.tales\",\"bannerUrl\":\"apps/tile.png\"}]");
        DetailArticleActivity d = detail(article(1), article(1), article(2), article(3));
        try {
            View related = d.findViewById(R.id.article_related);
            assertEquals(View.VISIBLE, related.getVisibility());
            List<String> titles = texts(d.findViewById(R.id.article_related_list));
            // The related list shows the other cached articles and leaves out the current id 1.
            assertTrue(titles.contains("Article 2") && titles.contains("Article 3") && !titles.contains("Article 1"));

            d.findViewById(R.id.article_source).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> credit = texts(dialog.getWindow().getDecorView());
            assertTrue(credit.contains("Author: Ann"));
            // The expected source line ends with a space.
            assertTrue(credit.contains("Article Source: https://example.org/1 "));
            dialog.findViewById(R.id.dialog_description).performClick();
            Intent web = started(d);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // Tapping the dialog's description opens the source in WebViewActivity, passed as
            // SOURCE_URL.
            assertEquals("https://example.org/1", web.getStringExtra("SOURCE_URL"));

            d.findViewById(R.id.article_share).performClick();
            // Share starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
            Intent share = started(d).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("https://example.org/1", share.getStringExtra(Intent.EXTRA_TEXT));

            // The disclaimer row toggles the text: the first tap shows it and the second hides it.
            d.findViewById(R.id.article_disclaimer_row).performClick();
            assertEquals(View.VISIBLE, d.findViewById(R.id.article_disclaimer).getVisibility());
            d.findViewById(R.id.article_disclaimer_row).performClick();
            assertEquals(View.GONE, d.findViewById(R.id.article_disclaimer).getVisibility());

            assertEquals(View.VISIBLE, d.findViewById(R.id.article_more_apps).getVisibility());
            d.findViewById(R.id.article_more_apps_image).performClick();
            // The banner tap opens the store page for the package named in moreAppsJson.
            assertEquals("market://details?id=com.example.tales", started(d).getData().toString());

            RecyclerView relatedList = d.findViewById(R.id.article_related_list);
            // Rows are found by their text, not by their position.
            for (int i = 0; i < relatedList.getChildCount(); i++) {
                if (texts(relatedList.getChildAt(i)).contains("Article 3")) {
                    relatedList.getChildAt(i).performClick();
                }
            }
            assertEquals(DetailArticleActivity.class.getName(), started(d).getComponent().getClassName());
            // Tapping a related row sets currentStory to that article before starting the new
            // detail screen.
            assertEquals(3, MainActivity.currentStory.getId());
        } finally {
            AdManager.moreAppsJson = new JSONArray();
        }
    }

    @Test
    public void J26_webPageShowsSourceUrlUnderItsTitle() throws Exception {
        DetailArticleActivity d = detail(article(4));
        d.findViewById(R.id.article_source).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_description).performClick();
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, started(d)).setup().get();
        Toolbar bar = w.findViewById(R.id.web_toolbar);
        // For an article page, the toolbar shows the article title, with the source URL as its
        // subtitle.
        assertEquals("Article 4", bar.getTitle().toString());
        assertEquals("https://example.org/4", bar.getSubtitle().toString());
        assertEquals("https://example.org/4", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());

        NotificationListActivity n = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        // The notification tips page is the other route into WebViewActivity. It has a title but
        // no subtitle.
        NotificationListActivity.openNotificationTips(n);
        w = Robolectric.buildActivity(WebViewActivity.class, started(n)).setup().get();
        bar = w.findViewById(R.id.web_toolbar);
        assertEquals(n.getString(R.string.title_notification_tips), bar.getTitle().toString());
        assertNull(bar.getSubtitle());
        assertTrue(shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl().contains("notification_tips/index.html?appName="));
    }

    private static String video(int n) {
        // THUMBNAIL is empty. URL is what watch and share use, and SUB_URL is what subscribe
        // opens.
        return "{\"NAME\":\"v" + n + "\",\"TITLE\":\"Video " + n + "\",\"THUMBNAIL\":\"\",\"UPLOADED_ON\":\"2020\",\"DURATION\":\"3:00\","
                + "\"URL\":\"https://video.example/" + n + "\",\"SUB_URL\":\"https://video.example/sub\"}";
    }

    private static VideoListActivity videos() {
        VideoListActivity v = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Gives the list load time to finish before the caller asserts.
        run(2000);
        return v;
    }

    @Test
    public void J27_videosFromConfigWithRowMenu() throws Exception {
        // Videos set in videosJson are listed without any storage file.
        MainActivity.videosJson = "[" + video(1) + "," + video(2) + "]";
        VideoListActivity v = videos();
        RecyclerView list = v.findViewById(R.id.videos_list_rv);
        assertTrue(texts(list).containsAll(List.of("Video 1", "Video 2")));
        list.getChildAt(1).findViewById(R.id.video_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The test calls the menu's click listener directly for each item.
        PopupMenu.OnMenuItemClickListener click = shadowOf(menu).getOnMenuItemClickListener();
        click.onMenuItemClick(menu.getMenu().findItem(R.id.video_watch));
        Intent watch = started(v).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://video.example/2", watch.getDataString());
        // Watching also records KEY_VIDEO_LIKE_SHARE_WATCH_TOAST as true.
        assertTrue(PrefsManager.getInstance(v).prefs.getBoolean("KEY_VIDEO_LIKE_SHARE_WATCH_TOAST", false));
        click.onMenuItemClick(menu.getMenu().findItem(R.id.video_share));
        Intent share = started(v).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://video.example/2", share.getStringExtra(Intent.EXTRA_TEXT));
        click.onMenuItemClick(menu.getMenu().findItem(R.id.video_subscribe));
        // Subscribe opens SUB_URL directly, with no chooser around it.
        assertEquals("https://video.example/sub", started(v).getDataString());
    }

    @Test
    public void videosFromStorageOnlyForSubscribers() throws Exception {
        TestSupport.write(data, "storage/data/videos_info.json", "[" + video(3) + "]");
        VideoListActivity v = videos();
        // The storage file exists, but the list stays empty until KEY_IS_SUBSCRIBED is set. The
        // loading dialog is still dismissed.
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.videos_list_rv)).getChildCount());
        assertFalse(v.loadingDialog.isShowing());
        PrefsManager.getInstance(v).putBoolean("KEY_IS_SUBSCRIBED", true);
        v = videos();
        assertTrue(texts(v.findViewById(R.id.videos_list_rv)).contains("Video 3"));
        // With the file gone the load fails, so the list is empty and the dialog still closes.
        new File(data, "storage/data/videos_info.json").delete();
        v = videos();
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.videos_list_rv)).getChildCount());
        assertFalse(v.loadingDialog.isShowing());
    }
}
