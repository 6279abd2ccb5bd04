/*
 * Handles a tap on one row of the video list. It records the tapped row and that item's path in
 * shared state, then opens the cutter screen with the path and the row position as extras.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

class ItemClickListener2 implements View.OnClickListener {

    final int position;
    final VideoListAdapter4 adapter;

    ItemClickListener2(VideoListAdapter4 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.currentRow = (RelativeLayout) v;

        // The position was fixed when the listener was built and indexes adapter.items. The path
        // goes into a static field of VideoListActivity and is then reused for the extra below.
        VideoListActivity.selectedVideoPath = ((VideoItem) adapter.items
                .get(position)).getPath();
        adapter.activity.selectedIndex = position;
        Intent intent = new Intent(adapter.activity,
                VideoCutterActivity.class);
        intent.putExtra("videopath", VideoListActivity.selectedVideoPath);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
