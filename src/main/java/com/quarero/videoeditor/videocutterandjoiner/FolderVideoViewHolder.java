/*
 * Caches one video row's thumbnail, title, duration and size views, plus the bound position, as
 * the row's tag.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.TextView;

class FolderVideoViewHolder {

    ImageView thumbnail;
    TextView title;
    TextView duration;
    TextView size;
    int position;

    final FolderVideoListAdapter adapter;

    FolderVideoViewHolder(FolderVideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
