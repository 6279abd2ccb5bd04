/*
 * Lets the user pick videos to join and passes the choice on to VideoMergeActivity. onCreate sets
 * up the toolbar, ad and list, then loads videos with LoadVideosTask2. Below API 23 the load
 * starts at once; on API 23 and above it waits until READ_EXTERNAL_STORAGE is granted in
 * onRequestPermissionsResult, and a refusal closes the screen. Chosen list positions are kept in
 * selectedItems and sent as the "mylist" extra when the tick item is tapped. VideoMergeActivity
 * reads the static videoList by those positions and uses the static instance to finish this screen
 * when it moves on.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class JoinerActivity extends AppCompatActivity {

    /**
     * Scales by powers of 1024: digitGroups is the whole part of log base 1024 of size. For
     * example, 1536 gives 1, so 1536 / 1024 = 1.5 and the result is "1.5 KB". Zero or negative
     * sizes give a bare "0" with no unit.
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
        // Hours wrap at 24, so whole days are dropped. For example, 3,725,000 ms gives 1 h, 62 %
        // 60 = 2 min and 3725 % 60 = 5 s, which is "01:02:05".
        int hrs = (int) TimeUnit.MILLISECONDS.toHours(ms) % 24;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(ms) % 60;

        return String.format("%02d:%02d:%02d", hrs, min, sec);
    }

    final int PERMISSION_REQUEST_CODE = 666;
    static String selectedAlbum = null;
    VideoPickerAdapter adapter;
    ListView gridView;
    int itemCount;
    int selectedCount=1;
    /**
     * The length is taken when the object is built, while itemCount still holds its default of 0.
     */
    boolean checkedItems[]=new boolean[itemCount];
    static ArrayList videoList;
    public static Activity instance;
    ArrayList<Integer> selectedItems= new ArrayList<>();
    @Override
    public void onBackPressed() {

        // Back works in two stages: with a selection it only clears the checks, positions and
        // count and redraws the list and menu; with none it closes the screen.
        if(selectedItems.size()==0){
            this.finish();
            super.onBackPressed();
        }else{
            Arrays.fill(checkedItems, false);
            selectedItems.clear();
            selectedCount=1;
            adapter.notifyDataSetChanged();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                invalidateOptionsMenu();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_7);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set here so VideoMergeActivity can finish this screen when it moves on.
        instance=this;
        ActionBar abar = getSupportActionBar();


        if(abar != null) {
            abar.setHomeButtonEnabled(true);
            abar.setDisplayHomeAsUpEnabled(true);
            abar.setTitle(getResources().getString(R.string.selectVideo));
        }


        AdView mAdView = (AdView)findViewById(R.id.adView);

        mAdView.loadAd(new AdRequest.Builder().build());



        gridView = (ListView) findViewById(R.id.album_wise_images_gridview);
        gridView.setItemsCanFocus(true);

        // Replaced on each creation; it is static because VideoMergeActivity reads the chosen
        // videos from it by the positions in selectedItems.
        videoList =  new ArrayList<>();


        // Below API 23 the storage permission is granted at install, so loading starts directly.
        if (Build.VERSION.SDK_INT >= 23) {


            if (ContextCompat.checkSelfPermission(JoinerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                // No rationale is shown before requesting.
                if (ActivityCompat.shouldShowRequestPermissionRationale(JoinerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                }
                ActivityCompat.requestPermissions(JoinerActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            } else {


                new LoadVideosTask2(JoinerActivity.this).execute();

            }
        }else{
            new LoadVideosTask2(JoinerActivity.this).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.tool_tick:
                Intent nextIntent = new Intent(this,VideoMergeActivity.class);
                // These positions index videoList, and VideoMergeActivity reads them back with
                // getSerializableExtra.
                nextIntent.putExtra("mylist",selectedItems);

                startActivity(nextIntent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    new LoadVideosTask2(JoinerActivity.this).execute();
                } else {


                    // Without the permission the list cannot be loaded, so the screen closes.
                    this.finish();
                }
                return;
            }
        }
    }

}
