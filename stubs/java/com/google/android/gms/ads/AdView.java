// Plain stand-in for the ad service's banner view: an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, unlike the Mobile Ads AdView, which is a ViewGroup that holds the ad.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would load an ad for the request; the stand-in shows none. */
    public void loadAd(AdRequest request) {
    }
}
