/*
 * Fills in a thumbnail for each item in VideoListActivity.videoItems off the UI thread, asking the
 * MediaStore for each video's mini thumbnail by its id. After each item it publishes progress.
 * Each update, handled on the UI thread, makes the list adapter redraw, so thumbnails appear one
 * at a time.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

class ThumbnailTask extends AsyncTask {

    /**
     * Holds only the latest thumbnail fetched, while each item keeps its own copy through
     * setThumbnail.
     */
    Bitmap thumbnail;
    final VideoListActivity activity;

    ThumbnailTask(VideoListActivity activity) {
        this.activity = activity;
    }

    protected void refreshList(Void... values) {
        super.onProgressUpdate(values);
        activity.bucketAdapter.notifyDataSetChanged();
    }


    protected Void generateThumbnails(Void... params) {

        for (int i = 0; i < VideoListActivity.videoItems.size(); i++) {
            int id = ((VideoItem) VideoListActivity.videoItems.get(i)).getId();

            thumbnail = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), id,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            ((VideoItem) VideoListActivity.videoItems.get(i)).setThumbnail(thumbnail);

            publishProgress(new Void[0]);
        }
        return null;
    }


    protected Object doInBackground(Object[] voids) {
        return generateThumbnails((Void[])voids);
    }

    protected void onProgressUpdate(Object[] voids) {
        refreshList((Void[])voids);
    }
}
