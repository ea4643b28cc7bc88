// Stand-in for Kotlin Intrinsics.checkNotNullParameter: throws for a null parameter.
package intrinsics;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
