/*
 * Dialog button handler for VideoListActivity2 that only closes the dialog it was pressed in; the
 * activity field is kept but not read.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final VideoListActivity2 activity;

    DismissDialogListener(VideoListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
