// Stand-in for Firebase measurement network callback (second name): as NetworkCallback.
package measurement;

public interface ResponseCallback extends NetworkCallback {
}
