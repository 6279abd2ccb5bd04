/*
 * Caches one row's child views, attached with setTag, so a recycled row is rebound without new
 * findViewById lookups.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoListViewHolder {
	TextView titleView;
	TextView durationView;
	TextView dateView;
	TextView sizeView;
	TextView timeView;
	ImageView selectImage;
	ImageView thumbImage;
	ImageView selectOverlay;
	RelativeLayout container;

	final VideoSelectActivity activity;

	VideoListViewHolder(VideoSelectActivity ctx) {
		activity = ctx;
	}
}
