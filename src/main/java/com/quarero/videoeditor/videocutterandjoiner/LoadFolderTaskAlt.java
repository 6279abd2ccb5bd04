/*
 * Builds FolderPickerActivity's album list from a single MediaStore query. onPreExecute puts up a
 * loading dialog that can't be cancelled. On the worker thread, queryAlbums reads one row per
 * bucket, turns each named bucket into a MediaEntry with its id, name, date, sample video path and
 * video count, and appends it to activity.folders. onPostExecute calls refreshAdapter and then
 * dismisses and clears the dialog.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

public class LoadFolderTaskAlt extends AsyncTask<String,String ,String>{

    final FolderPickerActivity activity;

    public LoadFolderTaskAlt(FolderPickerActivity activity) {
        this.activity = activity;
    }

    protected String queryAlbums(String... params) {

        // GROUP BY 1 in the selection points at the first column listed here, BUCKET_ID, so it has
        // to stay first.
        String[] projection = {
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DATA,
        };
        // closes the provider's WHERE clause early to group the rows by bucket
        String selection = "1) GROUP BY 1,(2";
        // After the provider wraps the selection, the query reads WHERE (1) GROUP BY 1,(2): all
        // rows pass and are grouped on BUCKET_ID.
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The album whose newest video was taken most recently comes first.
        Cursor cursor = activity.getContentResolver().query(uri, projection, selection, null, "MAX(" + MediaStore.Video.VideoColumns.DATE_TAKEN + ") DESC");
        // With no rows, moveToFirst returns false and folders gets nothing.
        if (cursor.moveToFirst()) {
            int titleCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
            int dateTakenCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
            int filePathCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int position = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            int bucketCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);

            do {
                String title = cursor.getString(titleCol);
                String dateTaken = cursor.getString(dateTakenCol);
                // A grouped row carries the path of one of the bucket's videos; FolderAdapter uses
                // it for the thumbnail.
                String filePath = cursor.getString(filePathCol);
                long bucketId = cursor.getInt(bucketCol);

                // Buckets without a display name are left out of the list.
                if (title != null && title.length() > 0) {
                    MediaEntry model = new MediaEntry();
                    model.setBucketId(bucketId);
                    model.setTitle(title);
                    model.setDateTaken(dateTaken);
                    model.setVideoPath(filePath);
                    // The video count is shown next to the album name.
                    model.setVideoCount(activity.countVideosInBucket(title));
                    activity.folders.add(model);
                }
            } while (cursor.moveToNext());
        }
        // Closed after the loop, whether or not any rows were read.
        cursor.close();

        return null;
    }

    protected void finishLoadingAlbums(String result) {
        // The worker thread has finished by now, so the adapter is rebuilt from the complete list.
        activity.refreshAdapter();
        try {
            // dismiss may throw IllegalArgumentException once the dialog's window has gone; any
            // exception is swallowed here.
            if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            // Handle or log or ignore
        } catch (final Exception e) {
            // Handle or log or ignore
        } finally {
            // Runs even after an exception, so a stale dialog is never reused.
            activity.progressDialog = null;
        }
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... params) {
        return queryAlbums(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishLoadingAlbums(result);
    }



    @Override
    protected void onPreExecute() {
        // Created and shown on the UI thread before the background query; it can't be cancelled,
        // so only onPostExecute removes it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        super.onPreExecute();
    }
}
