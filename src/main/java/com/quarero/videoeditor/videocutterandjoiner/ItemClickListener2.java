package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Opens the cutter for the item at the position captured when the row was bound.
 */
class ItemClickListener2 implements View.OnClickListener {

    final int position;
    final VideoListAdapter4 adapter;

    ItemClickListener2(VideoListAdapter4 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The clicked view is the row's ll1 container, not the inflated root.
        adapter.currentRow = (RelativeLayout) v;

        // The path is kept in a static field and also sent as the "videopath" extra.
        VideoListActivity.selectedBucket = ((VideoItem) adapter.items
                .get(position)).getPath();
        adapter.activity.selectedIndex = position;
        Intent videoList = new Intent(adapter.activity,
                VideoCutterActivity.class);
        videoList.putExtra("videopath", VideoListActivity.selectedBucket);
        videoList.putExtra("position", position);
        adapter.activity.startActivity(videoList);
    }
}
