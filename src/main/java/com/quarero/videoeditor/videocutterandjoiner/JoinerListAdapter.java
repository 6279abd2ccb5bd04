/*
 * Supplies the rows of the merge screen's video list from a list of VideoItem objects, and each
 * row's id is its position. getView inflates a row only when no recycled view is offered, caching
 * its child views in a JoinerItemHolder kept as the row's tag. It then fills the title, thumbnail,
 * last-modified date and time, size and duration from the item and its file. Picasso loads
 * thumbnails from the file path, resized and centre-cropped to 200 by 200, and shows a default
 * drawable while loading.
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

public class JoinerListAdapter extends BaseAdapter {

    final VideoMergeActivity activity;
    private final Context context;
    private final ArrayList items;
    RelativeLayout currentRow;

    public JoinerListAdapter(VideoMergeActivity activity, Context context,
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

    /**
     * Both branches end with a holder whose fields point into row, so the binding code below works
     * the same for new and recycled rows.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        JoinerItemHolder holder = null;
        View row = convertView;

        if (row == null) {
            holder = new JoinerItemHolder(activity);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.activity_22, null);

            holder.titleView = (TextView) row.findViewById(R.id.title);
            holder.durationView = (TextView) row.findViewById(R.id.durations);
            holder.dateView = (TextView) row.findViewById(R.id.date);
            holder.sizeView = (TextView) row.findViewById(R.id.size);
            holder.timeView = (TextView) row.findViewById(R.id.time);
            holder.selectImage = (ImageView) row
                    .findViewById(R.id.select_image);
            holder.thumbImage = (ImageView) row.findViewById(R.id.thumbimage);
            holder.overlayImage = (ImageView) row
                    .findViewById(R.id.imageView55);
            holder.container = (RelativeLayout) row
                    .findViewById(R.id.ll1);

            // currentRow is assigned only here, so it holds the most recently inflated row, not
            // necessarily the row for this position.
            currentRow = (RelativeLayout) row;
            row.setTag(holder);
        } else {
            holder = (JoinerItemHolder) row.getTag();
        }

        VideoItem item = (VideoItem) getItem(position);

        // Without a path no image is requested and thumbImage is left as it was.
        if (item.getPath() != null) {
            Uri uri = Uri.fromFile(new File(item.getPath()));
            Picasso.with(activity).load(uri).resize(200, 200).centerCrop().placeholder(activity.getResources().getDrawable(R.drawable.video_default)).into(holder.thumbImage);
        }

        holder.titleView.setText(item.getTitle());
        File file = null;
        SimpleDateFormat sdfDate = null;
        SimpleDateFormat sdfTime = null;
        String dateStr = null;
        String timeStr = null;
        String bucketPath = item.getPath();

        file = new File(bucketPath == null ? "" : bucketPath);
        // lastModified returns 0 for a missing or unreadable file, or a row without a path, so the
        // row shows the epoch in local time instead of failing.
        Date date = new Date(file.lastModified());
        // MMMM gives the full month name and dd a two-digit day. hh is the 12-hour clock and aaa
        // the AM/PM marker, so 14:07 shows as 02:07 PM. Both formats use the default locale and
        // time zone.
        sdfDate = new SimpleDateFormat("MMMM dd, yyyy");
        sdfTime = new SimpleDateFormat("hh:mm aaa");
        dateStr = sdfDate.format(date);
        timeStr = sdfTime.format(date);

        holder.dateView.setText(dateStr);
        // The size is prefixed with " || " as a separator, whereas the list screen's adapter shows
        // it bare. The formatter is a static helper of the merge activity.
        holder.sizeView.setText(" || " + VideoMergeActivity.formatFileSize(item.getSize()));
        holder.timeView.setText(timeStr);

        // The duration text comes from the activity's instance formatter, applied to the item's
        // raw duration value.
        String duration = activity.formatDuration(item.getDuration());
        holder.durationView.setText(duration);

        holder.titleView.setText(item.getTitle());
        holder.durationView.setText(duration);

        return row;
    }

}
