// Stand-in for the device's side of the app: puts the media store in place, grants storage, gives
// the app a native library folder (ffmpeg's LD_LIBRARY_PATH), tells MediaPlayer each file's
// duration (read with the machine's ffprobe) and prepares VideoViews, as a device would.
package com.quarero.videoeditor.videocutterandjoiner.device;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    /** The media store, the storage grant and the native library folder. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File lib = new File(app.getFilesDir().getParentFile(), "lib");
        lib.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
    }

    /** The media's duration in milliseconds, as ffprobe reads it; 0 when it has none. */
    public static long durationMs(File file) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", file.getAbsolutePath()).redirectErrorStream(true).start();
            String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            probe.waitFor();
            return Math.round(Double.parseDouble(out) * 1000);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return 0;
        }
    }

    /** Lets MediaPlayer open the file, by uri or by path, with its duration. */
    static void registerMediaInfo(Context context, File file, long durationMs) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) durationMs, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
    }

    /** The VideoView's player is prepared: its listener gets the player. */
    public static void prepare(VideoView videoView) {
        MediaPlayer.OnPreparedListener listener = shadowOf(videoView).getOnPreparedListener();
        if (listener != null) {
            // The listener gets a fresh MediaPlayer with no data source, not the VideoView's own
            // player as on a device.
            listener.onPrepared(new MediaPlayer());
        }
    }
}
