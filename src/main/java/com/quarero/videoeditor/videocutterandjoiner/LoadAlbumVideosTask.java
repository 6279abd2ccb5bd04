/*
 * Loads the videos of an AlbumVideosActivity off the UI thread and then lists them. onPreExecute
 * sets activity.videoList to a new empty list, doInBackground runs activity.queryVideos on the
 * worker thread, and onPostExecute wraps activity.videoList in a new VideoListAdapter2 set on the
 * activity's list view.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

public class LoadAlbumVideosTask extends AsyncTask<Void, Void, Void> {

    final AlbumVideosActivity activity;
    ProgressDialog progressDialog;

    public LoadAlbumVideosTask(AlbumVideosActivity activity) {
     this.activity = activity;
    }

    protected Void loadVideos(Void... params) {
        activity.queryVideos();
        return null;
    }

    protected void finishLoadingVideos(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after the query has returned, so the adapter is built from the
        // finished list.
        activity.videoAdapter = new VideoListAdapter2(activity, activity, activity.videoList);
        activity.listView.setAdapter(activity.videoAdapter);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadVideos(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoadingVideos(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Replaced before the query starts; the adapter created afterwards reads this same field.
        activity.videoList = new ArrayList<>();
        progressDialog = new ProgressDialog(activity);

    }
}
