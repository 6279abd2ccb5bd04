/*
 * Dialog button handler of VideoListActivity2 that deletes the selected video: it removes the
 * file, asks the media scanner to rescan its path, then drops the entry from the list and
 * refreshes the adapter.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import java.io.File;

class MediaScanActivity implements DialogInterface.OnClickListener {

    final VideoListActivity2 activity;

    MediaScanActivity(VideoListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selectedPath = activity.videoList.get(activity.selectedPosition).getPath();
        File file = new File(selectedPath);
        if (file.exists()) {
            file.delete();
        }

        // The path is scanned even when no file existed, so the scanner can update its record for
        // it; MediaScanListener receives the result.
        MediaScannerConnection.scanFile(activity,
                new String[]{file.toString()},
                null,
                new MediaScanListener(this));

        // The path was read before this removal; selectedPosition must still be a valid index.
        activity.videoList.remove(activity.selectedPosition);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
