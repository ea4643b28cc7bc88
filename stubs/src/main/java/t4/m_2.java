// Stand-in for Firebase com.google.firebase.firestore.util.Executors: the default callback executor (main looper).
package t4;

public final class m_2 {
    // DEFAULT_CALLBACK_EXECUTOR
    public static final P1.p_2 a = new P1.p_2();
}
