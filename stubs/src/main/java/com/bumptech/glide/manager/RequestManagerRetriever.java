// Stand-in for Glide com.bumptech.glide.manager.RequestManagerRetriever: one RequestManager per activity, of the app's generated type when present.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class RequestManagerRetriever {
    private final Glide glide;
    private final Map<Activity, RequestManager> managers = new WeakHashMap<>();

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    // get(Activity)
    public synchronized RequestManager c(Activity activity) {
        // No hidden lifecycle fragment is added, unlike Glide; a manager lives until its activity
        // is garbage-collected, because the map holds activities weakly.
        RequestManager manager = managers.get(activity);
        if (manager == null) {
            manager = create(activity);
            managers.put(activity, manager);
        }
        return manager;
    }

    // Like Glide's generated module lookup: the app's GlideRequestManager if it is on the class path.
    private RequestManager create(Context context) {
        try {
            return (RequestManager) Class.forName("ui.GlideRequestManager")
                    .getConstructor(Glide.class, Lifecycle.class, RequestManagerTreeNode.class, Context.class)
                    .newInstance(glide, null, null, context);
        } catch (ReflectiveOperationException e) {
            return new RequestManager(glide, null, null, context);
        }
    }
}
