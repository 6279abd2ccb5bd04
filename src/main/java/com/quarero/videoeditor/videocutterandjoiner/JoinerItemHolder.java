/*
 * Caches the child views of one row in the merge screen's list. JoinerListAdapter fills these
 * fields once when it inflates a row, stores the holder as the row's tag and reads it back for
 * recycled rows.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class JoinerItemHolder {

    TextView titleView = null;
    TextView durationView = null;
    TextView dateView = null;
    TextView timeView = null;
    TextView sizeView = null;
    ImageView thumbImage = null;
    ImageView selectImage = null;
    RelativeLayout container = null;
    ImageView overlayImage = null;
    final VideoMergeActivity activity;

    JoinerItemHolder(VideoMergeActivity activity) {
        this.activity = activity;
    }
}
