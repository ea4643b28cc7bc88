// Stand-in for androidx.core ViewCompat statics: the per-view map it keeps.
package insets;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
