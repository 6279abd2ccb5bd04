/*
 * Lists video folders and opens VideoListActivity for the folder the user taps. Loading goes
 * through LoadFolderTaskAlt instead of LoadFolderTask. On API 23 and later it waits until
 * READ_EXTERNAL_STORAGE is granted; a missing grant is requested first. The tapped row's
 * MediaEntry title is sent under "Bucket name", and passedValue is sent under "passingvariable2".
 * A result for request code 100 with RESULT_OK is handed to this activity's caller as a "path"
 * extra, and the activity then finishes.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FolderPickerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Reassigned in every onCreate, so it holds the latest picker instance.
     */
    public static Activity currentActivity;
    String bucketName;
    /**
     * Raw list cast to MediaEntry on click. It starts empty in onCreate, and its order has to
     * match the adapter's rows for a tap to pick the right folder.
     */
    ArrayList folders;
    private FolderAdapter folderAdapter;
    private ListView folderListView;
    private Toolbar toolbar;
    boolean firstRun = true;
    String passedValue;
    ProgressDialog progressDialog;
    /**
     * Holds "off" until a folder is tapped, then "on".
     */
    String selectedState = "off";

    /**
     * Returns without doing anything when folders has no entries. Otherwise it creates the adapter
     * on first use or notifies the existing one. It then replaces the adapter's items and attaches
     * the adapter to the list.
     */
    final void refreshAdapter() {
        if (this.folders.size() > 0) {
            if (this.folderAdapter == null) {
                this.folderAdapter = new FolderAdapter(this);
            } else {
                this.folderAdapter.notifyDataSetChanged();
            }
            this.folderAdapter.replaceItems(this.folders);
            this.folderListView.setAdapter(this.folderAdapter);
        }
    }

    /**
     * The same value 100 is written as a literal in the permission request and in both result
     * handlers.
     */
    final int permissionRequestCode = 100;
    /**
     * Shared by every count call and closed once each count finishes.
     */
    private Cursor cursor = null;

    /**
     * Counts videos whose bucket name matches; the cursor is closed once counted, and any failure
     * returns 0.
     */
    public int countVideosInBucket(String bucketNameo) {
        int count = 0;
        try {
            this.bucketName = bucketNameo;
            // Only the bucket name filters rows. The sort order does not change how many rows are
            // counted.
            this.cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name = ?", new String[]{this.bucketName}, "datetaken DESC");
            if (this.cursor != null && this.cursor.getCount() > 0) {
                count = this.cursor.getCount();
            }
            if (this.cursor != null) {
                this.cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results that are not RESULT_OK, are ignored and the picker
        // stays open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String pickedPath = data.getStringExtra("path");
            Intent pickedFile = new Intent();
            pickedFile.putExtra("path", pickedPath);
            setResult(RESULT_OK, pickedFile);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_11);
        currentActivity = this;
        this.folderListView = (ListView) findViewById(R.id.listViewAlbum);
        this.folders = new ArrayList();
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.toolbar.setTitle(R.string.selectFolder);
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        this.folderListView.setOnItemClickListener(this);
        // Before API 23 storage access is granted at install, so loading starts right away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                }
                // No loading happens on this path until the user answers the permission prompt.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                return;
            }
            new LoadFolderTaskAlt(this).execute(new String[0]);
            return;
        }
        new LoadFolderTaskAlt(this).execute(new String[0]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taking the title by position relies on folders and the adapter holding the same order.
        this.bucketName = ((MediaEntry) this.folders.get(position)).getTitle();
        this.firstRun = false;
        this.selectedState = "on";
        // The chosen bucket is passed to VideoListActivity, whose static videoItems list
        // VideoCutterActivity later reads.
        Intent intent = new Intent(this, VideoListActivity.class);
        intent.putExtra("Bucket name", this.bucketName);
        Bundle b = new Bundle();
        b.putString("passingvariable2", this.passedValue);
        intent.putExtras(b);
        System.out.println(this.bucketName);
        startActivity(intent);
        System.out.println(this.bucketName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A denial, or an empty result from an interrupted request, finishes the picker
                // instead of loading.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                    return;
                } else {
                    new LoadFolderTaskAlt(this).execute(new String[0]);
                    return;
                }
            default:
                return;
        }
    }
}
