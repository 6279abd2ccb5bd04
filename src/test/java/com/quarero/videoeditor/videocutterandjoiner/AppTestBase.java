package com.quarero.videoeditor.videocutterandjoiner;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.quarero.videoeditor.videocutterandjoiner.device.Device;
import com.quarero.videoeditor.videocutterandjoiner.device.ShadowMediaScanner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a device would: the device's stand-ins in place, started from SplashActivity,
 * each next screen built from the intent that the one before started. Clips are made with ffmpeg
 * and checked with ffprobe.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    File storage;

    @Before
    public void installDevice() {
        // Runs before each test, ahead of reading the storage folder.
        Device.install();
        storage = Environment.getExternalStorageDirectory();
    }

    MainActivity startApp() {
        // Starting from the splash copies ffmpeg into place just as launching on a device does.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, MainActivity.class);
    }

    /** Builds the activity that from started, after checking that it is of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        // Compares class names, so a start of the wrong screen fails here rather than when it is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the value is there (non-null, or true), for up to a minute. */
    static <T> T waitFor(Supplier<T> value) {
        // Each round idles the main looper so posted work and task results run. It then sleeps to
        // let background threads move on.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Boolean.FALSE counts as not there yet, so a boolean supplier waits for true.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws. The return below only satisfies the compiler.
        fail("timed out");
        return null;
    }

    /** The list's row at the position, once the list has an adapter with that many rows. */
    static View row(AbsListView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A null convertView makes a fresh row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** A clip in the folder, of the colour and length, with a sine tone, indexed by the scanner. */
    static File clip(File folder, String name, String color, double seconds) {
        File file = new File(folder, name);
        folder.mkdirs();
        // -g 1 makes every frame a key frame. Both inputs have the same length, so -shortest only
        // ends them together. -y overwrites an earlier file of the same name.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=" + color + ":s=160x120:r=25:d=" + seconds,
                "-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-c:v", "libx264", "-g", "1", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", file.getAbsolutePath());
        // Indexed so that the app's MediaStore queries find the file.
        ShadowMediaScanner.index(RuntimeEnvironment.getApplication(), file);
        return file;
    }

    /** An mp3 tone of the length, indexed by the scanner. */
    static File tone(File folder, String name, double seconds) {
        File file = new File(folder, name);
        folder.mkdirs();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=f=880:d=" + seconds, "-c:a", "libmp3lame",
                file.getAbsolutePath());
        ShadowMediaScanner.index(RuntimeEnvironment.getApplication(), file);
        return file;
    }

    /** The file, written over with bytes that are no media. */
    static File broken(File file) {
        try {
            Files.write(file.toPath(), "not media".getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The job failed as a user sees it: "try again", the dialog closed, no notification, no next screen. */
    static void assertToldToTryAgain(Activity activity, ProgressDialog dialog, NotificationManager notifications) {
        assertEquals(activity.getString(R.string.tryagain), waitFor(ShadowToast::getTextOfLatestToast));
        waitFor(() -> !dialog.isShowing());
        // A failed job posts no notification.
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The codec types of the file's streams, in order: "video", "audio". */
    static List<String> streams(File file) {
        // csv=p=0 prints one codec type per line with no section prefix, hence the split on
        // whitespace.
        return Arrays.asList(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                file.getAbsolutePath()).trim().split("\\s+"));
    }

    /** The duration in seconds of the file's first stream of the type ("v" or "a"). */
    static double streamSeconds(File file, String type) {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-select_streams", type + ":0", "-show_entries",
                "stream=duration", "-of", "csv=p=0", file.getAbsolutePath()).trim());
    }

    static double seconds(File file) {
        assertTrue(file + " exists", file.exists());
        // The assert fails with the path in its message if the file was never made.
        return Device.durationMs(file) / 1000.0;
    }

    static String run(String... command) {
        try {
            // stderr is merged into the output, so a failure message carries the tool's own error.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Read in full before waitFor, so a full pipe cannot stall the process. ISO_8859_1
            // maps every byte, so decoding never throws.
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            // A non-zero exit fails with the tool's output as the message.
            assertEquals(out, 0, process.waitFor());
            return out;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The one file in the folder, made by the job under test. */
    static File onlyFile(File folder) {
        File[] files = folder.listFiles(File::isFile);
        assertNotNull(files);
        // On a mismatch the message lists the files found.
        assertEquals(Arrays.toString(files), 1, files.length);
        return files[0];
    }
}
