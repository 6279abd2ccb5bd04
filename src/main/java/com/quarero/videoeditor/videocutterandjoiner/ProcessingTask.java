/*
 * AsyncTask that runs one editing job for the editor activity. onPreExecute builds a fresh
 * OverlayHelper and a horizontal progress dialog that the back key cannot cancel; its cancel
 * button uses CancelProcessingClickListener. doInBackground only starts the worker chosen by the
 * activity's flags: mergeMode starts the mute task. Otherwise confirmedSave may start the audio
 * task first, and then muteVideo picks the trim task over the merge task.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;

class ProcessingTask extends AsyncTask<String, String, String> {
	final Vide activity;

	ProcessingTask(Vide activity) {
		this.activity = activity;
	}

	protected String processVideo(String... params) {
		if (activity.mergeMode) {
			this.activity.startMuteTask();
		} else {
			if (this.activity.confirmedSave) {
				activity.startAudioTask();
			}
			if (this.activity.muteVideo) {
				this.activity.startTrimTask();
			} else {
				this.activity.startMergeTask();
			}
		}
		return null;
	}

	/**
	 * onPostExecute only calls the base method; the dialog is left for the job's callbacks to
	 * close.
	 */
	protected void finishProcessing(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return processVideo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		finishProcessing(result);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		try {
			// If construction fails, overlayHelper keeps its previous value, which may be
			// null.
			this.activity.overlayHelper = new OverlayHelper(activity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.processing));
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, activity.getResources().getString(R.string.cancel), new CancelProcessingClickListener(ProcessingTask.this));

		activity.progressDialog.show();
	}
}
