// Stand-in for Google Play services base binder proxy: the remote binder and its interface descriptor.
package binder;

import android.os.IBinder;

public class BinderProxy {
    public String descriptor;
    public IBinder remote;
}
