// Stand-in for Google Play services RemoteCall: a call made on a connected client that completes a task.
package remote;

public interface BinderCall {
    void accept(Object client, Object taskSource);
}
