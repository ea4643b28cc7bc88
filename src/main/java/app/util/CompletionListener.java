/*
 * One method taking a boolean; each implementation decides what the fallback does.
 */
package app.util;

/**
 * Told once whether an ad request was handled (true) or fell back (false).
 */
public interface CompletionListener {
    void onComplete(boolean handled);
}
