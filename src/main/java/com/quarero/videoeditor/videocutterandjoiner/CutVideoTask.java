/*
 * Cuts a video on a worker thread while a progress dialog is shown. onPreExecute runs on the UI
 * thread: it builds the activity's OverlayHelper and shows a horizontal dialog whose only way out
 * is the Cancel button. doInBackground then hands the work to activity.runInBackground.
 * onPostExecute only forwards to AsyncTask's default, which does nothing.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.IOException;

class CutVideoTask extends AsyncTask<String, String, String> {

    final VideoCutterActivity activity;

    CutVideoTask(VideoCutterActivity activity) {
        this.activity = activity;
    }

    protected String processVideo(String... params) {
        activity.runInBackground();
        return null;
    }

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
        // If the OverlayHelper constructor throws IOException, the trace is printed,
        // activity.helper keeps its earlier value and the dialog is still shown.
        try {
            activity.helper = new OverlayHelper(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.processing));
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside taps can't close the dialog; only the Cancel button closes it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.cancel), new CancelProcessListener(this));
        activity.progressDialog.show();
    }
}
