/*
 * Handles the outcome of one processing run on the cutter activity. A zero result asks the media
 * scanner to index the output file, sets the notification title and icon, starts
 * NotifyTrimmedRunnable on a new thread and shows a success toast. Any other result dismisses the
 * progress dialog and shows a retry message. Each output line goes to the activity's
 * parseFfmpegOutput, and an unfinished completion posts a no-op to the UI thread and dismisses the
 * dialog.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class FfmpegResultListener implements FfmpegCallback {

    final VideoCutterActivity activity;

    FfmpegResultListener(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(int result) {
        if (result == 0 && activity != null) {
            // The two version checks split at 19. API 19 and up broadcast a scan of the single
            // output file, while 18 and below broadcast a mount of the whole external storage
            // instead.
            if (Build.VERSION.SDK_INT > 18) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(activity.outputPath))));
            }
            if (Build.VERSION.SDK_INT < 19) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{activity.outputPath.toString()}, null, new ScanCompleteListener(this));
        } else {
            // A nonzero exit made no usable file: the dialog closes and the user is told to try again.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.tryagain), Toast.LENGTH_LONG).show();
            return;
        }
        // The notification and the "completed" toast come only after a successful run.
        activity.notificationBuilder.setContentTitle("Video Editor").setSmallIcon(R.mipmap.ic_launcher);
        new Thread(new NotifyTrimmedRunnable(this)).start();
        Toast.makeText(activity, "Task successfully completed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onOutputLine(String text) {
        activity.parseFfmpegOutput(text);
    }

    @Override
    public void onComplete(boolean isComplete) {
        if (!isComplete && activity != null) {
            activity.runOnUiThread(new NoopRunnable(this));
            activity.progressDialog.dismiss();
        }
    }
}
