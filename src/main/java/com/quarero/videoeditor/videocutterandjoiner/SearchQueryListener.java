/*
 * Search listener for AlbumVideosActivity that handles nothing; returning false from both
 * callbacks leaves the SearchView to apply its default behaviour.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final AlbumVideosActivity activity;

    SearchQueryListener(AlbumVideosActivity activity) {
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
