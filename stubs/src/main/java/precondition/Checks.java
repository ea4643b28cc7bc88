// Stand-in for androidx.core Preconditions.checkNotNull: throws with the message for null.
package precondition;

public final class Checks {
    public static <T> T checkNotNull(T value, String message) {
        return checks.Checks.notNull(value, message);
    }
}
