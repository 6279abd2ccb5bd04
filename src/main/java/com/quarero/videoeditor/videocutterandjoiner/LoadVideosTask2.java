/*
 * Loads all external videos, newest first by date taken, into JoinerActivity's static videoList as
 * VideoItems, then shows them in the activity's grid through a VideoPickerAdapter. Before any row
 * is read, activity.checkedItems is sized to the row count, one false flag per video. A loading
 * dialog opened in onPreExecute is cancelled in onPostExecute. Exceptions in each step are caught
 * and printed rather than passed on.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Media;

public class LoadVideosTask2 extends AsyncTask<String, String, String> {

    private ProgressDialog progressDialog;

    final JoinerActivity activity;

    public LoadVideosTask2(JoinerActivity activity) {
        this.activity = activity;
    }


    protected String loadVideos(String... params) {
        Cursor cursor = null;
        try {


            JoinerActivity adapterContext = activity;


            String[] projection = new String[]{
                    Media._ID,
                    Media.TITLE,
                    Media.DATA,
                    Media.MIME_TYPE,
                    Media.DURATION,
                    Media.DATA,
                    Media.SIZE
            };

            // Null selection and arguments: every video row on external storage is returned.
            cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    Media.DATE_TAKEN + " DESC");
            // If cursor is null and assertions are off, getCount throws NullPointerException,
            // which the catch below prints.
            assert cursor != null;
            activity.itemCount = cursor.getCount();
            // A new boolean array starts all false, so no video begins as checked; for 5 rows it
            // holds 5 flags.
            activity.checkedItems = new boolean[activity.itemCount];

            if (cursor.moveToFirst()) {

                do {

                    VideoItem videoItem = new VideoItem(cursor, adapterContext);

                    // The list is static and isn't cleared here, so rows are appended to whatever
                    // it already holds.
                    JoinerActivity.videoList.add(videoItem);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closed whether there were videos or not, and after a failure too.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    protected void showVideos(String result) {
        try {

            progressDialog.cancel();
            // The adapter gets the same static list that the worker thread filled.
            activity.adapter = new VideoPickerAdapter(activity, activity, JoinerActivity.videoList);
            activity.gridView.setAdapter(activity.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return loadVideos(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showVideos(result);
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getResources().getString(
                    R.string.loadingVideos));
            // The user can't dismiss the dialog; only showVideos closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
