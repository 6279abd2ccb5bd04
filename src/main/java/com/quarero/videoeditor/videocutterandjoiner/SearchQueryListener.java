package com.quarero.videoeditor.videocutterandjoiner;

import android.support.v7.widget.fp;

class SearchQueryListener implements fp {

    final AlbumVideosActivity activity;

    SearchQueryListener(AlbumVideosActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns false and does nothing with the text.
     */
    @Override
    public boolean a(String p1) {
        return false;
    }

}
