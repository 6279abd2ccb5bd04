/*
 * Row click handler that copies the clicked row's index and video path into the list activity's
 * selection fields.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	final int position;

	ItemClickListener(VideoListAdapter videoListAdapter, int pos) {
		this.adapter = videoListAdapter;
		this.position=pos;
	}

	@Override
	public void onClick(View view) {

		this.adapter.listActivity.selectedPosition = position;

		this.adapter.listActivity.selectedPath = ((VideoItem) this.adapter.videos.get(position)).getPath();

		// Both fields are set first, so updateSelection sees the new selection.
		this.adapter.listActivity.updateSelection();



	}

}
