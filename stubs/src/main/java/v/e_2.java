// Stand-in for an R8 outline: a new StringBuilder holding the given text.
package v;

public final class e_2 {
    public static StringBuilder b(String text) {
        return new StringBuilder().append(text);
    }
}
