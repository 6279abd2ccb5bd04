/*
 * Receives events from the external video process for the editor screen. onOutputLine passes each
 * output line to parseFfmpegOutput to track progress. On exit code 0 the output file is announced
 * to the media store, ScanCompletedListener takes over when scanning finishes, a success
 * notification is built on a separate thread, and a toast is shown. Any nonzero code closes the
 * dialog and shows a tryagain toast, while onComplete(false) only closes the dialog.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class ProcessingCallback implements FfmpegCallback {
	final Vide activity;

	ProcessingCallback(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(int exitCode) {

		if (exitCode == 0) {
			if (activity != null) {
				// API 19 and above broadcast a scan request for the single file; older versions
				// broadcast ACTION_MEDIA_MOUNTED for external storage, which makes the system
				// rescan it.
				if (Build.VERSION.SDK_INT > 18) {
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(new File(activity.outputPath));
					mediaScanIntent.setData(contentUri);
					activity.sendBroadcast(mediaScanIntent);
				}
				if (Build.VERSION.SDK_INT < 19) {
					activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				}
				MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{activity.outputPath.toString()}, null, new ScanCompletedListener(this));
			}
		} else {
			// A nonzero exit made no usable file: the dialog closes and the user is told to try again.
			activity.progressDialog.dismiss();
			Toast.makeText(activity, activity.getResources().getString(R.string.tryagain), Toast.LENGTH_LONG).show();
			return;
		}
		// The notification and toast are shown only after a successful run.
		activity.notificationBuilder
				.setContentTitle("Video Editor")
				.setSmallIcon(R.mipmap.ic_launcher);
		new Thread(new ShowNotificationRunnable(ProcessingCallback.this)).start();
		Toast.makeText(activity, "Task successfully completed", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onOutputLine(String message) {
		activity.parseFfmpegOutput(message);
	}

	@Override
	public void onComplete(boolean success) {
		if (!success) {
			if (activity != null) {
				activity.runOnUiThread(new NoOpRunnable(ProcessingCallback.this));
				activity.progressDialog.dismiss();
			}
		}
	}
}
