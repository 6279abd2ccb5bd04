/*
 * Trims one video picked from VideoListActivity.videoItems, whose index comes from the "position"
 * extra. A RangeSeekBar sets startTime and endTime in milliseconds. The VideoView seeks to each
 * moved edge, and startTimeLabel and durationLabel are refreshed as HH:MM:SS.mmm strings. An audio
 * track returned under request code 20 is loaded into audioPlayer, which togglePlayback starts and
 * pauses with the video while also setting the volumes. The menu action starts CutVideoTask.
 * parseFfmpegOutput reads progress text into whole-second fields and posts MaxProgressUpdater to
 * the UI thread. seekHandler and audioHandler re-post Runnable helpers at fixed delays.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCutterActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, RangeSeekBarListener<Integer> {
    String videoPath;
    String pickedPath;
    LinearLayout placeholderLayout;
    String audioPath;
    RelativeLayout audioLayout;
    RelativeLayout videoLayout;
    ImageButton playButton;
    Button trimButton;
    CutVideoTask cutTask;
    String startTimeLabel;
    String durationLabel;
    String sourcePath;
    MediaPlayer audioPlayer;
    /**
     * audioHandler carries audioProgressRunnable; updateAudioProgress posts it again every 1000
     * ms.
     */
    Handler audioHandler = new Handler();
    Runnable audioProgressRunnable = new AudioProgressRunnable(this);
    SeekBar audioSeekBar;
    MediaPlayer videoAudioPlayer;
    String videoPathCopy;
    String audioFileName;
    TextView audioNameText;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Filled from parseDurationSeconds, so it holds whole seconds, not milliseconds.
     */
    int durationMs;
    /**
     * Also whole seconds, taken from the first "time=" match in the parsed text.
     */
    int currentTimeMs;
    String currentPath;
    int notificationId = 1;
    TextView audioCurrentDurationText;
    int videoIndex;
    VideoView videoView;
    Toolbar toolbar;
    /**
     * Millisecond length of the chosen video. It sets the maximum of both the seek bar and the
     * range bar.
     */
    int totalDuration;
    /**
     * endTime and startTime are the range bar's edges in milliseconds, starting at totalDuration
     * and 0.
     */
    int endTime;
    int startTime;
    /**
     * Becomes true only when an audio track comes back under request code 20.
     */
    boolean hasAudio = false;
    OverlayHelper helper = null;
    SeekBar seekBar;
    TextView maxDurationText;
    TextView startTimeText;
    RangeSeekBar rangeSeekBar;
    TextView minDurationText;
    RelativeLayout seekLayout;
    String videoName, fileName;
    String outputPath;
    String saveDirectory;
    boolean audioMuted = false;
    Handler seekHandler = new Handler();
    private Runnable seekUpdateRunnable = new PlaybackProgressUpdater(this);
    Runnable playbackRunnable = new AudioProgressPoller(this);
    /**
     * When true, the next togglePlayback starts playback without first seeking the video to
     * startTime, and clears the flag.
     */
    boolean seekPending = false;
    TextView videoNameText;
    ProgressDialog progressDialog;
    File tempVideoFile;
    File tempAudioFile;
    /**
     * Position the audio player seeks to whenever playback starts. It stays 0 unless another class
     * changes it.
     */
    int audioSeekPos = 0;

    /**
     * Each group is exactly two characters. For 01:02:03.40 the result is 3600 + 120 + 3 = 3723
     * seconds. A group that is not digits makes parseInt throw NumberFormatException.
     */
    @TargetApi(9)
    private int parseDurationSeconds(Matcher matcher) {
        int hours = Integer.parseInt(matcher.group(1));
        int minutes = Integer.parseInt(matcher.group(2));
        int seconds = Integer.parseInt(matcher.group(3));
        int hundredths = Integer.parseInt(matcher.group(4));
        long hourSeconds = TimeUnit.HOURS.toSeconds(hours);
        int duration = (int) (TimeUnit.MINUTES.toSeconds(minutes) + hourSeconds + seconds);
        // Rounds up to the next second when the hundredths part is above 50
        return hundredths <= 50 ? duration : duration + 1;
    }

    /**
     * Always returns true, whether or not mkdirs succeeded.
     */
    public static boolean ensureDirectory(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return true;
    }

    /**
     * Only the first match of each pattern is used. A field keeps its previous value when its
     * pattern is absent. MaxProgressUpdater is posted whenever durationMs is nonzero, including a
     * value left over from an earlier call.
     */
    void parseFfmpegOutput(String output) {
        Matcher durationMatcher = Pattern.compile("Duration: (..):(..):(..)\\.(..)").matcher(output);
        if (durationMatcher.find()) {
            this.durationMs = parseDurationSeconds(durationMatcher);
        }
        Matcher timeMatcher = Pattern.compile("time=(..):(..):(..)\\.(..)").matcher(output);
        if (timeMatcher.find()) {
            this.currentTimeMs = parseDurationSeconds(timeMatcher);
        }
        if (this.durationMs != 0) {
            runOnUiThread(new MaxProgressUpdater(this));
        }
    }

    /**
     * Each call starts a new thread running FfmpegTaskRunnable.
     */
    final void runInBackground() {
        new Thread(new FfmpegTaskRunnable(this)).start();
    }

    /**
     * The volumes are settled first, then one of three playback paths runs. The net volume result:
     * if muted, both players are at 0. Otherwise, if an audio track was picked and its player
     * exists, the audio track plays at 0.75 and the video audio is 0. If neither case applies, the
     * video audio plays at 0.75.
     */
    private void togglePlayback() {
        if (this.hasAudio) {
            if (this.videoAudioPlayer != null) {
                this.videoAudioPlayer.setVolume(0.0f, 0.0f);
            }
            if (this.audioPlayer != null) {
                this.audioPlayer.setVolume(0.75f, 0.75f);
            }
        } else {
            if (this.videoAudioPlayer != null) {
                this.videoAudioPlayer.setVolume(0.75f, 0.75f);
            }
            if (this.audioPlayer != null) {
                this.audioPlayer.setVolume(0.0f, 0.0f);
            }
        }
        // This mute block runs after the block above and overrides the volumes it set.
        if (this.audioMuted) {
            if (this.videoAudioPlayer != null) {
                this.videoAudioPlayer.setVolume(0.0f, 0.0f);
            }
            if (this.audioPlayer != null) {
                this.audioPlayer.setVolume(0.0f, 0.0f);
            }
        } else {
            if (this.videoAudioPlayer != null) {
                this.videoAudioPlayer.setVolume(0.75f, 0.75f);
            }
            if (this.audioPlayer != null && this.hasAudio) {
                this.audioPlayer.setVolume(0.75f, 0.75f);
                if (this.videoAudioPlayer != null) {
                    this.videoAudioPlayer.setVolume(0.0f, 0.0f);
                }
            }
        }
        // A pending resume starts the video from where it stands. The audio starts before its
        // seek.
        if (this.seekPending) {
            this.seekPending = false;
            this.videoView.start();
            this.playButton.setBackgroundResource(R.drawable.ic_pause);
            if (this.audioPlayer != null && this.audioPlayer != null) {
                this.audioPlayer.start();
                this.audioPlayer.seekTo(this.audioSeekPos);
                return;
            }
            return;
        } else if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.playButton.setBackgroundResource(R.drawable.ic_play);
            if (this.audioPlayer != null) {
                this.audioPlayer.pause();
                return;
            }
            return;
        } else {
            this.videoView.seekTo(this.startTime);
            this.videoView.start();
            this.playButton.setBackgroundResource(R.drawable.ic_pause);
            if (this.audioPlayer != null) {
                this.audioPlayer.seekTo(this.audioSeekPos);
                this.audioPlayer.start();
                return;
            }
            return;
        }
    }

    @SuppressLint("DefaultLocale")
    @TargetApi(9)
    public String formatTime(long time) {
        // Hours wrap modulo 24, and the format uses the default locale. For example, 3725000 ms
        // gives 01:02:05.
        int hours = ((int) TimeUnit.MILLISECONDS.toHours(time)) % 24;
        int minutes = ((int) TimeUnit.MILLISECONDS.toMinutes(time)) % 60;
        int seconds = ((int) TimeUnit.MILLISECONDS.toSeconds(time)) % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, Integer minValue, Integer maxValue) {
        // Only an edge that actually moved causes a seek. A moved end seeks 1000 ms before the
        // end: a max of 12000 seeks to 11000.
        if (this.startTime != minValue) {
            this.startTime = minValue;
            this.videoView.seekTo(this.startTime);
            this.startTimeText.setText(formatTime(minValue));
        }
        if (this.endTime != maxValue) {
            this.endTime = maxValue;
            this.videoView.seekTo(this.endTime - 1000);
            this.maxDurationText.setText(formatTime(maxValue));
        }
        this.seekBar.setSecondaryProgress(minValue);
        this.startTimeLabel = formatTimeWithMillis(minValue);
        // The duration label is the trimmed length, e.g. 5000 to 12500 ms gives 00:00:07.500.
        this.durationLabel = formatTimeWithMillis(maxValue - minValue);
        this.seekBar.setProgress(minValue);
    }

    /**
     * The last field is milliseconds, so 1250 ms gives 00:00:01.250.
     */
    @TargetApi(9)
    public String formatTimeWithMillis(long time) {
        int hours = ((int) TimeUnit.MILLISECONDS.toHours(time)) % 24;
        int minutes = ((int) TimeUnit.MILLISECONDS.toMinutes(time)) % 60;
        int seconds = ((int) TimeUnit.MILLISECONDS.toSeconds(time)) % 60;
        // Locale.ENGLISH keeps ASCII digits in the label whatever the device locale is.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", hours, minutes, seconds, (int) (time % 1000));
    }

    /**
     * seekUpdateRunnable runs after 500 ms. scheduleSeekUpdate posts the same runnable after only
     * 100 ms.
     */
    public void scheduleProgressUpdate() {
        this.seekHandler.postDelayed(this.seekUpdateRunnable, 500);
    }

    /**
     * Must run before audioNameText is used, because the view is looked up here. If
     * MediaPlayer.create returns null, the activity finishes. The audio seek bar's maximum is the
     * track length in milliseconds.
     */
    public void initAudioPlayer() {
        this.audioSeekBar = (SeekBar) findViewById(R.id.seekBar_audio);
        this.audioNameText = (TextView) findViewById(R.id.nameaudio);
        // A player from an earlier pick is released before the next one replaces it.
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
        this.audioPlayer = MediaPlayer.create(this, Uri.fromFile(new File(this.audioPath)));
        if (this.audioPlayer != null) {
            this.audioPlayer.setOnCompletionListener(this);
        } else {
            finish();
            return;
        }
        this.audioSeekBar.setMax(this.audioPlayer.getDuration());
        this.audioSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    public void scheduleSeekUpdate() {
        this.seekHandler.postDelayed(this.seekUpdateRunnable, 100);
    }

    /**
     * Reads the player position in milliseconds and posts audioProgressRunnable again 1000 ms
     * later.
     */
    public void updateAudioProgress() {
        this.audioSeekBar.setProgress(this.audioPlayer.getCurrentPosition());
        this.audioHandler.postDelayed(this.audioProgressRunnable, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 stores a picked path, and request 20 loads it as the audio track.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            this.pickedPath = data.getStringExtra("path");
        }
        // hasAudio is set before initAudioPlayer so later togglePlayback calls route volume to the
        // new track. The file name is the text after the last slash, so /music/song.mp3 gives
        // song.mp3.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            this.audioPath = data.getStringExtra("path");
            this.currentPath = this.audioPath;
            this.hasAudio = true;
            this.placeholderLayout.setVisibility(View.INVISIBLE);
            initAudioPlayer();
            this.audioFileName = this.currentPath.substring(this.currentPath.lastIndexOf("/") + 1);
            this.audioNameText.setText(this.audioFileName);
            this.audioLayout.setVisibility(View.VISIBLE);
            sourcePath = this.audioPath;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonplay:
                togglePlayback();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new ProgressDialog(this);
        // The save folder comes from the "changed_loc" key in the "location" preferences. When
        // that key is unset, it falls back to VideoEditorSCApps on external storage.
        SharedPreferences prefs = getSharedPreferences("location", 0);
        String folderPath = prefs.getString("changed_loc", Environment.getExternalStorageDirectory() + "/VideoEditorSCApps");
        this.saveDirectory = folderPath;
        File tempFolder = new File(folderPath + "/temp");
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        // Any temp.mp4 and audio_temp.mp3 left in the temp folder are deleted each time the
        // activity is created.
        this.tempVideoFile = new File(folderPath + "/temp" + File.separator + "temp.mp4");
        if (this.tempVideoFile.exists()) {
            this.tempVideoFile.delete();
        }
        this.tempAudioFile = new File(folderPath + "/temp" + File.separator + "audio_temp.mp3");
        if (this.tempAudioFile.exists()) {
            this.tempAudioFile.delete();
        }
        String saveDir = this.saveDirectory;
        ensureDirectory(saveDir);
        // A seconds-based timestamp is appended to the output name, so video "clip" with timestamp
        // 123 becomes clip123.mp4.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        this.videoIndex = getIntent().getIntExtra("position", -1);
        setContentView(R.layout.activity_3);
        this.trimButton = (Button) findViewById(R.id.button);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        // videoLayout and audioLayout both look up R.id.las, so they refer to the same view.
        this.videoLayout = (RelativeLayout) findViewById(R.id.las);
        this.audioLayout = (RelativeLayout) findViewById(R.id.las);
        this.placeholderLayout = (LinearLayout) findViewById(R.id.linear);
        this.videoView = (VideoView) findViewById(R.id.videoView1);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar1);
        this.seekLayout = (RelativeLayout) findViewById(R.id.seeklayout_new);
        this.playButton = (ImageButton) findViewById(R.id.buttonplay);
        this.minDurationText = (TextView) findViewById(R.id.min_dur);
        this.maxDurationText = (TextView) findViewById(R.id.max_dur);
        this.startTimeText = (TextView) findViewById(R.id.min_dur1);
        this.videoNameText = (TextView) findViewById(R.id.tvvideoname);
        this.audioCurrentDurationText = (TextView) findViewById(R.id.audiocurrentduration);
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.toolbar.setTitle(getResources().getString(R.string.VideoCutter));
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Video setup happens only when a position was passed and the list exists; otherwise the
        // screen stays without a video.
        if (this.videoIndex != -1 && VideoListActivity.videoItems != null) {
            this.totalDuration = (int) ((VideoItem) VideoListActivity.videoItems.get(this.videoIndex)).getDuration();
            videoPath = ((VideoItem) VideoListActivity.videoItems.get(this.videoIndex)).getPath();
            this.videoName = ((VideoItem) VideoListActivity.videoItems.get(this.videoIndex)).getTitle();
            this.videoNameText.setText(this.videoName);
            this.outputPath = saveDir + File.separator + this.videoName + timestamp + ".mp4";
            // The last part of the MIME type is kept, so "video/mp4" gives "mp4".
            String[] mimeName = ((VideoItem) VideoListActivity.videoItems.get(this.videoIndex)).getMimeType().split("\\/");
            this.fileName = mimeName[mimeName.length - 1];
            this.videoView.setVideoPath(videoPath);
            this.videoView.start();
            this.videoView.pause();
            // The button shows the play icon whenever the video is not playing after this
            // start-and-pause.
            if (!this.videoView.isPlaying()) {
                this.playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
            }
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            this.videoPathCopy = videoPath;
            this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
            this.playButton.setOnClickListener(this);
            this.seekBar.setProgress(0);
            this.seekBar.setMax(this.totalDuration);
            scheduleProgressUpdate();
            this.seekBar.setOnSeekBarChangeListener(this);
            // The range bar spans 0 to totalDuration milliseconds, is added to the layout from
            // code, and reports changes to onRangeChanged.
            this.rangeSeekBar = new RangeSeekBar(0, this.totalDuration, this);
            this.seekLayout.addView(this.rangeSeekBar);
            this.rangeSeekBar.setOnRangeSeekBarChangeListener(this);
            this.endTime = this.totalDuration;
            this.startTime = 0;
            this.minDurationText.setText("00:00:00");
            this.maxDurationText.setText(formatTime(this.totalDuration));
            this.startTimeText.setText("00:00:00");
            this.startTimeLabel = "00:00:00";
            this.durationLabel = formatTimeWithMillis(this.totalDuration);
        }
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu3, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is paused if it is running, and the audio player is released either way.
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
            }
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is discarded, and this method always returns true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action:
                // Playback is paused through togglePlayback only if the video is playing, so
                // starting the cut never begins playback.
                if (this.videoView.isPlaying()) {
                    togglePlayback();
                }
                this.cutTask = new CutVideoTask(this);
                this.cutTask.execute(new String[0]);
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused here only when the audio player exists and is playing.
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The button is reset to the play icon on every return to the activity.
        this.playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removes every pending post of seekUpdateRunnable while the user drags the seek bar.
        this.seekHandler.removeCallbacks(this.seekUpdateRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress updates resume 500 ms after the drag ends.
        scheduleProgressUpdate();
    }
}
