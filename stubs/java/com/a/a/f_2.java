// Stand-in for the image loader, under its shipped, shortened name: it hands each call on to
// Picasso, which does the loading.
package com.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class f_2 {
    private final Picasso picasso;
    private RequestCreator request;
    private boolean resized;

    private f_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static f_2 a(Context context) {
        return new f_2(Picasso.with(context));
    }

    public static f_2 b(Context context) {
        return a(context);
    }

    /** Loads the image at the uri. */
    public f_2 a(Uri uri) {
        request = picasso.load(uri);
        return this;
    }

    /** Resizes. */
    public f_2 a(int width, int height) {
        request.resize(width, height);
        resized = true;
        return this;
    }

    /** Centre crop, to the view's size when no size was given. */
    public f_2 a() {
        if (!resized) {
            request.fit();
        }
        request.centerCrop();
        return this;
    }

    /** Placeholder. */
    public f_2 a(Drawable placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    /** Into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
