// Stand-in for AndroidX AppCompat androidx.appcompat.app.AlertController.AlertParams: title (d), message (f), cancelable (m).
package g;

public final class d_2 {
    public CharSequence d;
    public CharSequence f;
    public boolean m;
}
