/*
 * Builds the list of videos to merge in the background and then shows it. The positions the user
 * picked index into JoinerActivity.videoList, and the matching items are appended, in that order,
 * to the shared mergedVideos list. A progress dialog that cannot be cancelled covers the work from
 * onPreExecute until onPostExecute sets the adapter.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class LoadVideosTask extends AsyncTask<String, String, String> {

	final VideoMergeActivity activity;
	private ProgressDialog progressDialog;

	public LoadVideosTask(VideoMergeActivity activity) {
		this.activity = activity;
	}

	protected String loadVideos(String... params) {
		for (int i = 0; i < this.activity.selectedPositions.size(); i++) {
			// Items are appended and not replaced, so earlier contents of the static list stay.
			VideoMergeActivity.mergedVideos.add(JoinerActivity.videoList.get(this.activity.selectedPositions.get(i)));
		}
		return null;
	}

	protected void onVideosLoaded(String result) {
		try {
			progressDialog.cancel();

			this.activity.videoAdapter = new JoinerListAdapter(this.activity, this.activity, VideoMergeActivity.mergedVideos);
			this.activity.listView.setAdapter(this.activity.videoAdapter);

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
		onVideosLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		try {

			progressDialog = new ProgressDialog(this.activity);
			progressDialog.setMessage(this.activity.getResources().getString(R.string.loadingVideos));
			progressDialog.setCancelable(false);
			progressDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
