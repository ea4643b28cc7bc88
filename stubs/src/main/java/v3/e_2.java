// Stand-in for Google UMP (obfuscated) com.google.android.ump.ConsentRequestParameters: request options that nothing reads.
package v3;

public final class e_2 {
    public e_2(int flags) {
    }
}
