package com.quarero.videoeditor.videocutterandjoiner;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The videos made: those in the output folder. A tap offers play, details, share and delete.
 */
public class VideoListActivity2 extends AppCompatActivity {
    ArrayList<VideoItem> videoList;
    String outputLocation;
    VideoListAdapter adapter;
    ListView videoListView;
    /**
     * selectedPosition indexes videoList and selectedPath titles the dialog. Both must be set
     * before updateSelection or buildInfoDialog.
     */
    int selectedPosition;
    String selectedPath;

    public String formatSize(long size) {
        return VideoListActivity.formatFileSize(size);
    }

    public String formatDuration(long ms) {
        return VideoSelectActivity.formatDuration(ms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4);
        videoListView = (ListView) findViewById(R.id.album_wise_images_gridview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.my_videos);
        setSupportActionBar(toolbar);
        ActionBar abar = getSupportActionBar();
        if (abar != null) {
            abar.setHomeButtonEnabled(true);
            abar.setDisplayHomeAsUpEnabled(true);
        }
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        new VideoLoadTask(this).execute();
    }

    /**
     * Offers what can be done with the video at selectedPosition: play, details and share as
     * items, delete as a button.
     */
    void updateSelection() {
        // VideoMenuClickListener gets the tapped index in this order: 0 play, 1 details, 2 share.
        CharSequence[] items = {getString(R.string.play), getString(R.string.details), getString(R.string.share)};
        new AlertDialog.Builder(this)
                .setTitle(new File(selectedPath).getName())
                .setItems(items, new VideoMenuClickListener(this))
                .setPositiveButton(R.string.delete, new MediaScanActivity(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .show();
    }

    /**
     * The selected video's name, path, size, duration and date.
     */
    AlertDialog buildInfoDialog() {
        // The date comes from the file's last-modified time, not from the media store.
        VideoItem item = videoList.get(selectedPosition);
        File file = new File(item.getPath());
        // hh with aaa gives a 12-hour clock with an AM/PM marker, in the default locale.
        String date = new SimpleDateFormat("MMMM dd, yyyy hh:mm aaa").format(new Date(file.lastModified()));
        return new AlertDialog.Builder(this)
                .setTitle(R.string.details)
                .setMessage(getString(R.string.details_text, file.getName(), item.getPath(),
                        formatSize(item.getSize()), formatDuration(item.getDuration()), date))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
