/*
 * Screen for laying an audio track over a chosen video. It plays the video in a VideoView, takes a
 * start and end range from a RangeSeekBar, and loads picked audio files into a MediaPlayer.
 * onCreate reads the video from VideoSelectActivity.videoItems at the intent's position, clears
 * old temp files and wires the controls. Audio picks come back through onActivityResult, which
 * reloads the player each time. The save menu item compares the range length with the audio
 * length, then either shows a choice dialog or starts a ProcessingTask, whose output lines are
 * parsed for duration and elapsed time.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Vide extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, RangeSeekBarListener<Integer> {
    SeekBar audioSeekBar;
    ArrayList<String> audioFiles;
    String audioName;
    String audioPath;
    /**
     * Index of the entry that loadAudioPlayer opens from its list. It starts at 0, so the first
     * file is loaded unless something changes it.
     */
    int audioIndex=0;
    MediaPlayer audioPlayer;
    int audioDurationMillis;
    Handler audioHandler = new Handler();
    Button trimButton;
    ImageButton crossButton;
    TextView audioNameText;
    RelativeLayout audioLayout;
    ProcessingTask ffmpegTask;
    String tempTimestamp;
    Button saveButton;
    boolean audioMuted=true;
    boolean videoMuted=false;
    TextView minDurationText;
    String outputFolder;
    ProgressDialog progressDialog;
    NotificationCompat.Builder notificationBuilder;
    LinearLayout linearLayout;
    RelativeLayout audioLayout2;
    /**
     * Whole-second length from the last parsed "Duration:" stamp. It stays 0 until one is seen,
     * and while it is 0, parseFfmpegOutput posts nothing to the UI thread.
     */
    int videoDurationSeconds;
    /**
     * Whole seconds from the latest parsed "time=" stamp.
     */
    int elapsedSeconds;
    NotificationManager notificationManager;
    boolean audioOverlayOn =false;
    int notificationId =1;
    Handler uiHandler = new Handler();
    RangeSeekBar rangeSeekBar;
    RelativeLayout seekLayout;
    ImageButton playButton;
    VideoView videoView;
    SeekBar videoSeekBar;
    TextView maxDurationText;
    TextView minDurationText1;
    int videoDurationMillis;
    /**
     * endMillis and rangeStartMillis bound the selected range in milliseconds. onCreate sets them
     * to the full video and onRangeChanged updates them, and save treats their difference as the
     * clip length.
     */
    int endMillis;
    int rangeStartMillis = 0;
    String videoPath;
    TextView videoNameText;
    TextView audioCurrentDurationText;
    MediaPlayer videoAudioPlayer;
    private Runnable videoProgressRunnable = new PlaybackPositionRunnable(this);
    String outputPath;
    String trimmedFileName;
    String videoFilePath;
    /**
     * startText and durationText hold the range start and length as text. onRangeChanged writes
     * them as hh:mm:ss.mmm, but onCreate's first startText is "00:00:00" with no millisecond part.
     */
    String startText;
    String durationText;
    String videoTitle;
    Toolbar toolbar;
    boolean audioWasPlaying=false;
    int videoPosition;
    /**
     * Millisecond position that the added audio seeks to each time togglePlayback starts or stops
     * it.
     */
    int audioStartPosition=0;
    int selectedIndex;
    String selectedAudioPath=null;
    /**
     * muteAudio is set once an audio file is picked, and togglePlayback then plays the added audio
     * instead of the video's own sound. A true muteVideo silences both. Save needs at least one of
     * the two to be true.
     */
    boolean muteAudio=false;
    boolean muteVideo=false;
    OverlayHelper overlayHelper=null;
    boolean confirmedSave=false;
    /**
     * Chooses how save measures audio. When true, it sums the durations of every file in
     * audioFiles. When false, it uses the single player's length after audioStartPosition.
     */
    boolean mergeMode=false;
    File tempVideoFile;
    File tempAudioFile;
    boolean audioTrimmed=false;
    MenuItem saveMenuItem;
    Runnable audioProgressRunnable = new PlaybackProgressRunnable(this);
    Runnable audioPollRunnable = new ReloadRunnable(this);

    // Converts a matched hh:mm:ss.xx time to whole seconds, rounding up above .50
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private int parseTimeToSeconds(Matcher parsedTime) {
        // Example: "01:02:03.75" gives 3 + 3,600 + 120 = 3,723, and 75 > 50 makes it 3,724, while
        // ".50" stays 3,723. The regex groups match any two characters, so a non-digit makes
        // parseInt throw NumberFormatException.
        int seconds;
        int hours = Integer.parseInt(parsedTime.group(1));
        int minutes = Integer.parseInt(parsedTime.group(2));
        seconds = Integer.parseInt(parsedTime.group(3));
        int milliseconds = Integer.parseInt(parsedTime.group(4));
        seconds += TimeUnit.HOURS.toSeconds(hours);
        seconds += TimeUnit.MINUTES.toSeconds(minutes);
        if (milliseconds > 50) {
            seconds++;
        }
        return seconds;
    }

    /**
     * Creates the folder and any missing parents when it is absent. It returns true in every case,
     * whatever mkdirs reports.
     */
    public static boolean ensureDirectory(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return true;
    }

    /**
     * Looks in one output line for a "Duration: hh:mm:ss.xx" stamp and a "time=hh:mm:ss.xx" stamp.
     * Both are optional, and only the first match of each is used. Once any duration is known,
     * every later line posts SeekBarMaxRunnable to the UI thread, even a line with no match.
     */
    void parseFfmpegOutput(String output) {
        Pattern durationPattern = Pattern.compile("Duration: (..):(..):(..)\\.(..)");
        Matcher matcher = durationPattern.matcher(output);
        if (matcher.find()) {
            videoDurationSeconds = parseTimeToSeconds(matcher);
        }
        Pattern timePattern = Pattern.compile("time=(..):(..):(..)\\.(..)");
        Matcher timeMatcher = timePattern.matcher(output);
        if (timeMatcher.find()) {
            elapsedSeconds = parseTimeToSeconds(timeMatcher);
        }
        if(videoDurationSeconds !=0) {
            runOnUiThread(new SeekBarMaxRunnable(this));
        }
    }

    private void showAudioLengthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This dialog can be cancelled with back or an outside touch, unlike
        // showConfirmSaveDialog. Both preselect the first of the two audioChoices.
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.small_audio_lenght));
        builder.setPositiveButton(getResources().getString(R.string.save),new ConfirmDialogClickListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogClickListener(this));
        builder.setSingleChoiceItems(audioChoices, 0, new ChoiceDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showConfirmSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.small_audio_lenght));
        // Not cancellable, so the dialog only closes through save or cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.save), new ConfirmClickListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissClickListener(this));
        builder.setSingleChoiceItems(audioChoices, 0, new ChoiceClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Volumes are set before playback. With muteAudio, the added audio plays at 0.75 and the
     * video's own sound at 0, and without it the reverse. muteVideo then overrides: true sets both
     * to 0, while false restores the video's sound to 0.75 unless muteAudio is set and an added
     * player exists, in which case the added audio wins again. Example: muteAudio true and
     * muteVideo false give added audio 0.75 and video sound 0.
     */
    final void togglePlayback() {
        if(muteAudio)
        {
            if(videoAudioPlayer!=null)
            {
                videoAudioPlayer.setVolume(0.0f,0.0f);
            }
            if(audioPlayer!=null)
            {
                audioPlayer.setVolume(0.75f,0.75f);
            }
        }
        else
        {
            if(videoAudioPlayer!=null)
            {
                videoAudioPlayer.setVolume(0.75f,0.75f);
            }
            if(audioPlayer!=null)
            {
                audioPlayer.setVolume(0.0f,0.0f);
            }
        }
        if(muteVideo)
        {
            if(videoAudioPlayer!=null)
            {
                videoAudioPlayer.setVolume(0.0f,0.0f);
            }
            if(audioPlayer!=null)
            {
                audioPlayer.setVolume(0.0f,0.0f);
            }
        }
        else
        {
            if(videoAudioPlayer!=null)
            {
                videoAudioPlayer.setVolume(0.75f,0.75f);
            }
            if(audioPlayer!=null && muteAudio)
            {
                audioPlayer.setVolume(0.75f,0.75f);
                videoAudioPlayer.setVolume(0.0f,0.0f);
            }
        }
        // When audioWasPlaying is set, it is cleared and both players start. Otherwise a playing
        // video pauses and a paused one starts. In every branch, playback is moved to
        // rangeStartMillis and audioStartPosition, so play never resumes mid-range.
        if(audioWasPlaying)
        {
            audioWasPlaying=false;
            videoView.start();
            videoView.seekTo(rangeStartMillis);
            playButton.setBackgroundResource(R.drawable.ic_pause);
            if (audioPlayer != null && audioPlayer!=null) {
                audioPlayer.start();
                audioPlayer.seekTo(audioStartPosition);
            }
        }
        else
        {
            if (videoView.isPlaying()) {
                videoView.pause();
                videoView.seekTo(rangeStartMillis);
                playButton.setBackgroundResource(R.drawable.ic_play);
                if (audioPlayer != null) {
                    audioPlayer.pause();
                    audioPlayer.seekTo(audioStartPosition);
                }
            }
            else
            {
                videoView.start();
                videoView.seekTo(rangeStartMillis);
                playButton.setBackgroundResource(R.drawable.ic_pause);
                if(audioPlayer!=null) {
                    audioPlayer.start();
                    audioPlayer.seekTo(audioStartPosition);
                }
            }
        }
    }

    /**
     * Each of these four methods starts one new thread with its own runnable and returns at once.
     * Nothing here waits for the thread or keeps a reference to it.
     */
    final void startMuteTask()
    {
        new Thread(new VideoCutRunnable(this)).start();
    }
    final void startTrimTask()
    {
        new Thread(new VideoJoinRunnable(this)).start();
    }
    final void startMergeTask()
    {
        new Thread(new CutVideoRunnable(this)).start();
    }
    final void startAudioTask()
    {
        new Thread(new ProcessVideoRunnable(this)).start();
    }
    @SuppressLint("DefaultLocale")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public String formatMillis(long millis) {
        // Drops milliseconds, and hours wrap at 24. Example: 3,723,500 ms gives 01:02:03.
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        return hms;
    }
    /**
     * A changed start seeks the video to it and updates both start labels. A changed end seeks to
     * one second before the end and updates the end label. Both bounds, the seek bar and the
     * strings are then set whatever changed. Example: min 2,000 and max 7,500 give startText
     * 00:00:02.000 and durationText 00:00:05.500.
     */
    public void onRangeChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        if(rangeStartMillis!=minValue)
        {
            rangeStartMillis=minValue;
            videoView.seekTo(minValue);
            minDurationText1.setText(formatMillis(minValue));
            minDurationText.setText(formatMillis(minValue));
        }
        if(endMillis!=maxValue)
        {
            endMillis=maxValue;
            videoView.seekTo(maxValue-1000);
            maxDurationText.setText(formatMillis(maxValue));
            minDurationText.setText(formatMillis(minValue));
        }
        rangeStartMillis=minValue;
        endMillis=maxValue;
        videoSeekBar.setSecondaryProgress(minValue);
        startText = formatMillisWithMs(minValue);
        durationText = formatMillisWithMs(maxValue - minValue);
        videoSeekBar.setProgress(minValue);
    }
    public void loadAudioPlayer(ArrayList filesList)
    {
        audioSeekBar =(SeekBar)findViewById(R.id.seekBar_audio);
        audioNameText=(TextView)findViewById(R.id.nameaudio);
        // A player from an earlier pick is released before the next one replaces it.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        // The list must hold path strings, because the entry is cast to String.
        audioPlayer = MediaPlayer.create(this, Uri.fromFile(new File((String)filesList.get(audioIndex))));
        if (audioPlayer != null) {
            audioPlayer.setOnCompletionListener(this);
        }
        else
        {
            // Without a player the screen closes and the set-up below is skipped.
            finish();
            return;
        }
        // This replaces the completion listener set just above, so onCompletion is not the one
        // left on this player.
        audioPlayer.setOnCompletionListener(new PlaylistCompletionListener(this));
        // The bar's range is the audio length in milliseconds, which matches the positions the
        // player reports.
        audioSeekBar.setMax(audioPlayer.getDuration());
        audioSeekBar.setProgress(0);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public String formatMillisWithMs(long millis) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. Example: 5,500 ms
        // gives 00:00:05.500.
        String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d",
                TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1),
                millis % 1000);
        return time;
    }
    /**
     * Labels for the two choices in both short-audio dialogs. They are filled from resources in
     * onCreate, so neither dialog can show text before that.
     */
    CharSequence[] audioChoices = new CharSequence[2];
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        SharedPreferences preferences = getSharedPreferences("location", 0);
        // The output folder comes from the "changed_loc" key of the "location" preferences and
        // falls back to a folder on external storage.
        outputFolder = preferences.getString("changed_loc", Environment.getExternalStorageDirectory() + "/VideoEditorSCApps");
        audioChoices[0] = getResources().getString(R.string.trim_video_till_audio);
        audioChoices[1] = getResources().getString(R.string.mute_remaining);
        progressDialog = new ProgressDialog(this);
        File tempFile = new File(outputFolder+"/temp");
        if(!tempFile.exists())
        {
            tempFile.mkdirs();
        }
        // Leftover temp.mp4 and audio_temp.mp3 from an earlier session are deleted, so new
        // processing does not find stale files.
        tempVideoFile = new File(outputFolder+"/temp"+File.separator+"temp.mp4");
        if(tempVideoFile.exists())
        {
            tempVideoFile.delete();
        }
        tempAudioFile = new File(outputFolder+"/temp"+File.separator+"audio_temp.mp3");
        if(tempAudioFile.exists())
        {
            tempAudioFile.delete();
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        String outfolder=outputFolder;
        ensureDirectory(outfolder);
        // Seconds since the epoch are appended to the title so each save gets its own name. For
        // example, title clip and value 1234 give clip1234.mp4.
        String tempName = String.valueOf(System.currentTimeMillis() / 1000);
        videoPosition= getIntent().getIntExtra("position",-1);
        setContentView(R.layout.activity_9);
        trimButton = (Button)findViewById(R.id.button);
        crossButton=(ImageButton)findViewById(R.id.cross);
        saveButton=(Button)findViewById(R.id.button1);
        saveButton.setOnClickListener(new MuteClickListener(this));
        audioLayout2=(RelativeLayout)findViewById(R.id.las);
        crossButton.setOnClickListener(new ClearSelectionClickListener(this));
        audioLayout=(RelativeLayout)findViewById(R.id.las);
        linearLayout=(LinearLayout)findViewById(R.id.linear);
        videoView = (VideoView) findViewById(R.id.videoView1);
        videoSeekBar =(SeekBar) findViewById(R.id.seekBar1);
        seekLayout = (RelativeLayout)findViewById(R.id.seeklayout_new);
        playButton=(ImageButton)findViewById(R.id.buttonplay);
        minDurationText =(TextView)findViewById(R.id.min_dur);
        maxDurationText = (TextView)findViewById(R.id.max_dur);
        minDurationText1 =(TextView)findViewById(R.id.min_dur1);
        videoNameText=(TextView)findViewById(R.id.tvvideoname);
        audioCurrentDurationText=(TextView)findViewById(R.id.audiocurrentduration);
        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Select Video");
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // With position -1 or no videoItems list, none of the video set-up runs and the controls
        // stay unwired.
        if(videoPosition!=-1)
        {
            if(VideoSelectActivity.videoItems!=null) {
                videoDurationMillis = (int) VideoSelectActivity.videoItems.get(videoPosition).getDuration();
                videoFilePath = VideoSelectActivity.videoItems.get(videoPosition).getPath();
                videoTitle = VideoSelectActivity.videoItems.get(videoPosition).getTitle();
                videoNameText.setText(videoTitle);
                outputPath = outfolder + File.separator + videoTitle+tempName + ".mp4";
                // trimmedFileName takes the part after the last '/' of the mime type, so video/mp4
                // gives mp4.
                String[] nameSplit=VideoSelectActivity.videoItems.get(videoPosition).getMimeType().split("\\/");
                trimmedFileName=nameSplit[nameSplit.length-1];
                videoView.setVideoPath(videoFilePath);
                videoView.start();
                videoView.pause();
                if (!videoView.isPlaying()) {
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
                }
                videoView.setOnPreparedListener(new MediaPreparedListener(this));
                videoPath = videoFilePath;
                videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
                playButton.setOnClickListener(this);
                videoSeekBar.setProgress(0);
                videoSeekBar.setMax(videoDurationMillis);
                scheduleVideoProgressUpdate();
                videoSeekBar.setOnSeekBarChangeListener(this);
                // The range bar spans 0 to the video length in milliseconds, the same bounds given
                // to endMillis and rangeStartMillis just below.
                rangeSeekBar = new RangeSeekBar(0, videoDurationMillis, this);
                seekLayout.addView(rangeSeekBar);
                rangeSeekBar.setOnRangeSeekBarChangeListener(this);
                endMillis = videoDurationMillis;
                rangeStartMillis = 0;
                minDurationText.setText("00:00:00");
                maxDurationText.setText(formatMillis(videoDurationMillis));
                minDurationText1.setText("00:00:00");
                startText = "00:00:00";
                durationText = formatMillisWithMs(videoDurationMillis);
                trimButton.setOnClickListener(new OpenSelectorClickListener(this));
            }
        }
    }
    /**
     * Both scheduling methods post videoProgressRunnable once on uiHandler after 100 ms.
     */
    public void scheduleVideoProgressUpdate() {
        uiHandler.postDelayed(videoProgressRunnable, 100);
    }
    public void scheduleVideoProgressUpdateAgain() {
        uiHandler.postDelayed(videoProgressRunnable, 100);
    }
    /**
     * audioPlayer must be non-null here. The method copies its position to the bar and posts
     * audioPollRunnable after 100 ms.
     */
    public void scheduleAudioProgressUpdate()
    {
        audioSeekBar.setProgress(audioPlayer.getCurrentPosition());
        audioHandler.postDelayed(audioPollRunnable, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 19 replaces the file at selectedIndex with an edited copy, and code 30 appends a
        // new file and hides audioLayout. Both reuse the existing audioFiles, which in this class
        // only the code 20 branch creates.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            String path=data.getStringExtra("pathofeditedaudio");
            audioFiles.set(selectedIndex,path);
            loadAudioPlayer(audioFiles);
        }
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            audioPath=data.getStringExtra("path");
            tempTimestamp=audioPath;
            muteAudio=true;
            audioLayout.setVisibility(View.GONE);
            audioFiles.add(tempTimestamp);
            loadAudioPlayer(audioFiles);

        }
        // Code 20 starts a fresh list with the picked file, shows its name and sets muteAudio,
        // selectedAudioPath and audioTrimmed.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            audioPath=data.getStringExtra("path");
            tempTimestamp=audioPath;
            muteAudio=true;
            audioFiles=new ArrayList();
            audioFiles.add(tempTimestamp);
            linearLayout.setVisibility(View.INVISIBLE);
            loadAudioPlayer(audioFiles);
            // loadAudioPlayer closes the screen when the audio cannot be opened.
            if (audioPlayer == null) {
                return;
            }
            audioDurationMillis = audioPlayer.getDuration();
            audioStartPosition=0;
            // The name is the text after the last '/', so /music/song.mp3 gives song.mp3, and a
            // path with no slash is kept whole.
            audioName=tempTimestamp.substring(tempTimestamp.lastIndexOf("/")+1);
            audioNameText.setText(audioName);
            audioLayout.setVisibility(View.VISIBLE);
            selectedAudioPath=audioPath;
            audioTrimmed=true;
            // invalidateOptionsMenu exists only from Honeycomb on, hence the version check. It
            // makes the menu be rebuilt.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                invalidateOptionsMenu();
            }
            if(audioFiles.size()>1 && audioListView.getVisibility()!=View.VISIBLE)
            {
                audioListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            // Only the play button is handled here; clicks from other views do nothing.
            case R.id.buttonplay:
                togglePlayback();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Pauses the video when this listener's player finishes, if the video is playing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    ListView audioListView;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu4, menu);
        // Keeps a reference to the save item for later use.
        saveMenuItem=menu.findItem(R.id.action);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video is paused only inside this check, so only when the added audio was playing
        // too.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
        // The added audio's player is released whether it is playing, paused or finished.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action:
                // Without muteAudio or muteVideo, save only shows a toast.
                if(muteAudio || muteVideo) {
                    if (videoView.isPlaying()) {
                        togglePlayback();
                    }
                    if (audioPlayer != null) {
                        int totalDur = 0;
                        if (audioPlayer.isPlaying()) {
                            togglePlayback();
                        }
                        if(mergeMode) {
                            // Sums each file's METADATA_KEY_DURATION in milliseconds. Each
                            // retriever is released before its value is parsed.
                            for (int i = 0; i < audioFiles.size(); i++) {
                                Uri myUri = Uri.parse(audioFiles.get(i));
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(String.valueOf(myUri));
                                // METADATA_KEY_DURATION is a millisecond string; a file without it
                                // counts as 0.
                                String clipDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                try {
                                    mmr.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                int speed = clipDuration == null ? 0 : Integer.parseInt(clipDuration);
                                totalDur += speed;
                            }
                            // Example: a 10,000 to 40,000 ms range with files summing 25,000 opens
                            // the dialog, because 30,000 > 25,000. Equal lengths go straight to
                            // processing.
                            if ((endMillis) - (rangeStartMillis) > totalDur) {
                                showConfirmSaveDialog();
                            } else {
                                ffmpegTask = new ProcessingTask(this);
                                ffmpegTask.execute();
                            }
                        }
                        else {
                            // Example: a 25,000 ms file from position 0 against a 30,000 ms range
                            // opens the dialog, since 25,000 < 30,000.
                            if ((audioDurationMillis - audioStartPosition) < (endMillis - rangeStartMillis)) {
                                showAudioLengthDialog();
                            } else {
                                ffmpegTask = new ProcessingTask(this);
                                ffmpegTask.execute();
                            }
                        }
                    }
                    else
                    {
                            // With no added audio, the video's own track is processed without any
                            // length check.
                            if (videoView.isPlaying()) {
                                togglePlayback();
                            }
                            ffmpegTask = new ProcessingTask(this);
                            ffmpegTask.execute();
                    }
                }
                else
                {
                    Toast.makeText(this,getResources().getString(R.string.selectAudioorMuteBtn),Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // As in onDestroy, the video is paused only when the added audio is playing.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removes the pending position update while the user drags, so the runnable does not move
        // the bar during the drag. onStopTrackingTouch posts it again.
        uiHandler.removeCallbacks(videoProgressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        scheduleVideoProgressUpdate();
    }
}
