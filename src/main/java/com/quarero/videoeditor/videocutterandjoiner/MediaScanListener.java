/*
 * Receives scan-completion callbacks from MediaScannerConnection and holds the MediaScanActivity
 * it was created for.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener 
	{
	      final MediaScanActivity activity;
	      MediaScanListener(MediaScanActivity ac)
	      {
	    	  this.activity= ac;
	      }
	      
	@Override
	public void onScanCompleted(String path, Uri uri) {
		 
	}

	}
