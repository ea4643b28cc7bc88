// Stand-in for Google Play services ApiException: a failure carrying a status code.
package api;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        // The message is only the code; the library appends ": " and the status message.
        super(String.valueOf(status.statusCode));
        this.status = status;
    }

    // Stand-in for Google Play services Status: the status code.
    public static final class Status {
        public final int statusCode;

        public Status(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
