// Stand-in for the R8 enum-unboxing helper: an unboxed enum value (ordinal + 1, 0 = null) to its ordinal.
package enums;

public final class Ordinals {
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
