/*
 * Builds FolderChooserActivity's list of video albums from MediaStore. onPreExecute shows a
 * loading dialog that can't be cancelled. doInBackground runs one grouped query, so each cursor
 * row stands for one bucket, and appends a MediaEntry for every bucket that has a name to
 * activity.folders. onPostExecute then calls refreshAdapter and dismisses the dialog. The folders
 * list is filled on the worker thread, and refreshAdapter is called only after the query is done.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

public class LoadFolderTask extends AsyncTask<String, String, String> {

    final FolderChooserActivity activity;

    public LoadFolderTask(FolderChooserActivity activity) {
        this.activity = activity;
    }

    protected String queryAlbums(String... params) {
        // Column order counts: the selection's GROUP BY 1 points at the first column here,
        // BUCKET_ID.
        String[] projection = {
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DATA,
        };
        // closes the provider's WHERE clause early to group the rows by bucket
        String selection = "1) GROUP BY 1,(2";
        // The provider wraps the selection in parentheses, so the statement reads WHERE (1) GROUP
        // BY 1,(2): all rows match and they are grouped on BUCKET_ID.
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Ordering by each group's MAX(date taken) puts the album with the most recent video
        // first.
        Cursor cursor = activity.getContentResolver().query(uri, projection, selection, null, "MAX(" + MediaStore.Video.VideoColumns.DATE_TAKEN + ") DESC");
        // A null cursor or an empty result skips the loop and leaves folders as it was.
        if (cursor != null && cursor.moveToFirst()) {
            int titleCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
            int dateitakenCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
            int filepathCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int positionCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            int bucketCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);

            do {
                String title = cursor.getString(titleCol);
                // Within a grouped row, date and path come from one of the bucket's videos.
                String date = cursor.getString(dateitakenCol);
                String filepath = cursor.getString(filepathCol);
                long bucketId = cursor.getInt(bucketCol);

                // Rows whose bucket name is null or empty get no entry.
                if (title != null && title.length() > 0) {
                    MediaEntry entry = new MediaEntry();
                    entry.setBucketId(bucketId);
                    entry.setTitle(title);
                    // FolderAdapter loads the thumbnail from the video path.
                    entry.setDateTaken(date);
                    entry.setVideoPath(filepath);
                    // The number of videos in the bucket, matched by title. FolderAdapter shows it
                    // in parentheses.
                    entry.setVideoCount(activity.countVideosInBucket(title));
                    activity.folders.add(entry);
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    protected void finishLoadingAlbums(String result) {
        // Runs on the UI thread once the query is done, so the adapter sees the full folders list.
        activity.refreshAdapter();

        try {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, for example after the activity was recreated; both catch blocks swallow
            // such errors.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            // Handle or log or ignore
        } catch (final Exception e) {
            // Handle or log or ignore
        } finally {
            // Cleared in every case, so the next run creates a new dialog.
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
        // Shown on the UI thread before the query starts; because it can't be cancelled, it stays
        // up until onPostExecute dismisses it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
