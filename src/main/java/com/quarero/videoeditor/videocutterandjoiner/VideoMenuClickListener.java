/*
 * Handles the item picked in VideoListActivity2's menu for one video: 0 plays the selected file in
 * an outside viewer, 1 shows the info dialog, and 2 shares the file. Any other index does nothing.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class VideoMenuClickListener implements DialogInterface.OnClickListener {

    final VideoListActivity2 activity;

    VideoMenuClickListener(VideoListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            String moviePath = activity.videoList.get(activity.selectedPosition).getPath();
            Uri uri = Uri.fromFile(new File(moviePath));

            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
            // Asks Android to start the viewer as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (which == 1) {
            activity.buildInfoDialog().show();
        } else if (which == 2) {
            String moviePath = activity.videoList.get(activity.selectedPosition).getPath();
            Uri uri = Uri.fromFile(new File(moviePath));

            // Sent as a video stream with no chooser, so Android picks how to offer the receiving
            // apps.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(intent);
        }
    }
}
