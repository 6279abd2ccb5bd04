/*
 * Shows the videos of one bucket, named by the "Bucket name" extra, in a list that VideoLoadTask3
 * fills into the static videoItems. When a screen started with request code 1000 returns OK, its
 * "path" is passed back unchanged as this activity's own result and the screen closes. The options
 * menu stays empty because onCreateOptionsMenu inflates nothing. The home button acts as back.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{
    /**
     * Uses the same 1024-based scaling as JoinerActivity: 5,242,880 bytes gives digitGroups 2 and
     * "5 MB". Sizes of zero or less give "0".
     */
    public static String formatFileSize(long size) {
        String hrSize;

        if (size <= 0) {
            hrSize = "0";
        } else {
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0));
            hrSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
        }

        return hrSize;
    }

    public String formatDuration(long ms) {
        // The hour field wraps at 24 hours; for example, 90,000 ms becomes "00:01:30".
        int hrs = (int) TimeUnit.MILLISECONDS.toHours(ms) % 24;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(ms) % 60;

        return String.format("%02d:%02d:%02d", hrs, min, sec);
    }
    public static Activity instance;
    ListView listView;
    ThumbnailTask thumbnailAdapter;
    VideoListAdapter4 bucketAdapter;
    String bucketName;
    static ArrayList videoItems;
    static String selectedVideoPath=null;
    Toolbar toolbar;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored, and this screen stays open.
        if(requestCode==1000&&resultCode== Activity.RESULT_OK){
        String path=data.getStringExtra("path");
            Intent resultIntent=new Intent();
            resultIntent.putExtra("path",path);
            setResult(Activity.RESULT_OK,resultIntent);
            this.finish();

        }
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {




    }
    int selectedIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4);
        instance=this;
        listView=(ListView)findViewById(R.id.album_wise_images_gridview);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.selectVideo);

        setSupportActionBar(toolbar);
        ActionBar abar = getSupportActionBar();

        if(abar != null) {
            abar.setHomeButtonEnabled(true);
            abar.setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = (AdView)findViewById(R.id.adView);

        mAdView.loadAd(new AdRequest.Builder().build());


        listView.setItemsCanFocus(true);

        thumbnailAdapter=new ThumbnailTask(this);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the launching intent has no extras, so callers must supply a
        // bundle carrying this key.
        bucketName=extras.getString("Bucket name");
        listView.setOnItemClickListener(this);
        // Emptied before the load starts so that items from an earlier bucket are not kept.
        videoItems=new ArrayList();
        new VideoLoadTask3(VideoListActivity.this).execute(new String[0]);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        // Returning true without inflating anything leaves the menu with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
