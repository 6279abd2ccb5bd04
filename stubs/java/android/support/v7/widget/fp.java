// Stand-in for the support library's search view query listener, under its shipped, shortened
// name.
package android.support.v7.widget;

public interface fp {
    /** The query text changed. */
    boolean a(String text);
}
