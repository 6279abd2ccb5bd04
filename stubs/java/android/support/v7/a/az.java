// Stand-in for the support library's notification builder, under its shipped, shortened name: it
// hands each call on to the platform Notification.Builder.
package android.support.v7.a;

import android.app.Notification;
import android.content.Context;

public class az {
    private final Notification.Builder builder;

    public az(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Title. */
    public az a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Small icon. */
    public az a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Text. */
    public az b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Progress. */
    public az a(int max, int progress, boolean indeterminate) {
        builder.setProgress(max, progress, indeterminate);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
