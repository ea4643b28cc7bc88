// Stand-in for Google UMP com.google.android.ump.FormError (the name MultiTaskHandler uses): an error from a consent form.
package consent;

public class ConsentError extends C3.a_2 {
}
