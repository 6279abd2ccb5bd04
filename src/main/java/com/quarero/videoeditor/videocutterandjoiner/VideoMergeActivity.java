/*
 * Runs the join of the chosen videos and shows its progress. onCreate reads the chosen list
 * positions from the "mylist" extra and starts LoadVideosTask. Tapping the tick calls startMerge,
 * which prepares the output and temp folders, opens a progress dialog, resolves each position to a
 * path through JoinerActivity.videoList and starts JoinerInitTask. parseProgress reads encoder log
 * lines and pushes progress to the dialog on the UI thread. A result with request code 1234 adds
 * the returned file to MediaStore and swaps it into mergedVideos at the returned position.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoMergeActivity extends AppCompatActivity implements View.OnClickListener{
    ProgressDialog progressDialog;
    /**
     * Set by onBackPressed; navigateBack uses it to decide whether to only close this screen or to
     * move on.
     */
    boolean exitRequested=false;
    boolean isDone =false;
    File tempDir;

    int notificationId= 1;
    File outputFile;
    /**
     * Both values are whole seconds set by parseProgress, and progress is posted only once the
     * total is non-zero.
     */
    int totalDurationSeconds;
    int processedSeconds;
    NotificationManager notificationManager;
    OverlayHelper mergeEncoder=null;
    JoinerListAdapter videoAdapter;
    JoinerInitTask mergeTask;

    NotificationCompat.Builder notificationBuilder;
    ListView listView;
    public static ArrayList mergedVideos;
    ArrayList<Integer> selectedPositions;


    @TargetApi(9)
    private int parseTimestamp(Matcher m) {
        int h=Integer.parseInt(m.group(1));
        int m1=Integer.parseInt(m.group(2));
        int s=Integer.parseInt(m.group(3));
        int ms=Integer.parseInt(m.group(4));

        long calculated=0;
        calculated+= TimeUnit.HOURS.toSeconds(h);
        calculated+= TimeUnit.MINUTES.toSeconds(m1);
        calculated+=s;




        // Round up when the hundredths exceed 50.
        int	remainder=0;
        if (ms>50){
            remainder=1;
        }
        return (int) calculated+remainder;
    }

    int currentIndex=0;

    /**
     * Uses the same 1024-based scaling as in JoinerActivity; for example, 2048 gives "2 KB".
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

    void parseProgress(String line) {
        // One line can carry both the total Duration and the current time=. Each value found
        // overwrites the last one, and a line with neither still posts an update once the total is
        // known.
        Pattern p = Pattern.compile("Duration: (..):(..):(..)\\.(..)");
        Matcher m = p.matcher(line);
        if (m.find( )) {
            totalDurationSeconds=parseTimestamp(m);

        }

        p = Pattern.compile("time=(..):(..):(..)\\.(..)");
        m = p.matcher(line);
        if (m.find( )) {
            processedSeconds=	parseTimestamp(m);

        }
        if(totalDurationSeconds!=0)
            runOnUiThread(new DialogProgressRunnable(this));
    }


    /**
     * Only the final dir.delete() decides the result, so failures on inner entries are not
     * reported. If listFiles gives null, the method returns true without deleting dir; a missing
     * dir gives false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (dir.delete());
    }

    ArrayList<String> inputPaths=new ArrayList<>();
    boolean mergeAll=false;
    private void startMerge() {
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/VideoEditorSCApps");

        //Create the storage directory if it does not exist
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // An existing temp folder is deleted with its contents and recreated, so files from an
        // earlier run are not mixed in.
        tempDir=new File(Environment.getExternalStorageDirectory().toString() +"/VideoEditorSCApps" + "/.temp");
        //Create the temp directory, clearing it if it already exists
        if (!tempDir.exists()) {
            tempDir.mkdirs();

        }else{deleteRecursively(tempDir);
            tempDir.mkdirs();
        }

        // The name is built from month, day, 12-hour clock hour, minutes and seconds, with no
        // year.
        SimpleDateFormat tsLong = new SimpleDateFormat("MMddhhmmss");
        Date ts = new Date();
        String mtime =tsLong.format(ts);
        outputFile = new File(Environment.getExternalStorageDirectory() +"/VideoEditorSCApps"+
                File.separator
                + "Merge"+mtime
                + ".mp4");


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.processing1));
        // Not cancelable, so the dialog closes only through its Cancel button, which runs
        // CleanupDialogClickListener.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new  CleanupDialogClickListener(this));
        progressDialog.show();

        // A new merge starts at the first clip, with nothing kept from a cancelled or failed one.
        inputPaths.clear();
        currentIndex=0;
        isDone=false;
        mergeAll=false;
        for (int i=0;i<selectedPositions.size();i++){

            // The positions index the static JoinerActivity.videoList, so that list must still
            // hold the items chosen there.
            inputPaths.add( ((VideoItem) JoinerActivity.videoList.get(selectedPositions.get(i))).getPath());



        }

        mergeTask = new JoinerInitTask(this);
        mergeTask.execute(new String[0]);


    }

    final void startBackgroundWork() {
        // Each call starts a new thread, and code running on it must post any view changes to the
        // UI thread, as parseProgress does.
        Runnable runnable = new MergeVideoRunnable(this);
        new Thread(runnable).start();
    }

    public Uri insertVideoIntoMediaStore(File videoFile) {
        // The DATA column holds the file's absolute path, which onActivityResult later uses to
        // find the new row.
        ContentValues content = new ContentValues(3);

        content.put(MediaStore.Video.Media.TITLE, "My video title");
        content.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        content.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        ContentResolver resolver = getContentResolver();

        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);

        return uri;
    }
    public String formatDuration(long ms) {
        // Hours wrap at 24, as in the other screens.
        int hrs = (int) TimeUnit.MILLISECONDS.toHours(ms) % 24;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(ms) % 60;

        return String.format("%02d:%02d:%02d", hrs, min, sec);
    }
    @Override
    public void onBackPressed() {
        // exitRequested is set so that navigateBack only finishes this screen instead of opening
        // VideoListActivity2.
        super.onBackPressed();
        exitRequested=true;
        navigateBack();


    }
    /**
     * When exitRequested is false, this relies on JoinerActivity.instance having been set by
     * JoinerActivity.onCreate.
     */
    public void navigateBack() {
        if(exitRequested){
            this.finish();
        }else{Intent nextIntent = new Intent(this,VideoListActivity2.class);

            JoinerActivity.instance.finish();
            startActivity(nextIntent);
            this.finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1234) {

            Toast.makeText(VideoMergeActivity.this, "" + data, Toast.LENGTH_LONG).show();
            File f=new File(data.getStringExtra("path"));
            insertVideoIntoMediaStore(f);
            String[] proj = {


                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.TITLE,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE
            };

            // The row of the returned file, just inserted above.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.MediaColumns.DATA + " = ?", new String[]{f.getAbsolutePath()}, null);

            // The value is -1 when the extra is missing, and in that case the list is left
            // unchanged.
            int pos=data.getIntExtra("posu",-1);

            cursor.moveToFirst();
            VideoItem v=new VideoItem(cursor,VideoMergeActivity.this);
            cursor.close();
            if(pos!=-1){

                mergedVideos.set(pos,v);
                videoAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_8);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar abar = getSupportActionBar();

        if(abar != null) {
            abar.setHomeButtonEnabled(true);
            abar.setDisplayHomeAsUpEnabled(true);
            abar.setTitle((getResources().getString(R.string.VideoMerger)));
        }
        AdView mAdView = (AdView)findViewById(R.id.adView);

        mAdView.loadAd(new AdRequest.Builder().build());
        listView=(ListView)findViewById(R.id.album_wise_images_gridview);
        // Static and reset on each creation, so it holds only this screen's videos.
        mergedVideos=new ArrayList<>();



        notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder=new NotificationCompat.Builder(this);
        // These are the positions sent by JoinerActivity's tick item, and they index
        // JoinerActivity.videoList.
        selectedPositions=(ArrayList)getIntent().getSerializableExtra("mylist");

        new LoadVideosTask(VideoMergeActivity.this).execute();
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
                navigateBack();
                break;
            case R.id.tool_tick:
                // Each tap starts a fresh merge, since startMerge clears the temp folder and the
                // input list first.
                startMerge();


                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
