/*
 * Prepares the merge screen in two steps. Before the task runs, it builds the activity's
 * OverlayHelper on the UI thread. It then calls startBackgroundWork on a worker thread and returns
 * null, and the completion step only calls the base method.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.AsyncTask;

import java.io.IOException;

class JoinerInitTask extends AsyncTask {

    final VideoMergeActivity activity;

    JoinerInitTask(VideoMergeActivity activity) {
        this.activity = activity;
    }

    protected String prepare(String... args) {
        activity.startBackgroundWork();
        return null;
    }

    protected void onResult(String s) {
        super.onPostExecute(s);
    }


    protected void onPreExecute() {

        super.onPreExecute();

        try {
            activity.mergeEncoder = new OverlayHelper(activity);
        }
        catch (IOException e) {
            // If construction throws IOException, the trace is printed and mergeEncoder keeps its
            // previous value, and startBackgroundWork still runs.
            e.printStackTrace();
        }
    }


    protected Object doInBackground(Object[] objects) {
        return prepare((String[])objects);
    }

    protected void onPostExecute(Object s) {
        onResult((String)s);
    }
}
