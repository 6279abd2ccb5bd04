/*
 * Search listener for FolderVideosActivity that handles nothing itself; returning false from both
 * callbacks leaves the SearchView to apply its default behaviour.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.support.v7.widget.SearchView;

class FolderSearchQueryListener implements SearchView.OnQueryTextListener {

    final FolderVideosActivity activity;

    FolderSearchQueryListener(final FolderVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}
