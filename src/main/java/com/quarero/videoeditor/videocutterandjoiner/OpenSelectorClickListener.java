/*
 * Opens AudioSelectActivity for a result with request code 20; the pick comes back to the editor
 * activity under that same code.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;

class OpenSelectorClickListener implements View.OnClickListener {
	final Vide activity;

	OpenSelectorClickListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, AudioSelectActivity.class);
		this.activity.startActivityForResult(intent, 20);
	}
}
