/*
 * Starts the app through its splash screen and checks two results: an executable ffmpeg binary is
 * in the app's files folder and runs, and the main screen shows its four feature buttons with the
 * expected labels.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.Button;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BuildAndStartTest extends AppTestBase {

    @Test
    public void splashPutsFfmpegInPlaceThatRunsAndOpensTheMainScreen() throws Exception {
        MainActivity main = startApp();

        File ffmpeg = new File(main.getFilesDir(), "ffmpeg");
        assertTrue(ffmpeg.canExecute());
        OverlayHelper helper = new OverlayHelper(main);
        // Output lines may arrive while waitFor is reading, so they go into a copy-on-write list
        // that can be read as it grows.
        List<String> lines = new CopyOnWriteArrayList<>();
        // A one-element array lets the anonymous callback store the exit code, which the test
        // reads afterwards.
        int[] finished = {-1};
        int code = helper.runCommand(Arrays.asList(helper.ffmpegPath, "-version"), new FfmpegCallback() {
            public void onOutputLine(String output) {
                lines.add(output);
            }

            public void onFinished(int result) {
                finished[0] = result;
            }

            public void onComplete(boolean success) {
            }
        });
        // runCommand returns the exit code, and onFinished must receive the same 0.
        assertEquals(0, code);
        assertEquals(0, finished[0]);
        waitFor(() -> lines.stream().anyMatch(line -> line.startsWith("ffmpeg version")));

        assertEquals("Add Audio / Mute", ((Button) main.findViewById(R.id.add_audio_button)).getText());
        assertEquals("Cut Video", ((Button) main.findViewById(R.id.cut_button)).getText());
        assertEquals("Join Videos", ((Button) main.findViewById(R.id.join_button)).getText());
        assertEquals("My Videos", ((Button) main.findViewById(R.id.my_videos_button)).getText());
    }
}
