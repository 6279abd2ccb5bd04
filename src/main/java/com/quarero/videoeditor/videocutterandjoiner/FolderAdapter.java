/*
 * Shows each MediaEntry held by ListAdapterBase as an album row with its name, its video count and
 * a thumbnail. A row is inflated once, and its child views are cached in an AlbumViewHolder stored
 * as the row's tag, so a recycled row skips the findViewById calls. Picasso loads the thumbnail
 * from the entry's video file, with a default drawable as placeholder and fallback.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class FolderAdapter extends ListAdapterBase {

    private Context context;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlbumViewHolder holder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new AlbumViewHolder(this);
            holder.position = position;

            // With a null parent, the layout_ attributes on the root of the inflated layout are
            // not applied.
            convertView = inflater.inflate(R.layout.activity_12, null);
            holder.albumName = (TextView) convertView.findViewById(R.id.list_gallery_album_tv_albumname);
            holder.count = (TextView) convertView.findViewById(R.id.list_gallery_album_tv_count);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.list_gallery_album_ib_right_arrow);

        }
        else {
            // Every returned row has had its holder set as tag, further down, so this cast finds
            // the cached views.
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // getItem returns null for an index outside 0..getCount()-1, so this call expects a
        // position inside the list.
        MediaEntry item = (MediaEntry) getItem(position);
        holder.albumName.setText(item.getTitle());

        // A video count of 12 is shown as "(12) ".
        String count = "(" + item.getVideoCount() + ")";
        String countExtra = count + " ";
        holder.count.setText(countExtra);

        // The video path is a video file in the bucket. When it is null, the default drawable
        // is shown instead.
        if (item.getVideoPath() != null) {
            Uri imagePath = Uri.fromFile(new File(item.getVideoPath()));
            // No size is given, so the image is fitted to the view before the centre crop.
            Picasso
                    .with(context).load(imagePath).fit().centerCrop().placeholder(context.getResources().getDrawable(R.drawable.video_default))
                    .into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.video_default));
        }

        convertView.setTag(holder);

        return convertView;
    }
}
