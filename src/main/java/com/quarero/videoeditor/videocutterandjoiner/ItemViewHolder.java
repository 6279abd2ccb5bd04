/*
 * Per-row cache of the views found in a list row. The adapter stores it as the row's tag, so
 * recycled rows skip repeated lookups.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder
{
	final VideoListActivity2 listActivity;
	TextView titleView,timeView, durationView,dateView, sizeView;
	ImageView selectImage,thumbImage, badgeImage;
	RelativeLayout container;
	ItemViewHolder(VideoListActivity2 videoListActivity2) {
		this.listActivity=videoListActivity2;
	}
	
}
