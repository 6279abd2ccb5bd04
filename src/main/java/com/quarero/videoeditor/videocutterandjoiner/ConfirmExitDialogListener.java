/*
 * Dialog button handler that records the exit confirmation in shared preferences and then closes
 * the main activity.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ConfirmExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ConfirmExitDialogListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.activity.exitConfirmed= true;
		// Mode 0 is private to the app, and commit writes synchronously, so the flag is saved
		// before the activity finishes.
		SharedPreferences prefs = this.activity.getSharedPreferences("checkboxticks", 0);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean("checks", this.activity.exitConfirmed);
		prefsEditor.commit();

		this.activity.finish();
		dialog.cancel();
		this.activity.finish();
	}

}
