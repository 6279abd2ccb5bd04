/*
 * Adapter that shows the videos of a FolderVideosActivity, one VideoInfo per row with its title,
 * formatted file size and formatted duration. It keeps the caller's list by reference, so getCount
 * and getView follow later changes to that list once notifyDataSetChanged is called. Rows are
 * inflated once, and their child views are cached in a FolderVideoViewHolder set as the row's tag.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class FolderVideoListAdapter extends BaseAdapter {

    final FolderVideosActivity activity;

    private final ArrayList videos;
    private final ArrayList videosCopy;
    private LayoutInflater inflater;
    private Context context;

    public FolderVideoListAdapter(FolderVideosActivity activity, Context context, ArrayList videos) {

        this.activity = activity;


        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        // The same list object as the caller's, not a copy, so rows follow edits made to it.
        this.videos = videos;

        // A snapshot of the items present at construction; later changes to videos don't reach it.
        this.videosCopy = new ArrayList();
        this.videosCopy.addAll(videos);
    }

    @Override
    public int getCount() {
        return this.videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the VideoInfo; callers index the
        // list to get the video.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FolderVideoViewHolder holder;

        if (convertView == null) {
            holder = new FolderVideoViewHolder(this);

            convertView = inflater.inflate(R.layout.activity_2, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.textView1);
            holder.duration = (TextView) convertView.findViewById(R.id.textView2);
            holder.size = (TextView) convertView.findViewById(R.id.size1);

            convertView.setTag(holder);
        } else {
            holder = (FolderVideoViewHolder) convertView.getTag();
        }

        String title = ((VideoInfo) videos.get(position)).getTitle();

        String size = FolderVideosActivity.formatFileSize(((VideoInfo) videos.get(position)).getSize());
        // MediaStore durations are milliseconds, so the int cast holds lengths up to 2^31 - 1 ms,
        // about 24.8 days.
        int videoDuration = (int) ((VideoInfo) videos.get(position)).getDuration();
        String time = activity.formatDuration(videoDuration);

        holder.title.setText(title);

        holder.size.setText(size);
        holder.duration.setText(time);
        holder.position = position;
        return convertView;
    }

}
