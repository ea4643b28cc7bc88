// Stand-in for Google Play services BaseGmsClient: no service is ever connected, so getService fails.
package compat;

import android.os.DeadObjectException;

public class ServiceClient {
    public Object getService() throws DeadObjectException {
        throw new DeadObjectException();
    }
}
