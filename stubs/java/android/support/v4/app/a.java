// Stand-in for the support library's permission requests, under its shipped, shortened name: it
// hands each call on to the platform Activity.
package android.support.v4.app;

import android.app.Activity;

public class a {
    /** Whether a rationale should be shown. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Requests the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
