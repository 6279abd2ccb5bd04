/*
 * Loads the videos of one MediaStore folder in the background while a non-cancelable progress
 * dialog is shown. doInBackground fills a fresh static VideoSelectActivity.videoItems list from
 * the query, and onPostExecute closes the dialog on the UI thread and binds a new adapter over
 * that list. A failure during the query is printed and keeps whatever items were added before it.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

// Task for loading videos
public class VideoLoadTask2 extends AsyncTask<String, Void, String> {
	
	// reference to the owning activity
	final VideoSelectActivity activity;
	// progress dialog to show while loading videos
	private ProgressDialog progressDialog;

	public VideoLoadTask2(VideoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		try{
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getResources().getString(R.string.loadingVideos));
		progressDialog.setCancelable(false);
		progressDialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		Cursor videocursor = null;
		try {
			// finding videos from current folder
			String where = MediaStore.Video.Media.BUCKET_DISPLAY_NAME
					+ " = ?";
			// BUCKET_DISPLAY_NAME holds only a folder's own name, so same-named folders in
			// different places all match.
			String[] whereArgs = { String.valueOf(activity.folderName) };
			Uri baseUri = Uri.parse(new File(activity.folderName)
					.getAbsolutePath());
			// Replaced before the query, so a failed load shows an empty or partial list instead
			// of the previous folder's items.
			VideoSelectActivity.videoItems = new ArrayList<VideoItem>();
			int column_index = 0;
			String[] proj = { MediaStore.Video.Media._ID,
					MediaStore.Video.Media.TITLE,
					MediaStore.Video.Media.DATA,
					MediaStore.Video.Media.MIME_TYPE,
					MediaStore.Video.Media.SIZE,
					MediaStore.Video.Media.DURATION,
					MediaStore.Video.Media.DATA
					};
			String[] proj2 = { MediaStore.Video.Thumbnails.DATA };
			// Newest first by DATE_TAKEN; a null cursor or zero rows leaves the list empty.
			videocursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					proj, where, whereArgs, MediaStore.Video.Media.DATE_TAKEN
							+ " DESC");
			Cursor thumbCursor;
			if (videocursor != null && videocursor.moveToFirst()) {
				do {
					column_index = videocursor.getColumnIndex(MediaStore.Video.Media._ID);
					int videoId=videocursor.getInt(column_index);
					thumbCursor = activity.getContentResolver()
							.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
									proj2, "1=" + videoId, null, null);
					VideoItem v= new VideoItem(videocursor,activity);
					VideoSelectActivity.videoItems.add(v);
					thumbCursor.close();
				} while (videocursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed whether the folder had videos or not, and after a failure too.
			if (videocursor != null) {
				videocursor.close();
			}
		}
		return null;
		
	}

	@Override
	protected void onPostExecute(String result) {
		updateList(result);
	}

	protected void updateList(String result) {
		// cancel progress dialog and update adapter
		try {
			progressDialog.cancel();
			// A new adapter is needed on each load because the static list object itself was
			// replaced.
			activity.adapter = new VideoListAdapter3(activity,
					activity, VideoSelectActivity.videoItems);
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.invalidateViews();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
