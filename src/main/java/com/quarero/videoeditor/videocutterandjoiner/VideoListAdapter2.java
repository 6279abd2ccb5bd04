/*
 * Adapter that lists the videos of an AlbumVideosActivity, one VideoInfo per row, showing its
 * title, file size and duration as formatted by the activity. It holds the caller's list by
 * reference, so changes to that list show up after notifyDataSetChanged. Each row is inflated
 * once, and its views are cached in a VideoViewHolder tagged onto the row.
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

public class VideoListAdapter2 extends BaseAdapter {

    final AlbumVideosActivity activity;

    private final ArrayList videos;
    private final ArrayList videosCopy;
    private LayoutInflater inflater;
    private Context context;

    public VideoListAdapter2(AlbumVideosActivity activity, Context context, ArrayList videos) {

        this.activity = activity;


        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        // Not copied; the count and rows follow edits made to the caller's list.
        this.videos = videos;

        // A snapshot taken once at construction; it doesn't follow the caller's list.
        this.videosCopy = new ArrayList();
        this.videosCopy.addAll(videos);
    }

    @Override
    public int getCount() {
        return this.videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the VideoInfo; the list has to be indexed to get the
        // video.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoViewHolder holder;

        if (convertView == null) {
            holder = new VideoViewHolder(this);

            // Inflated with no parent, so the root's layout_ attributes are dropped; the lint
            // warning about this is suppressed above.
            convertView = inflater.inflate(R.layout.activity_2, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.textView1);
            holder.duration = (TextView) convertView.findViewById(R.id.textView2);
            holder.size = (TextView) convertView.findViewById(R.id.size1);

            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        String title = ((VideoInfo) videos.get(position)).getTitle();

        String size = AlbumVideosActivity.formatFileSize(((VideoInfo) videos.get(position)).getSize());
        // Milliseconds narrowed to int: fine below 2,147,483,647 ms, about 24.8 days.
        int videoDuration = (int) ((VideoInfo) videos.get(position)).getDuration();
        String time = activity.formatDuration(videoDuration);

        holder.title.setText(title);

        holder.size.setText(size);
        holder.duration.setText(time);
        holder.position = position;
        return convertView;
    }

}
