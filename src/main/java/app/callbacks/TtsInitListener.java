package app.callbacks;

import android.speech.tts.TextToSpeech;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;

import java.util.Locale;

import utils.Analytics;

/**
 * Configures the activity's TextToSpeech once the engine reports its init status.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final DetailArticleActivity activity;

    public TtsInitListener(DetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        float f;
        float f2;
        DetailArticleActivity detailArticleActivity = activity;
        // Any status other than 0 (TextToSpeech.SUCCESS) marks speech unavailable, and nothing
        // else is configured.
        if (i != 0) {
            detailArticleActivity.ttsAvailable = false;
            Analytics.logEvent(detailArticleActivity.analytics, detailArticleActivity.logTag, "DETAIL_ARTICLE", "TTS_INIT_FAILED");
            return;
        }
        Locale locale = detailArticleActivity.context.getApplicationContext().getResources().getConfiguration().locale;
        if (locale != null) {
            detailArticleActivity.textToSpeech.isLanguageAvailable(locale);
            locale.getVariant();
            locale.toString();
            locale.getCountry();
            locale.getDisplayName();
        }
        int language = detailArticleActivity.textToSpeech.setLanguage(locale != null ? locale : Locale.getDefault());
        // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED. Other results, including country
        // or variant fallbacks, carry on.
        if (language == -1 || language == -2) {
            String displayName = locale.getDisplayName();
            Analytics.showSnackbar(-1, detailArticleActivity.tag, detailArticleActivity.adContainer, "Sorry, no text-to-speech language available (" + displayName + ")");
            Analytics.logEvent(detailArticleActivity.analytics, detailArticleActivity.logTag, "DETAIL_ARTICLE", "TTS_ERROR_" + locale.getCountry());
            detailArticleActivity.ttsAvailable = false;
            return;
        }
        try {
            // Both preferences default to 100 when unset.
            f = Float.parseFloat(Analytics.toRateString(detailArticleActivity.preferences.getInt(detailArticleActivity.getString(R.string.speech_rate_key), 100)));
            f2 = Float.parseFloat(Analytics.toRateString(detailArticleActivity.preferences.getInt(detailArticleActivity.getString(R.string.speech_pitch_key), 100)));
        } catch (Exception e) {
            Analytics.logException(e);
            f = 1.0f;
            f2 = 1.0f;
        }
        detailArticleActivity.textToSpeech.setSpeechRate(f);
        detailArticleActivity.textToSpeech.setPitch(f2);
    }
}
