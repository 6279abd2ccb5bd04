/*
 * Caches one album video row's thumbnail, title, duration and size views with the bound position.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder {

    ImageView thumbnail;
    TextView title;
    TextView duration;
    TextView size;
    int position;

    final VideoListAdapter2 adapter;

    VideoViewHolder(VideoListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
