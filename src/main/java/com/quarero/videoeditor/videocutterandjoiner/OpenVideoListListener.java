/*
 * Main-screen click handler that starts VideoListActivity2 from MainActivity with a plain explicit
 * intent that carries no extras.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;

class OpenVideoListListener implements View.OnClickListener {
	final MainActivity activity;

	OpenVideoListListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(View view)
    {
    	Intent intent = new Intent(this.activity,VideoListActivity2.class);

    	this.activity.startActivity(intent);
    }
}
