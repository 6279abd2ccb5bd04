// Stand-in for the support library's action bar, under its shipped, shortened name: it hands each
// call on to the platform ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows home as up. */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Enables the home button. */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
