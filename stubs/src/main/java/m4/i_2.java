// Stand-in for Firebase com.google.firebase.firestore.core.EventManager.ListenOptions: snapshot listener options (no effect here).
package m4;

public final class i_2 {
    public int a;
    public boolean b;
    public boolean c;
    public boolean d;
}
