/*
 * Loads the videos under the configured output folder from MediaStore off the UI thread and shows
 * them in the list activity. onPreExecute resets the activity's videoList and shows a progress
 * dialog that cannot be cancelled. doInBackground fills that list with one VideoItem per cursor
 * row. onPostExecute then dismisses the dialog and binds a new VideoListAdapter to the list view.
 * The background step writes straight into the activity's list, so the list is complete only once
 * onPostExecute runs.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class VideoLoadTask extends AsyncTask<String, Void, String>
{

	final VideoListActivity2 listActivity;
	private ProgressDialog progressDialog;

	public VideoLoadTask(VideoListActivity2 videoListActivity2) {
		this.listActivity=videoListActivity2;
	}
	@Override
    protected String doInBackground(String... ur) {

		return loadVideos(ur);
    }

    @Override
    protected void onPostExecute(String result)
    {

    	// Runs on the UI thread, so the dialog and the list view can be touched here.
    	showVideoList(result);

    }


	@Override
    protected void onPreExecute() {
    	// A fresh list on each run keeps a reload from appending to the previous results.
    	listActivity.videoList=new ArrayList<VideoItem>();
    	try{
    	progressDialog = new ProgressDialog(listActivity);
    	 progressDialog.setMessage(listActivity.getResources( ). getString(R.string.loadingVideos));

    	 progressDialog. setCancelable(false);
    	 progressDialog.show();
    	}
    	catch(Exception e)
    	{
    		// A failure to build or show the dialog is only logged, and loading still proceeds.
    		e.printStackTrace();
    	}
    }

	/**
	 * Always returns null; results go into listActivity.videoList, and any failure leaves that list
	 * partly filled.
	 */
	protected String loadVideos(String... ur) {
		Cursor c = null;
		try
		{
			String[] projection = 
				{
		 		 MediaStore.Video.Media._ID,
		 		 MediaStore.Video.Media.TITLE,
		  		 MediaStore.Video.Media.DATA,
		  		 MediaStore.Video.Media.MIME_TYPE,
		  		 MediaStore.Video.Media.DURATION,
		  		 MediaStore.Video.Media.SIZE
				};
			String[] projection2 =
			{
		            MediaStore.Video.Thumbnails.DATA
			};

			SharedPreferences prefs2 = listActivity.getSharedPreferences("location", 0);
			// Falls back to VideoEditorSCApps under external storage when no folder has been
			// saved; the result is also kept on the activity.
			listActivity.outputLocation = prefs2.getString("changed_loc", Environment.getExternalStorageDirectory()+"/VideoEditorSCApps");
			// Takes the last path segment of the folder; for example, /storage/x/Edits yields
			// Edits.
			String len=listActivity.outputLocation.substring(listActivity.outputLocation.lastIndexOf('/')+1);
			len=len.trim();

				File f=new File(listActivity.outputLocation);
			// only videos stored directly or in subfolders of the output folder
			String selection =MediaStore.Video.Media.BUCKET_ID+" !=0"+" AND " +  MediaStore.Video.Media.DATA +" LIKE ?";
			// The pattern is rebuilt as parent, then the last segment, then "/%", so
			// /storage/x/Edits gives /storage/x/Edits/% and matches files at any depth below that
			// folder.
			String[] selectionArgs = { f.getParent()+ "/"+len+"/"+"%" };
			 // Rows come newest first by DATE_TAKEN.
			 c = listActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN+ " DESC");
			assert c != null;
			if(c.moveToFirst())
			{
		    do {
				int videoId = c.getInt(c.getColumnIndex(MediaStore.Video.Media._ID));
		        Cursor thumbCursor = listActivity.getContentResolver().query(
		        	    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection2,
		        	    "1=" + videoId, null,
		        	    null);
		        thumbCursor.close();

		        // The item is built while the cursor sits on this row, before moveToNext advances
		        // it.
		        VideoItem vi = new VideoItem(c, listActivity);
		        listActivity.videoList.add(vi);

		    } while (c.moveToNext());
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closed whether the folder had videos or not, and after a failure too.
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	protected void showVideoList(String result) {

		try {

			// The dialog is dismissed before binding; any failure in this block is logged, and the
			// list is then left unbound.
			progressDialog.cancel();
			// The adapter receives the activity's own list, so it shows exactly what loadVideos
			// added.
			listActivity.adapter = new VideoListAdapter(listActivity,listActivity, listActivity.videoList);

			listActivity.videoListView.setAdapter(listActivity.adapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
