/*
 * Loads the videos of one bucket from the MediaStore and shows them in the list. onPreExecute
 * shows a progress dialog the user cannot cancel. queryVideos then runs off the UI thread and
 * replaces VideoListActivity.videoItems with a new list built from the rows whose bucket display
 * name equals activity.bucketName, newest first by date taken. showVideos closes the dialog and
 * installs a new VideoListAdapter4 over that list, and an exception in any step is printed rather
 * than rethrown.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class VideoLoadTask3 extends AsyncTask {

    /**
     * Created in onPreExecute and cancelled in showVideos; the field stays null if creation
     * failed.
     */
    private ProgressDialog progressDialog;
    final VideoListActivity activity;

    public VideoLoadTask3(VideoListActivity activity) {
        this.activity = activity;
    }

    protected String queryVideos(String... args) {

        Cursor cursor = null;
        try {
            // Keeps only rows whose bucket display name equals bucketName exactly; the name is a
            // bound argument, so quotes in it need no escaping.
            String bucketSel = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";

            Uri.parse((new File(activity.bucketName)
                    .getAbsolutePath()));

            String id;

            // This replaces the list rather than clearing it, so adapters built over the old list
            // keep the old one. showVideos and ThumbnailTask read this new list through the static
            // field.
            VideoListActivity.videoItems = new ArrayList();
            Cursor thumbCursor = null;
            // The query returns only these columns for each row that becomes a VideoItem.
            final String[] STORE_VIDEO_IMAGES = {MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA};

            final String[] MICRO_KIND_PROJECTION = {MediaStore.Video.Thumbnails.DATA};

            // Rows are sorted by DATE_TAKEN descending, so the newest videos come first. A null
            // cursor or an empty result adds no items.
            cursor = activity.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    STORE_VIDEO_IMAGES, bucketSel, new String[]{activity.bucketName}, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The id is kept as text for the thumbnail query's selection string.
                    id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Video.Media._ID)) + "";

                    thumbCursor = activity.getContentResolver().query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, MICRO_KIND_PROJECTION,
                            "1=" + id, null, null);

                    // Builds one item per matching row and appends it in cursor order.
                    VideoItem videoItem = new VideoItem(cursor, activity);
                    VideoListActivity.videoItems.add(videoItem);
                    thumbCursor.close();

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed whether the bucket had videos or not, and after a failure too.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    protected void showVideos(String s) {
        try {
            // If onPreExecute failed, progressDialog is null, so this throws and the catch skips
            // installing the adapter.
            progressDialog.cancel();

            // Builds a new adapter over the freshly filled static list; ThumbnailTask later calls
            // notifyDataSetChanged on activity.bucketAdapter.
            activity.bucketAdapter = new VideoListAdapter4(activity,
                    activity, VideoListActivity.videoItems);
            activity.listView.setAdapter(activity.bucketAdapter);
            activity.listView.invalidateViews();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void onPreExecute() {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getResources().getString(
                    R.string.loadingVideos));
            // Because the dialog cannot be cancelled, the user waits until showVideos closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected Object doInBackground(Object[] objects) {
        return queryVideos((String[])objects);
    }

    protected void onPostExecute(Object s) {
        showVideos((String)s);
    }
}
