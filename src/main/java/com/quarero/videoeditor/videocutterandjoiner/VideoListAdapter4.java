/*
 * Binds the videos of one bucket to the list, backed by the VideoItem list it is given and keyed
 * by position. getView takes a recycled row's VideoItemHolder from its tag, or else inflates the
 * row layout and caches the child views. Each bind attaches a new ItemClickListener2 for the
 * current position, which opens the cutter for that item. The thumbnail is set from the item's
 * stored bitmap, Picasso then loads a 200 by 200 centre-cropped image from the file into the same
 * view, and date, time, size and duration come from the file and the item.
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

public class VideoListAdapter4 extends BaseAdapter {

    final VideoListActivity activity;
    private final Context context;
    /**
     * ItemClickListener2 reads this list to find the clicked item's path by position.
     */
    final ArrayList items;
    /**
     * Set by ItemClickListener2 to the tapped row's container; this adapter never assigns it.
     */
    RelativeLayout currentRow;

    public VideoListAdapter4(VideoListActivity activity, Context context,
            ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView,
            final ViewGroup parent) {
        View row = null;
        VideoItemHolder holder = null;

        View v = convertView;

        if (v == null) {

            holder = new VideoItemHolder(activity);

            LayoutInflater inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            row = inflator.inflate(R.layout.activity_22, null);

            holder.titleView = (TextView) row.findViewById(R.id.title);
            holder.durationView = (TextView) row.findViewById(R.id.durations);
            holder.dateView = (TextView) row.findViewById(R.id.date);
            holder.sizeView = (TextView) row.findViewById(R.id.size);
            holder.timeView = (TextView) row.findViewById(R.id.time);
            holder.selectImage = (ImageView) row.findViewById(R.id.select_image);
            holder.thumbImage = (ImageView) row.findViewById(R.id.thumbimage);
            holder.overlayImage = (ImageView) row.findViewById(R.id.imageView55);
            holder.container = (RelativeLayout) row.findViewById(R.id.ll1);
            holder.container = (RelativeLayout) row.findViewById(R.id.ll1);

            row.setTag(holder);

        } else {
            row = v;
            holder = (VideoItemHolder) row.getTag();
        }

        VideoItem item = (VideoItem) getItem(position);

        // A new listener replaces the one left from the row's previous position, so a recycled row
        // opens the item it now shows.
        holder.container.setOnClickListener(new ItemClickListener2(this, position));

        if (item.getPath() != null) {
            // The stored bitmap, which ThumbnailTask may already have filled, is set first, and
            // the Picasso request below then targets the same view.
            holder.thumbImage.setImageBitmap(item.getThumbnail());
            Uri uri = Uri.fromFile(new File(item.getPath()));
            Picasso.with(activity).load(uri).resize(200, 200).centerCrop().placeholder(activity.getResources().getDrawable(R.drawable.video_default)).into(holder.thumbImage);
        }

        holder.titleView.setText(item.getTitle());
        holder.titleView.setText(item.getTitle());

        File file = null;
        SimpleDateFormat sdfDate = null;
        SimpleDateFormat sdfTime = null;
        String dateStr = null;
        String timeStr = null;
        String bucketPath = item.getPath();

        file = new File(bucketPath == null ? "" : bucketPath);
        // lastModified is 0 when the file is missing or the row has no path, so the epoch is shown
        // instead of an error.
        Date date = new Date(file.lastModified());
        // MMMM gives the full month name and dd a two-digit day. hh is the 12-hour clock and aaa
        // the AM/PM marker, so 14:07 shows as 02:07 PM.
        sdfDate = new SimpleDateFormat("MMMM dd, yyyy");
        sdfTime = new SimpleDateFormat("hh:mm aaa");
        dateStr = sdfDate.format(date);
        timeStr = sdfTime.format(date);


        holder.dateView.setText(dateStr);
        // The size is shown without a prefix, through the list activity's static formatter.
        holder.sizeView.setText(VideoListActivity.formatFileSize(item.getSize()));

        // The list activity's instance formatter turns the item's raw duration into the displayed
        // text.
        String duration = activity.formatDuration(item.getDuration());
        holder.durationView.setText(duration);
        holder.titleView.setText(item.getTitle());
        holder.dateView.setText(dateStr);
        holder.timeView.setText(timeStr);
        holder.durationView.setText(duration);

        return row;
    }

}
