/*
 * Drains one process stream line by line on its own thread, passing each line without its
 * terminator to the callback until end of stream; a null callback discards the lines, and an
 * IOException while reading ends the thread silently.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StreamReaderThread extends Thread{
	InputStream stream;
	String streamName;
	final OverlayHelper owner;
	FfmpegCallback callback;
	
	StreamReaderThread(OverlayHelper owner,InputStream stream,String streamName,FfmpegCallback callback){
		this.owner=owner;
		this.stream=stream;
		this.streamName=streamName;
		this.callback=callback;
	}
	public void run(){
		String line="";
		try {
		    InputStreamReader isr=new InputStreamReader(stream);
		    BufferedReader inputReader=new BufferedReader(isr);
			while ((line = inputReader.readLine()) != null) {
				if(callback!=null){
				callback.onOutputLine(line);
				}
			}
		}catch(IOException e){
			
		}
	}
}
