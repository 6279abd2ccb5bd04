package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

/**
 * Moves the merge forward: after each segment converts it starts the next, and after the join it
 * gets the output indexed.
 */
class MergeCallback implements FfmpegCallback {
	final VideoMergeActivity activity;

	MergeCallback(VideoMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(int exitCode) {
		if (exitCode == 0) {
			// isDone is true only once the final join has finished.
			if (this.activity.isDone) {
				if (Build.VERSION.SDK_INT > 18) {
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(this.activity.outputFile);
					mediaScanIntent.setData(contentUri);
					this.activity.sendBroadcast(mediaScanIntent);
				}
				if (Build.VERSION.SDK_INT < 19) {
					this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				}
				MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{this.activity.outputFile.toString()}, null, new MergeScanCompletedListener(MergeCallback.this));
			} else {
				// When the last segment has been converted, the next task joins all the files;
				// otherwise it goes on to the next segment.
				if (activity.currentIndex == this.activity.inputPaths.size() - 1) {
					this.activity.mergeAll = true;
					this.activity.isDone = true;
					this.activity.mergeTask = new JoinerInitTask(this.activity);
					this.activity.mergeTask.execute(new String[0]);
				} else {
					this.activity.currentIndex += 1;
					this.activity.mergeTask = new JoinerInitTask(this.activity);
					this.activity.mergeTask.execute(new String[0]);
				}
				// An intermediate step: the notification and toast wait for the final join.
				return;
			}

		} else {
			// A failed step ends the merge: the dialog closes and the user is told to try again.
			activity.runOnUiThread(new MergeFailureToastRunnable(MergeCallback.this));
			activity.progressDialog.dismiss();
			return;
		}
		// The notification and toast appear once the final join has succeeded.
		activity.notificationBuilder
				.setContentTitle("Video Editor")
				.setSmallIcon(R.mipmap.ic_launcher);

		new Thread(new MergeNotificationRunnable(MergeCallback.this)).start();
		Toast.makeText(activity, "Task successfully completed", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onOutputLine(String message) {
		this.activity.parseProgress(message);
	}

	@Override
	public void onComplete(boolean success) {
		// Only a cancel with a false flag shows the retry toast and closes the dialog.
		if (!success) {
			if (activity != null) {
				activity.runOnUiThread(new MergeFailureToastRunnable(MergeCallback.this));
				activity.progressDialog.dismiss();
			}
		}
	}
}
