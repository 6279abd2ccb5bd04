/*
 * Main-screen click handler that starts JoinerActivity from MainActivity with a plain explicit
 * intent that carries no extras.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;

class OpenThirdFeatureListener implements View.OnClickListener {
	final MainActivity activity;

	OpenThirdFeatureListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(View view) {
		 Intent intent = new Intent(this.activity, JoinerActivity.class);
		   this.activity.startActivity(intent);
    }


}
