/*
 * On a background thread, fetches a mini thumbnail from the MediaStore for each entry of the
 * static video list and stores it on the item, publishing progress after each one so the adapter
 * redraws on the UI thread and thumbnails appear one by one.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Void> {
	Bitmap thumbnail;
	final VideoSelectActivity activity;

	ThumbnailLoadTask(VideoSelectActivity act) {
		activity=act;
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int i = 0; i < VideoSelectActivity.videoItems.size(); i++) {
			int videoId=VideoSelectActivity.videoItems.get(i).getId();
			thumbnail = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(),videoId,MediaStore.Video.Thumbnails.MINI_KIND,null);
				VideoSelectActivity.videoItems.get(i).setThumbnail(thumbnail);
				publishProgress();
			
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
		activity.adapter.notifyDataSetChanged();
	}
}
