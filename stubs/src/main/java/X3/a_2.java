// Stand-in for an unidentified library's static init X3.a_2.a(): there is nothing to set up.
package X3;

public final class a_2 {
    public static void a() {
    }
}
