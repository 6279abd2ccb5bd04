package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.graphics.Bitmap;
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
 * Grid adapter over VideoSelectActivity's videos. Every element of items must be a VideoItem, and
 * tapping a row opens it in Vide.
 */
public class VideoListAdapter3 extends BaseAdapter {

	final VideoSelectActivity activity;
	// the list of videoItems represented by this adapter
	final ArrayList items;

	// used to inflate list item views from XML
	private final Context context;

	RelativeLayout selectedLayout;

	public VideoListAdapter3(VideoSelectActivity videoSelectActivity,
			Context context, ArrayList items) {
		this.activity = videoSelectActivity;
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
		// The id is just the position, so it does not stay with an item if the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoListViewHolder viewHolder;
		if (convertView == null) {

			// create a ViewHolder to hold all the views and cache them
			viewHolder = new VideoListViewHolder(activity);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// inflate the list view item from the XML layout file
			convertView = inflater.inflate(R.layout.activity_22, null);

			// cache all views in the item
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.durationView = (TextView) convertView
					.findViewById(R.id.durations);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.date);
			viewHolder.sizeView = (TextView) convertView
					.findViewById(R.id.size);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.time);

			viewHolder.selectImage = (ImageView) convertView
					.findViewById(R.id.select_image);

			viewHolder.thumbImage = (ImageView) convertView
					.findViewById(R.id.thumbimage);

			viewHolder.selectOverlay = (ImageView) convertView
					.findViewById(R.id.imageView55);

			viewHolder.container = (RelativeLayout) convertView
					.findViewById(R.id.ll1);

			// associate the holder with the view for later lookup
			convertView.setTag(viewHolder);

		} else {
			// recycle the already inflated view
			viewHolder = (VideoListViewHolder) convertView.getTag();
		}

		final VideoItem item = (VideoItem) getItem(position);
		// A new listener is attached on every bind so that a recycled row opens the item it now
		// shows, not the one it was first built for.
		viewHolder.container.setOnClickListener(new VideoItemClickListener(this,position));

		if (item.getPath() != null) {
			Bitmap thumbnail = item.getThumbnail();
			// The bitmap set by ThumbnailLoadTask may still be null if that task has not reached
			// this item yet.
			viewHolder.thumbImage.setImageBitmap(thumbnail);
			Uri fileUri = Uri.fromFile(new File(item.getPath()));

			Picasso.with(activity).load(fileUri).resize(200, 200).centerCrop().placeholder(activity.getResources().getDrawable(R.drawable.video_default)).into(viewHolder.thumbImage);
		}
		viewHolder.titleView.setText(item.getTitle());

		viewHolder.titleView.setText(item.getTitle());
		String path = item.getPath();
		// Date and time come from the file's lastModified, not from the media store; a file that
		// no longer exists, or a row without a path, gives 0, which formats as the epoch.
		File fn = new File(path == null ? "" : path);
		long sn = fn.lastModified();
		Date datesn = new Date(sn);
		// Long month name, two-digit day and four-digit year; the time format is 12-hour with an
		// AM/PM marker. Both use the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
		SimpleDateFormat tf = new SimpleDateFormat("hh:mm aaa");
		String d = sdf.format(datesn);
		String t = tf.format(datesn);
		viewHolder.dateView.setText(d);
		viewHolder.sizeView.setText(VideoSelectActivity
				.formatFileSize(item.getSize()));
		String dur = activity.formatDuration(item.getDuration());
		viewHolder.durationView.setText(dur);
		viewHolder.titleView.setText(item.getTitle());

		viewHolder.dateView.setText(d);
		viewHolder.timeView.setText(t);

		viewHolder.durationView.setText(dur);

		return convertView;
	}

}
