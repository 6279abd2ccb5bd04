/*
 * Runs the splash screen's loadData on a worker thread. Once it returns, it opens MainActivity and
 * finishes the splash activity.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask {

    final SplashActivity activity;

    SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns null, and navigateToResult does not use the value.
     */
    protected String prepareData(String... args) {
        activity.loadData();
        return null;
    }

    protected void navigateToResult(String s) {
        super.onPostExecute(s);
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        activity.finish();

    }

    protected void onPreExecute() {
        super.onPreExecute();
    }


    protected Object doInBackground(Object[] objects) {
        return prepareData((String[])objects);
    }

    protected void onPostExecute(Object s) {
        navigateToResult((String)s);
    }
}
