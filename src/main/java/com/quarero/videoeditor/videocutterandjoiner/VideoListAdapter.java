/*
 * Feeds a list of VideoItem entries into a list view, building a new row or reusing a recycled one
 * for each entry. Each row shows a thumbnail loaded by Picasso, the title, a date and time taken
 * from the file's last-modified stamp, and a size and duration formatted by the list activity. It
 * also gets a click handler bound to its position. The videos list is the same one the list
 * activity filled, and an item's position doubles as its id.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class VideoListAdapter extends BaseAdapter{

	/**
	 * Holds the most recently inflated row and is overwritten on each new inflation.
	 */
	RelativeLayout rowLayout;
	private Context context;
	/**
	 * A raw list: getView casts each item to VideoItem, and ItemClickListener reads items from it
	 * by position.
	 */
	ArrayList videos; 
	final VideoListActivity2 listActivity;

	public VideoListAdapter(VideoListActivity2 videoListActivity, Context context, ArrayList videos)
	{
		this.listActivity = videoListActivity;
		this.context=context;
		this.videos=videos;
	}
	
	public int getCount() {
		int size = videos.size(); 

		return size;

	}

	public Object getItem(int i) {

		return videos.get(i);
	}

	
	/**
	 * Because the id is the position, ids shift whenever the list changes.
	 */
	public long getItemId(int i) {

		return i;

	}
	
	public View getView(final int position, View view, ViewGroup viewGroup) {

			final ItemViewHolder holder;
			
				// A null view means no recycled row is available, so a fresh row is inflated and
				// its child views are cached in a holder tagged onto it.
				if(view==null)
				{holder = new ItemViewHolder(listActivity);
	
					LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
					int a = R.layout.activity_22;
					view=inflater.inflate(a, null);
					
					holder.titleView = (TextView) view.findViewById(R.id.title);
					
					holder.durationView = (TextView) view.findViewById(R.id.durations);
					holder.dateView = (TextView) view.findViewById(R.id.date);
					holder.sizeView = (TextView) view.findViewById(R.id.size);
					holder.timeView = (TextView) view.findViewById(R.id.time);
					
					holder.selectImage = (ImageView) view.findViewById(R.id.select_image);
					holder.thumbImage = (ImageView) view.findViewById(R.id.thumbimage);
					
					holder.badgeImage = (ImageView) view.findViewById(R.id.imageView55);
					
					holder.container= (RelativeLayout) view.findViewById(R.id.ll1);
					rowLayout = (RelativeLayout) view;
					
					view.setTag(holder);
				}
			
			else
				holder = (ItemViewHolder) view.getTag();
			
			// The cast requires every list entry to be a VideoItem.
			final VideoItem item=(VideoItem)getItem(position);
			
			
			// A thumbnail is requested only for rows with a path.
			if(item.getPath()!=null)
			{
				Uri uri = Uri.fromFile(new File(item.getPath()));
				 Drawable d=listActivity.getResources().getDrawable(R.drawable.video_default);
				// Picasso shows the default drawable until the file decodes, then scales and
				// center-crops the image to 200x200 pixels.
				Picasso.with(listActivity)
                .load(uri)
                .resize(200, 200).centerCrop().placeholder(d)
                .into(holder.thumbImage);
			}
			
			holder.titleView.setText(item.getTitle());

			String abs=item.getPath();
			// The file's last-modified time, not the MediaStore date, drives the date and time
			// shown; a row without a path shows the epoch.
			File f=new File(abs == null ? "" : abs);

			Date lastModDate = new Date(f.lastModified());
			SimpleDateFormat dt = new SimpleDateFormat("MMMM dd, yyyy");
			String dateTime=dt.format(lastModDate);
			// hh is the 12-hour clock, so a 14:05 stamp shows as 02:05 followed by the am/pm
			// marker.
			SimpleDateFormat dt2 = new SimpleDateFormat("hh:mm aaa");
			String timeDisp = dt2.format(lastModDate);
			holder.dateView.setText(dateTime);
			// formatSize and formatDuration belong to the list activity, and their output is shown
			// unchanged.
			holder.sizeView.setText(listActivity.formatSize(item.getSize()));
			String duration = listActivity.formatDuration(item.getDuration());
			holder.durationView.setText(duration);
		
				holder.titleView.setText(item.getTitle()); 
				holder.timeView.setText(timeDisp); 
				holder.durationView.setText(duration);

			// A new listener on each bind ties the row to its current position and replaces any
			// listener left from the row's previous use.
			holder.container.setOnClickListener(new ItemClickListener(this,position ));
			
			return view;
		

	}



}
