// Stand-in for Google UMP (obfuscated) com.google.android.ump.FormError: an error from a consent form or info update.
package C3;

/**
 * Has no error code or message, unlike the UMP FormError.
 */
public class a_2 {
}
