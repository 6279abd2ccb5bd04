/*
 * Plain holder for the views of one picker row: the thumbnail, two selection markers, the title,
 * duration, date, size and type texts, and the row layout.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	final JoinerActivity activity;
	ImageView thumbnail;
	ImageView selectedIndicator;
	ImageView selectionIcon;
	TextView titleView;
	TextView durationView;
	TextView dateView;
	TextView sizeView;
	TextView typeView;
	RelativeLayout itemLayout;

	ViewHolder(JoinerActivity activity) {
		this.activity = activity;
	}
}
