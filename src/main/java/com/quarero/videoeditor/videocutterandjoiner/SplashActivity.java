package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: puts the ffmpeg binary in place off the UI thread, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SplashLoadTask(this).execute(new String[0]);
    }

    /**
     * Copies the ffmpeg binary from the assets to files/ffmpeg, where OverlayHelper runs it, and
     * makes it executable.
     */
    void loadData() {
        // Written over on every launch.
        File ffmpeg = new File(getFilesDir(), "ffmpeg");
        try (InputStream in = getAssets().open("ffmpeg"); OutputStream out = new FileOutputStream(ffmpeg)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy is only logged, and setExecutable still runs on whatever file is
            // there.
            e.printStackTrace();
        }
        // ownerOnly false makes it executable for every user, not just the owner.
        ffmpeg.setExecutable(true, false);
    }
}
