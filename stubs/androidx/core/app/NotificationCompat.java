package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for AndroidX Core's NotificationCompat, handing on to the framework Notification.Builder.
 */
public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** setSmallIcon. */
        public Builder c(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** setContentTitle. */
        public Builder c(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText. */
        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setAutoCancel. */
        public Builder a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setColor. */
        public Builder a(int color) {
            builder.setColor(color);
            return this;
        }

        /** setContentIntent. */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setShowWhen. */
        public Builder b(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        public Builder setStyle(c_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        /** setGroup. */
        public Builder b(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        /** build. */
        public Notification a() {
            return builder.build();
        }
    }

    /** BigTextStyle. */
    public static class c_2 {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        /** bigText. */
        public c_2 a(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
