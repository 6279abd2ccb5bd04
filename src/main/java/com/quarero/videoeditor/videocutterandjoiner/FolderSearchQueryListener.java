package com.quarero.videoeditor.videocutterandjoiner;

import android.support.v7.widget.fp;

class FolderSearchQueryListener implements fp {

    final FolderVideosActivity activity;

    FolderSearchQueryListener(final FolderVideosActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns false and ignores the text.
     */
    @Override
    public boolean a(String p1) {
        return false;
    }

}
