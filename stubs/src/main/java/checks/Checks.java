// Stand-in for androidx.core Preconditions.checkNotNull (second name): throws with the message for null.
package checks;

public final class Checks {
    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
