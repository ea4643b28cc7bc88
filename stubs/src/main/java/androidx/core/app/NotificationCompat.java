// Stand-in for AndroidX Core androidx.core.app.NotificationCompat: its Builder over the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {
    public static final class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // This framework constructor needs API 26, while NotificationCompat also runs on older
            // releases.
            builder = new Notification.Builder(context, channelId);
        }

        // setOngoing
        public Builder c(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        // setContentTitle
        public Builder c(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // setSmallIcon
        public Builder b(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        // setPriority
        public Builder a(int priority) {
            builder.setPriority(priority);
            return this;
        }

        // setCategory
        public Builder a(String category) {
            builder.setCategory(category);
            return this;
        }

        // build
        public Notification a() {
            return builder.build();
        }
    }
}
