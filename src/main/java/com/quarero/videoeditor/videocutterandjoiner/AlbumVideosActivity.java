package com.quarero.videoeditor.videocutterandjoiner;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The videos of the bucket named by the "Bucket name" extra, as VideoInfo rows.
 */
public class AlbumVideosActivity extends AppCompatActivity {
    /**
     * queryVideos only adds to this list and never creates it, so the list must exist before
     * queryVideos runs.
     */
    ArrayList videoList;
    ListView listView;
    BaseAdapter videoAdapter;
    String bucketName;

    public static String formatFileSize(long size) {
        return VideoListActivity.formatFileSize(size);
    }

    public static String formatDuration(long ms) {
        return VideoSelectActivity.formatDuration(ms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4);
        bucketName = getIntent().getStringExtra("Bucket name");
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(bucketName);
        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.album_wise_images_gridview);
        // FolderVideosActivity overrides this, so keep it after listView is found.
        loadVideos();
    }

    void loadVideos() {
        new LoadAlbumVideosTask(this).execute();
    }

    /**
     * Adds a VideoInfo for each video of the bucket to videoList, newest first.
     */
    void queryVideos() {
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        // Matches on the bucket's display name, newest DATE_TAKEN first. The name goes in as a
        // selection argument and is not pasted into the SQL.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucketName},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // A null cursor leaves videoList as it was.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoList.add(new VideoInfo(cursor, this));
            }
            cursor.close();
        }
    }
}
