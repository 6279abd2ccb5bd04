/*
 * Main-screen click handler that starts FolderChooserActivity from MainActivity with a plain
 * explicit intent that carries no extras.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;

class OpenFirstFeatureListener implements View.OnClickListener {
	final MainActivity activity;

	OpenFirstFeatureListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent =new Intent(this.activity,FolderChooserActivity.class);
	        this.activity.startActivity(intent);
	}
}
