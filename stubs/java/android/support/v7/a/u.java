// Stand-in for the support library's activity base, under its shipped, shortened name: the
// platform Activity, with the toolbar made the action bar through the platform's own calls.
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class u extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the screen has none. */
    public a g() {
        return getActionBar() == null ? null : new a(getActionBar());
    }
}
