/*
 * Holds the three views of one album row and the row's position, so FolderAdapter can reuse them.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {

    TextView albumName;
    ImageView thumbnail;
    TextView count;
    int position;

    final FolderAdapter adapter;

    AlbumViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }

}
