// Stand-in for Firebase Deferred: calls the handler once its value is available.
package deferred;

public interface DeferredValue {
    void whenAvailable(runnables.CodedCallback handler);
}
