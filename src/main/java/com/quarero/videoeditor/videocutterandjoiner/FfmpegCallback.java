/*
 * Receives each ffmpeg output line, the process exit code, and a success flag.
 */
package com.quarero.videoeditor.videocutterandjoiner;

public interface FfmpegCallback {
	public void onOutputLine(String output);

	public void onFinished(int result);
	
	public void onComplete(boolean success);
}
