/*
 * Drives the join feature. Three one-second clips of solid colour are put in DCIM, picked in the
 * joiner's grid, listed on the merge screen and joined by ffmpeg into one file in
 * VideoEditorSCApps. Sampling the frame colour at half-second points shows the clip order in the
 * output. Other tests cover a clip that breaks during the merge, swapping a merge entry for an
 * edited video, back clearing the selection, and a cancelled merge followed by a fresh one.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JoinVideosTest extends AppTestBase {
    /** Opens the joiner on three clips, red, green and blue, one second each. */
    private JoinerActivity openJoiner() {
        File camera = new File(storage, "DCIM");
        clip(camera, "red.mp4", "red", 1);
        clip(camera, "green.mp4", "green", 1);
        clip(camera, "blue.mp4", "blue", 1);
        MainActivity main = startApp();
        main.findViewById(R.id.join_button).performClick();
        JoinerActivity joiner = next(main, JoinerActivity.class);
        row(joiner.gridView, 2);
        return joiner;
    }

    /** Taps the rows of the named clips, in the order given. */
    private static void pick(JoinerActivity joiner, String... names) {
        for (String name : names) {
            // A clip's index in the static videoList is used as its row position in the grid.
            for (int i = 0; i < JoinerActivity.videoList.size(); i++) {
                if (((VideoItem) JoinerActivity.videoList.get(i)).getPath().endsWith("/" + name)) {
                    View row = row(joiner.gridView, i);
                    row.findViewById(R.id.ll1).performClick();
                    // A tapped row must show its select_image mark.
                    assertEquals(View.VISIBLE, row.findViewById(R.id.select_image).getVisibility());
                }
            }
        }
    }

    private static VideoMergeActivity openMerge(JoinerActivity joiner) {
        // The tick menu item on the joiner opens the merge screen for the picked clips.
        shadowOf(joiner).clickMenuItem(R.id.tool_tick);
        VideoMergeActivity merge = next(joiner, VideoMergeActivity.class);
        row(merge.listView, 0);
        return merge;
    }

    /** The colour of the frame at the time: the strongest of red, green and blue. */
    private static String colorAt(File video, double seconds) {
        // ffmpeg seeks to the time, takes one frame, scales it to a single pixel and writes its
        // red, green and blue values as three raw bytes to standard output.
        String rgb = run("ffmpeg", "-v", "error", "-ss", String.valueOf(seconds), "-i", video.getAbsolutePath(),
                "-frames:v", "1", "-vf", "scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        int r = rgb.charAt(0), g = rgb.charAt(1), b = rgb.charAt(2);
        // The three values are compared as numbers; ties go to the later colour, so equal red and
        // green read as green.
        return r > g && r > b ? "red" : g > b ? "green" : "blue";
    }

    @Test
    public void joinsThePickedClipsInPickingOrderIntoTheListOfVideosMade() {
        JoinerActivity joiner = openJoiner();
        pick(joiner, "blue.mp4", "red.mp4", "green.mp4");
        VideoMergeActivity merge = openMerge(joiner);
        List<String> listed = new ArrayList<>();
        // mergedVideos is static, and it must hold the clips in the order they were picked, not in
        // grid order.
        for (Object item : VideoMergeActivity.mergedVideos) {
            listed.add(new File(((VideoItem) item).getPath()).getName());
        }
        assertEquals(Arrays.asList("blue.mp4", "red.mp4", "green.mp4"), listed);

        // The tick on the merge screen starts the join itself.
        shadowOf(merge).clickMenuItem(R.id.tool_tick);
        VideoListActivity2 made = next(merge, VideoListActivity2.class);

        File output = onlyFile(new File(storage, "VideoEditorSCApps"));
        assertTrue(output.getName().startsWith("Merge"));
        // Three one-second clips make about 3 s, so 0.5, 1.5 and 2.5 s fall in the middle of each
        // clip.
        assertEquals(3.0, seconds(output), 0.15);
        assertEquals(Arrays.asList("blue", "red", "green"),
                Arrays.asList(colorAt(output, 0.5), colorAt(output, 1.5), colorAt(output, 2.5)));
        // The list of videos made may fill in later, so its adapter is waited for before its rows
        // are counted.
        assertEquals(1, waitFor(() -> made.videoListView.getAdapter()).getCount());
        // A finished join must also close the static joiner instance.
        assertTrue(JoinerActivity.instance.isFinishing());
    }

    @Test
    public void aFailedStepEndsTheMergeAndSaysSo() {
        JoinerActivity joiner = openJoiner();
        pick(joiner, "red.mp4", "green.mp4");
        VideoMergeActivity merge = openMerge(joiner);
        // The second clip is no longer a video when its turn comes.
        broken(new File(storage, "DCIM/green.mp4"));

        shadowOf(merge).clickMenuItem(R.id.tool_tick);

        assertToldToTryAgain(merge, merge.progressDialog, merge.notificationManager);
        // After the failure no joined output may be left behind.
        assertFalse(merge.outputFile.exists());
    }

    @Test
    public void anEditedVideoReturnedToTheMergeListTakesItsPlace() {
        JoinerActivity joiner = openJoiner();
        pick(joiner, "red.mp4", "green.mp4");
        VideoMergeActivity merge = openMerge(joiner);
        // A two-second blue clip in another folder stands as the edited video.
        File edited = clip(new File(storage, "Edited"), "edited.mp4", "blue", 2);

        // The result gives the new file under "path" and the merge position it replaces under
        // "posu".
        merge.onActivityResult(1234, Activity.RESULT_OK,
                new Intent().putExtra("path", edited.getAbsolutePath()).putExtra("posu", 1));

        // Position 1, green before, must now hold the edited file's path.
        assertEquals(edited.getAbsolutePath(), ((VideoItem) VideoMergeActivity.mergedVideos.get(1)).getPath());
    }

    @Test
    public void backClearsTheSelectionFirstAndThenLeaves() {
        JoinerActivity joiner = openJoiner();
        pick(joiner, "green.mp4");

        // The first back with a selection must only clear it and must not close the screen.
        joiner.onBackPressed();
        assertFalse(joiner.isFinishing());
        assertTrue(joiner.selectedItems.isEmpty());
        for (boolean checked : joiner.checkedItems) {
            assertFalse(checked);
        }

        // With nothing selected, back must close the joiner.
        joiner.onBackPressed();
        assertTrue(joiner.isFinishing());
    }

    @Test
    public void cancelStopsFfmpegAndCleansUpAndTheNextTryJoinsThePickedClipsAfresh() throws Exception {
        JoinerActivity joiner = openJoiner();
        pick(joiner, "red.mp4", "green.mp4");
        VideoMergeActivity merge = openMerge(joiner);
        // The second clip is a pipe that nobody writes, so ffmpeg is still on it when Cancel comes.
        File green = new File(storage, "DCIM/green.mp4");
        assertTrue(green.delete());
        run("mkfifo", green.getAbsolutePath());
        shadowOf(merge).clickMenuItem(R.id.tool_tick);
        // This waits until the merge is on the second clip, index 1, and its ffmpeg process has
        // started.
        waitFor(() -> merge.currentIndex == 1 && merge.mergeEncoder.process != null);
        // The output file is created by hand so that Cancel has something to delete, and the temp
        // folder must exist by now.
        assertTrue(merge.outputFile.createNewFile());
        assertTrue(merge.tempDir.isDirectory());

        merge.progressDialog.getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();

        Process ffmpeg = merge.mergeEncoder.process;
        assertTrue(waitFor(() -> !ffmpeg.isAlive()));
        assertFalse(merge.outputFile.exists());
        // Cancel must stop ffmpeg and remove both the output file and the temp folder.
        assertFalse(merge.tempDir.exists());

        // Putting a real clip back in place of the pipe lets the second tick join the same two
        // picks from the start.
        assertTrue(green.delete());
        clip(green.getParentFile(), "green.mp4", "green", 1);
        shadowOf(merge).clickMenuItem(R.id.tool_tick);
        next(merge, VideoListActivity2.class);
        File output = onlyFile(new File(storage, "VideoEditorSCApps"));
        // Two seconds, red then green: nothing from the cancelled run may remain in the new
        // output.
        assertEquals(2.0, seconds(output), 0.15);
        assertEquals(Arrays.asList("red", "green"), Arrays.asList(colorAt(output, 0.5), colorAt(output, 1.5)));
    }
}
