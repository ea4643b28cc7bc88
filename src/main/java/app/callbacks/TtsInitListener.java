/*
 * Completes text-to-speech setup for the detail screen once the engine reports its status. A
 * nonzero status or an unusable language marks TTS unavailable on the activity and logs an event.
 * Otherwise the language is set from the app's configured locale, or the default locale if none,
 * and speech rate and pitch are read from preferences.
 */
package app.callbacks;

import android.speech.tts.TextToSpeech;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;

import java.util.Locale;

import utils.Analytics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final DetailArticleActivity activity;

    public TtsInitListener(DetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        float rate;
        float pitch;
        // 0 is TextToSpeech.SUCCESS. Any other status ends setup without setting the language,
        // rate or pitch.
        if (status != 0) {
            activity.ttsAvailable = false;
            Analytics.logEvent(activity.analytics, activity.logTag, "DETAIL_ARTICLE", "TTS_INIT_FAILED");
            return;
        }
        Locale locale = activity.context.getApplicationContext().getResources().getConfiguration().locale;
        if (locale != null) {
            activity.textToSpeech.isLanguageAvailable(locale);
            locale.getVariant();
            locale.toString();
            locale.getCountry();
            locale.getDisplayName();
        }
        // setLanguage returns LANG_MISSING_DATA (-1) or LANG_NOT_SUPPORTED (-2) when the language
        // can't be used. The user then sees a snackbar naming the locale, and the logged event
        // carries the locale's country code.
        int language = activity.textToSpeech.setLanguage(locale != null ? locale : Locale.getDefault());
        if (language == -1 || language == -2) {
            String displayName = locale.getDisplayName();
            Analytics.showSnackbar(-1, activity.tag, activity.adContainer, "Sorry, no text-to-speech language available (" + displayName + ")");
            Analytics.logEvent(activity.analytics, activity.logTag, "DETAIL_ARTICLE", "TTS_ERROR_" + locale.getCountry());
            activity.ttsAvailable = false;
            return;
        }
        try {
            // Rate and pitch are stored as ints with 100 as the default, turned into text by
            // toRateString and parsed as floats. If reading or parsing fails, both fall back to
            // 1.0, the engine's normal rate and pitch.
            rate = Float.parseFloat(Analytics.toRateString(activity.preferences.getInt(activity.getString(R.string.speech_rate_key), 100)));
            pitch = Float.parseFloat(Analytics.toRateString(activity.preferences.getInt(activity.getString(R.string.speech_pitch_key), 100)));
        } catch (Exception e) {
            Analytics.logException(e);
            rate = 1.0f;
            pitch = 1.0f;
        }
        activity.textToSpeech.setSpeechRate(rate);
        activity.textToSpeech.setPitch(pitch);
    }
}
