/*
 * Main-screen click handler that starts FolderPickerActivity from MainActivity with a plain
 * explicit intent that carries no extras.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;

class OpenSecondFeatureListener implements View.OnClickListener {
	final MainActivity activity;

	OpenSecondFeatureListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(this.activity, FolderPickerActivity.class);

		this.activity.startActivity(intent);
	}
}
