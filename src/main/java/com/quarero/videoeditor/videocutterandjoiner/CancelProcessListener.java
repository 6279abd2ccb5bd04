/*
 * Cancel button of the cutting progress dialog: closes the dialog, stops the running process and
 * removes the unfinished output file.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

import java.io.File;

class CancelProcessListener implements DialogInterface.OnClickListener {

    final CutVideoTask task;

    CancelProcessListener(CutVideoTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.progressDialog.dismiss();
        // The process is null until one has been started, so the check avoids calling destroy on
        // nothing.
        if (task.activity.helper.process != null)
            task.activity.helper.process.destroy();
        // The process is stopped first, so the partly written file is deleted after nothing else
        // writes to it.
        if (new File(task.activity.outputPath).exists())
            new File(task.activity.outputPath).delete();
    }
}
