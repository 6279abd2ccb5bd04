/*
 * Builds ffmpeg argument lists for cutting, remuxing, concatenating and stream-merging jobs, and
 * sends every one through prepareAndRun, which makes the binary executable and then calls
 * runCommand. runCommand starts the process in the private bin directory, drains its stdout and
 * stderr to the callback on two reader threads, and blocks until exit. A run reports onFinished
 * with the exit code and then onComplete(true), or onComplete(false) when starting or waiting
 * fails. process, processBuilder and outputReader are overwritten by each run, so one instance
 * tracks only its latest job.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for ffmpeg binary. Builds and runs ffmpeg commands and
 * passes their output to a callback
 * 
 */
public class OverlayHelper {

	// reference to app context
	private static Context appContext;
	/**
	 * Working directory of every ffmpeg process, private to the app.
	 */
	public File binDir;
	public Process process;
	/**
	 * First element of every command list and the file chmod is applied to.
	 */
	public String ffmpegPath;
	File ffmpegFile;
	ProcessBuilder processBuilder;
	Process chmodProcess;
	StreamReaderThread outputReader;

	/**
	 * Overwrites the static context, so every instance uses the context of the one built last;
	 * only the binary's path is computed here and the file is not required to exist yet.
	 */
	public OverlayHelper(Context context) throws IOException {
		appContext = context;

		File dir = appContext.getDir("users", Context.MODE_PRIVATE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		ffmpegFile = new File(
				appContext.getFilesDir() + File.separator + "ffmpeg"); 
		if (!ffmpegFile.exists()) {
		}
		ffmpegPath = ffmpegFile.getAbsolutePath();
		this.binDir = context.getDir("bin", Context.MODE_PRIVATE);

	}


	/**
	 * set file permissions to the given file
	 */
	public void setPermissions(String binaryPath,String permissions) {
		
		// set permissions
		try {
			// An IOException while starting chmod is dropped; the command then runs with whatever
			// mode the binary already has. chmod is waited for, so the binary is executable before
			// it runs, and then let go.
			chmodProcess = Runtime.getRuntime().exec("chmod "+permissions+" " + binaryPath);
			chmodProcess.waitFor();
			chmodProcess.destroy();
		} catch (IOException | InterruptedException ignored) {
			
		}
	}
	/**
	 * The -ss and -t come before the first -i, so they trim the video input; the audio input is
	 * the concat protocol over the segment paths, e.g. [a.mp3, b.mp3] gives concat:a.mp3|b.mp3.
	 * Video stream 0 and audio stream 0 are copied without re-encoding, and -shortest ends at the
	 * shorter one. Each segment must be a String or the cast throws.
	 */
	public void joinSegments(File inputVideo, ArrayList audioSegments,
			File intermediateVideo, FfmpegCallback callback, String audioStart,
			String videoDuration) {
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-ss");
		command.add(audioStart);
		command.add("-t");
		command.add(videoDuration);
		command.add("-i");
		command.add(inputVideo.getAbsolutePath());
		command.add("-i");
		String concat = "concat:";
		for (int i = 0; i < audioSegments.size(); i++) {
			if (i == 0) {
				concat += (String) audioSegments.get(i);
			} else {
				concat += "|" + (String) audioSegments.get(i);
			}
		}
		command.add(concat);
		command.add("-acodec");
		command.add("copy");
		command.add("-map");
		command.add("0:v:0");
		command.add("-map");
		command.add("1:a:0");
		command.add("-codec:v");
		command.add("copy");
		command.add("-codec:a");
		command.add("copy");
		command.add("-strict");
		command.add("experimental");
		command.add("-shortest");
		command.add(intermediateVideo.getAbsolutePath());
		prepareAndRun(command,callback);
	}
	
	/**
	 * Remuxes into MPEG-TS; h264_mp4toannexb rewrites H.264 into the start-code form TS carries,
	 * the form the byte-wise concat in concatFiles can join.
	 */
	public void convertToTs(String input, String output, FfmpegCallback callback){
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-i");
		command.add(input);
		command.add("-c");
		command.add("copy");
		command.add("-bsf:v");
		command.add("h264_mp4toannexb");
		command.add("-f");
		command.add("mpegts");
		command.add(output);
		prepareAndRun(command, callback);
		
	}
	
	/**
	 * Video-only copy with output-side seeking: a start of 00:00:00 in any case skips -ss, a null
	 * dur keeps everything to the end, and -an drops audio; start must not be null.
	 */
	public void cutCopy(File input, File output, FfmpegCallback callback, String start, String dur){
	
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-i");
		command.add(input.getAbsolutePath());
		if(!start.equalsIgnoreCase("00:00:00")){
		command.add("-ss");
		command.add(start);
		}
		command.add("-codec");
		command.add("copy");
		if(dur!=null){
		command.add("-t");
		command.add(dur);
		}
		command.add("-an");
		command.add("-vcodec");
		command.add("copy");
		command.add(output.getAbsolutePath());
		prepareAndRun(command,callback);	
	}
	
	/**
	 * Same as joinSegments without -shortest, so the output runs to the end of the longer stream.
	 */
	public void joinWithAudio(File inputVideo, ArrayList audioSegments,
			File intermediateVideo, FfmpegCallback callback, String audioStart,
			String videoDuration) {
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-ss");
		command.add(audioStart);
		command.add("-t");
		command.add(videoDuration);
		command.add("-i");
		command.add(inputVideo.getAbsolutePath());
		command.add("-i");
		String concat = "concat:";
		for (int i = 0; i < audioSegments.size(); i++) {
			if (i == 0) {
				concat += (String) audioSegments.get(i);
			} else {
				concat += "|" + (String) audioSegments.get(i);
			}
		}
		command.add(concat);
		command.add("-acodec");
		command.add("copy");
		command.add("-map");
		command.add("0:v:0");
		command.add("-map");
		command.add("1:a:0");
		command.add("-codec:v");
		command.add("copy");
		command.add("-codec:a");
		command.add("copy");
		command.add("-strict");
		command.add("experimental");
		command.add(intermediateVideo.getAbsolutePath());
		prepareAndRun(command,callback);
	}

	/**
	 * Each input gets its own input-side -ss and -t pair before its -i; the first input's video
	 * and the second input's audio are copied.
	 */
	public void mergeStreams(File input, String mergeFile, File output, FfmpegCallback callback, String videoStart, String videoDuration, String audioStart, String audioDuration){
	
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-ss");
		command.add(videoStart);
		command.add("-t");
		command.add(videoDuration);
		command.add("-i");
		command.add(input.getAbsolutePath());
		command.add("-ss");
		command.add(audioStart);
		command.add("-t");
		command.add(audioDuration);
		command.add("-i");
		command.add(mergeFile);
		command.add("-map");
		command.add("0:v:0");
		command.add("-map");
		command.add("1:a:0");
		command.add("-codec:v");
		command.add("copy");
		command.add("-codec:a");
		command.add("copy");
		command.add("-strict");
		command.add("experimental");
		command.add("-shortest");
		command.add(output.getAbsolutePath());
		prepareAndRun(command,callback);
	}

	/**
	 * Differs from mergeStreams by requesting yuv420p and by omitting -shortest.
	 */
	public void mergeStreamsYuv(File input, String mergeFile, File output, FfmpegCallback callback, String videoStart, String videoDuration, String audioStart, String audioDuration){
	
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-ss");
		command.add(videoStart);
		command.add("-t");
		command.add(videoDuration);
		command.add("-i");
		command.add(input.getAbsolutePath());
		command.add("-ss");
		command.add(audioStart);
		command.add("-t");
		command.add(audioDuration);
		command.add("-i");
		command.add(mergeFile);
		command.add("-map");
		command.add("0:v:0");
		command.add("-map");
		command.add("1:a:0");
		command.add("-codec:v");
		command.add("copy");
		command.add("-codec:a");
		command.add("copy");
		command.add("-pix_fmt");
		command.add("yuv420p");
		command.add("-strict");
		command.add("experimental");
		command.add(output.getAbsolutePath());
		prepareAndRun(command,callback);
	}
	
	/**
	 * Output-side seek with ffmpeg's default stream choice, so audio is kept, unlike cutCopy.
	 */
	public void cutSegment(File inputVideo, File output, FfmpegCallback callback, String videoStart, String videoDuration) {
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-i");
		command.add(inputVideo.getAbsolutePath());
		command.add("-ss");
		command.add(videoStart);
		command.add("-codec");
		command.add("copy");
		command.add("-t");
		command.add(videoDuration);
		command.add(output.getAbsolutePath());
		prepareAndRun(command,callback);	
	}
	
	/**
	 * Seeks before -i, which with stream copy lands on a keyframe; the output -ss 0 and -t then
	 * count the duration from there, -map 0 keeps every stream, and -y overwrites outputFile.
	 */
	public void extractSegment(File inputFile, File outputFile, FfmpegCallback callback, String startTime, String duration) {
		
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-y");
		command.add("-ss");
		command.add(startTime);		
		command.add("-i");
		command.add(inputFile.getAbsolutePath());
		command.add("-ss");
		command.add("0");
		command.add("-t");
		command.add(duration);
		command.add("-c");
		command.add("copy");
		command.add("-map");
		command.add("0");
		command.add(outputFile.getAbsolutePath());
		prepareAndRun(command,callback);
	}

	/**
	 * Joins the files byte-wise in array order; aac_adtstoasc converts ADTS AAC, as carried in TS,
	 * into the form MP4-style containers need.
	 */
	public void concatFiles(File[] inputVideos, String output, FfmpegCallback callback) {
		List<String> command = new ArrayList<String>();
		command.add(ffmpegPath);
		command.add("-i");
		String concat = "concat:";
		for (int i = 0; i < inputVideos.length; i++) {
			if (i == 0) {
				concat += inputVideos[i].getAbsolutePath();
			} else {
				concat += "|" + inputVideos[i].getAbsolutePath();
			}
		}
		command.add(concat);
		command.add("-c");
		command.add("copy");
		command.add("-bsf:a");
		command.add("aac_adtstoasc");
		command.add(output);
		prepareAndRun(command, callback);
	}
	

	/**
	 * Makes the ffmpeg binary executable and runs the given command
	 * 
	 * @param cmd
	 *            ffmpeg command to be passed
	 * @param callback
	 *            receives the output and the result
	 */
	public void prepareAndRun(List<String> cmd, FfmpegCallback callback) {
		String binaryPath=ffmpegPath;
		// chmod 755 runs before every command, then runCommand blocks this thread until ffmpeg
		// exits.
		setPermissions(binaryPath,"755");
		runCommand(cmd,callback);
	}

	/**
	 * Returns the exit code, or 1 when start or waitFor fails before waitFor returns.
	 */
	@SuppressLint("NewApi")
	public int runCommand(List<String> cmd, FfmpegCallback callback) {

		// command line as a single string
		StringBuilder cmb = new StringBuilder();
		for (String s : cmd) {
			cmb.append(s);
			cmb.append(' ');
		}
		processBuilder = new ProcessBuilder();
		// Lets the binary's dynamic loader find shared libraries installed with the app.
		processBuilder.environment().put("LD_LIBRARY_PATH", appContext.getApplicationInfo().nativeLibraryDir);
		processBuilder.directory(binDir);
		processBuilder.command(cmd);
		process = null;
		int returnCode=1;
		
		try {
			process = processBuilder.start();
			// Both pipes are drained on their own threads so neither fills and stalls ffmpeg while
			// this thread waits; both readers call the same callback, possibly at the same moment.
			StreamReaderThread errorReader = new StreamReaderThread(this,process.getErrorStream(),"ERROR",callback);
			outputReader = new StreamReaderThread(this,process.getInputStream(),"OUTPUT",callback);
			
			errorReader.start();
			outputReader.start();
			// The readers are not joined, so output lines can still reach the callback after
			// onFinished and onComplete.
			returnCode=process.waitFor();	
			callback.onFinished(returnCode);
			
		} catch (Exception e) {
			
			
			if (process != null) {
				process.destroy();
			}
			// Reached when start, waitFor or onFinished throws; onComplete(false) follows
			// onFinished only if waitFor had already returned.
			callback.onComplete(false);
			return returnCode;
		}catch(Throwable e ){
			
			if (process != null) {
				process.destroy();
			}
			callback.onComplete(false);
			throw e;
		}
		if (process != null) {
			process.destroy();
		}
		// Success is reported whatever the exit code; the code itself comes from onFinished or the
		// return value.
		callback.onComplete(true);
		return returnCode;
	}


	
}
