/*
 * Opens Vide for one row, first recording the selection in the adapter, the activity and the
 * static selectedVideoPath; the position is fixed at construction, so getView binds a new listener
 * on each rebind.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

class VideoItemClickListener implements View.OnClickListener {
	final int position;
	final VideoListAdapter3 adapter;

	VideoItemClickListener(VideoListAdapter3 adapt, int p) {
		adapter=adapt;
		position=p;
	}

	@Override
	public void onClick(View v) {
		RelativeLayout rl = (RelativeLayout) v;
		adapter.selectedLayout = rl;
		VideoSelectActivity.selectedVideoPath = ((VideoItem) adapter.items.get(
				position)).getPath();
		adapter.activity.selectedPosition = position;
		Intent in = new Intent(adapter.activity, Vide.class);
		in.putExtra("videopath", VideoSelectActivity.selectedVideoPath);
		in.putExtra("position", position);
		adapter.activity.startActivity(in);
	}
}
