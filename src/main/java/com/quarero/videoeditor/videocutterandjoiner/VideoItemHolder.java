/*
 * Caches the child views of one row in the video list. VideoListAdapter4 fills it once when it
 * inflates a row, stores it as the row's tag and reads it back for recycled rows.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoItemHolder {

    TextView titleView = null;
    TextView durationView = null;
    TextView dateView = null;
    TextView timeView = null;
    TextView sizeView = null;
    ImageView thumbImage = null;
    ImageView selectImage = null;
    RelativeLayout container = null;
    ImageView overlayImage = null;
    final VideoListActivity activity;

    VideoItemHolder(VideoListActivity activity) {
        this.activity = activity;
    }
}
