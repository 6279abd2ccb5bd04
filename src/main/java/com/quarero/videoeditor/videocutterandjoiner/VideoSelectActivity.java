package com.quarero.videoeditor.videocutterandjoiner;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The videos of one folder for the add-audio flow; a tap opens the video in Vide.
 */
public class VideoSelectActivity extends AppCompatActivity {
    /**
     * Holds the most recently created instance, so the result screen can close it.
     */
    public static Activity currentActivity;
    /**
     * Vide reads the tapped video from this list by position.
     */
    static ArrayList<VideoItem> videoItems;
    static String selectedVideoPath;
    int selectedPosition;
    String folderName;
    VideoListAdapter3 adapter;
    ListView gridView;

    public static String formatFileSize(long size) {
        return VideoListActivity.formatFileSize(size);
    }

    /**
     * Hours wrap at 24, so 3,725,000 ms gives "01:02:05".
     */
    public static String formatDuration(long ms) {
        // A day or more loses whole days. 90,000,000 ms (25 h) shows "01:00:00".
        int hrs = (int) TimeUnit.MILLISECONDS.toHours(ms) % 24;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(ms) % 60;

        return String.format("%02d:%02d:%02d", hrs, min, sec);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4);
        // Each new instance replaces the last one here.
        currentActivity = this;
        gridView = (ListView) findViewById(R.id.album_wise_images_gridview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.selectVideo);
        setSupportActionBar(toolbar);
        ActionBar abar = getSupportActionBar();
        if (abar != null) {
            abar.setHomeButtonEnabled(true);
            abar.setDisplayHomeAsUpEnabled(true);
        }
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        // The same "Bucket name" extra that AlbumVideosActivity reads.
        folderName = getIntent().getStringExtra("Bucket name");
        new VideoLoadTask2(this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
