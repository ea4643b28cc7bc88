// Stand-in for Google Play services telemetry client: a service client that never connects.
package client;

public class RemoteClient extends compat.ServiceClient {
}
