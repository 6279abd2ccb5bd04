/*
 * Loads the videos of a FolderVideosActivity on a worker thread and then lists them. onPreExecute
 * gives the activity an empty videoList, doInBackground lets activity.queryVideos fill it, and
 * onPostExecute builds a FolderVideoListAdapter on that list and sets it on the activity's list
 * view.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

public class LoadFolderVideosTask extends AsyncTask<Void, Void, Void> {

    final FolderVideosActivity activity;
    ProgressDialog progressDialog;

    public LoadFolderVideosTask(FolderVideosActivity activity) {
        this.activity = activity;
    }

    protected Void loadAlbumVideos(Void... params) {
        activity.queryVideos();
        return null;
    }

    protected void finishLoadingVideos(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after the query, so the adapter's snapshot copy holds every video
        // that was loaded.
        activity.videoAdapter = new FolderVideoListAdapter(activity, activity, activity.videoList);
        activity.listView.setAdapter(activity.videoAdapter);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadAlbumVideos(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoadingVideos(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set before the query starts, so queryVideos and the adapter both work on this new list.
        activity.videoList = new ArrayList<>();
        progressDialog = new ProgressDialog(activity);

    }
}
