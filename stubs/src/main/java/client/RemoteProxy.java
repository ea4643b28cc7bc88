// Stand-in for Google Play services IClientTelemetryService proxy: a binder proxy.
package client;

public class RemoteProxy extends binder.BinderProxy {
}
