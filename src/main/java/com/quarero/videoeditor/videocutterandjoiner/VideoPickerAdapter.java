/*
 * Binds the joiner's VideoItem rows to the shared row layout with a Picasso thumbnail, title, file
 * date and time, size and duration, and shows the selection marks for rows whose checkedItems
 * entry is true. Rows are recycled through a holder kept with setTag, and every text and
 * visibility is set on each bind so a reused row does not keep another item's state.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * List adapter which holds videos
 * 
 */
public class VideoPickerAdapter extends BaseAdapter {

	final JoinerActivity activity;
	private final ArrayList items;
	private final Context context;
	RelativeLayout selectedLayout;

	public VideoPickerAdapter(JoinerActivity videoInputActivity, Context context,
			ArrayList items) {
		this.activity = videoInputActivity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder(activity);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_22, null);
			vh.titleView = (TextView) convertView.findViewById(R.id.title);
			vh.durationView = (TextView) convertView
					.findViewById(R.id.durations);
			// Holder names differ from the ids: sizeView is the R.id.date view and gets the date,
			// dateView is the R.id.size view and gets " || " plus the size, and typeView shows the
			// time.
			vh.sizeView = (TextView) convertView.findViewById(R.id.date);
			vh.dateView = (TextView) convertView.findViewById(R.id.size);
			vh.typeView = (TextView) convertView.findViewById(R.id.time);
			vh.selectionIcon = (ImageView) convertView
					.findViewById(R.id.select_image);
			vh.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbimage);
			vh.selectedIndicator = (ImageView) convertView
					.findViewById(R.id.imageView55);

			vh.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll1);

			// Reassigned to every newly inflated row, so it holds the row inflated last.
			selectedLayout = (RelativeLayout) convertView;

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final VideoItem item = (VideoItem) getItem(position);

		if (item.getPath() != null) {
			File file = new File(item.getPath());
			Uri fileUri = Uri.fromFile(file);

			// Shows the default drawable until the 200x200 center-cropped image loads; a row
			// without a path keeps the image its recycled view last had.
			Picasso.with(activity).load(fileUri).resize(200, 200).centerCrop().placeholder(activity.getResources().getDrawable(R.drawable.video_default)).into(vh.thumbnail);
		}

		vh.titleView.setText(item.getTitle());

		String path = item.getPath();
		// A row without a path is dated like a missing file: the epoch.
		File fn = new File(path == null ? "" : path);
		long sn = fn.lastModified();
		Date datesn = new Date(sn);
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
		SimpleDateFormat tf = new SimpleDateFormat("hh:mm aaa");
		String d = sdf.format(datesn);
		String t = tf.format(datesn);
		vh.sizeView.setText(d);
		vh.dateView.setText(" || "
				+ JoinerActivity.formatFileSize(item.getSize()));
		vh.typeView.setText(t);
		String dur = activity.formatDuration(item.getDuration());
		vh.durationView.setText(dur);

		// Each bind attaches a new listener holding the current position and holder.
		vh.itemLayout.setOnClickListener(new ItemToggleClickListener(this,position,vh));

		// set the selection icon
		if (activity.checkedItems[position]) {
			vh.selectionIcon.setVisibility(View.VISIBLE);
			vh.selectedIndicator.setVisibility(View.VISIBLE);
		} else {
			vh.selectionIcon.setVisibility(View.GONE);
			vh.selectedIndicator.setVisibility(View.GONE);
		}

		return convertView;
	}
}
