/*
 * Drives the cut feature end to end. The path runs from the main screen through the folder and
 * video pickers to the cutter, where dragging the range bar's thumbs picks a range. The cut is
 * saved into VideoEditorSCApps and shown in the list of videos made. Other tests cover preview
 * playback, cancelling and failing ffmpeg runs, the two time formats, parsing of ffmpeg's output
 * lines, and how the range bar clamps its thumbs.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CutVideoTest extends AppTestBase {

    /** Opens the cutter on the chosen clip of a Movies folder that holds two. */
    private VideoCutterActivity openCutter(String chosen) {
        // Two four-second clips, so the folder row reads "(2) " and the chosen clip's row shows
        // "00:00:04".
        File movies = new File(storage, "Movies");
        clip(movies, "first.mp4", "red", 4);
        clip(movies, "second.mp4", "blue", 4);
        MainActivity main = startApp();
        main.findViewById(R.id.cut_button).performClick();
        FolderPickerActivity folders = next(main, FolderPickerActivity.class);
        ListView folderList = (ListView) folders.findViewById(R.id.listViewAlbum);
        View folderRow = row(folderList, 0);
        assertEquals("Movies", text(folderRow, R.id.list_gallery_album_tv_albumname));
        assertEquals("(2) ", text(folderRow, R.id.list_gallery_album_tv_count));
        folderList.performItemClick(folderRow, 0, 0);
        VideoListActivity videos = next(folders, VideoListActivity.class);
        ListView videoList = (ListView) videos.findViewById(R.id.album_wise_images_gridview);
        row(videoList, 1);
        // Rows may come in either order, so the row whose title matches the chosen name is the one
        // tapped.
        for (int i = 0; i < 2; i++) {
            View videoRow = row(videoList, i);
            if (text(videoRow, R.id.title).equals(chosen)) {
                assertEquals("00:00:04", text(videoRow, R.id.durations));
                videoRow.findViewById(R.id.ll1).performClick();
            }
        }
        return next(videos, VideoCutterActivity.class);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags a thumb of the range bar from one fraction of its track to another. */
    private static void drag(RangeSeekBar<?> bar, double from, double to) {
        // Thumb centres are taken to run from a 12 dp radius to the width minus that radius, so a
        // fraction f maps to x = radius + f * track; at width 400 and density 1 that is radius 12,
        // track 376, and f = 0.5 gives x = 200.
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float track = bar.getWidth() - 2 * radius;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one time and y = 10, so each call is a single touch; fractions
        // outside 0..1 put the finger past an end of the track.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) (radius + from * track), 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (float) (radius + to * track), 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (float) (radius + to * track), 10, 0));
    }

    @Test
    public void cutsTheChosenRangeIntoTheListOfVideosMade() {
        VideoCutterActivity cutter = openCutter("second");
        // On the four-second clip the min thumb goes to 0.3 and the max to 0.85, about 1.2 s and
        // 3.4 s, which show as whole seconds 00:00:01 and 00:00:03.
        drag(cutter.rangeSeekBar, 0, 0.3);
        drag(cutter.rangeSeekBar, 1, 0.85);
        assertEquals("00:00:01", cutter.startTimeText.getText().toString());
        assertEquals("00:00:03", cutter.maxDurationText.getText().toString());

        shadowOf(cutter).clickMenuItem(R.id.action);
        VideoListActivity2 made = next(cutter, VideoListActivity2.class);

        // Exactly one file may be in the output folder, and its name must begin with the source
        // clip's name.
        File output = onlyFile(new File(storage, "VideoEditorSCApps"));
        assertTrue(output.getName().startsWith("second"));
        // 3.4 s − 1.2 s = 2.2 s, allowed to be off by 0.1.
        assertEquals(2.2, seconds(output), 0.1);
        ListView list = made.videoListView;
        // The row title is the output file's name without ".mp4".
        assertEquals(output.getName().replace(".mp4", ""), text(row(list, 0), R.id.title));
        assertEquals(1, list.getAdapter().getCount());
        // The other clip in the folder must keep its four seconds.
        assertEquals(4.0, seconds(new File(storage, "Movies/first.mp4")), 0.1);
    }

    @Test
    public void playPreviewsFromTheStartAndPausesAtTheEnd() {
        VideoCutterActivity cutter = openCutter("first");
        // These drags set the range from 1 s to 2 s on the four-second clip.
        drag(cutter.rangeSeekBar, 0, 0.25);
        drag(cutter.rangeSeekBar, 1, 0.5);

        cutter.playButton.performClick();
        assertTrue(cutter.videoView.isPlaying());
        // Play starts at the range start, 1000 ms.
        assertEquals(1000, cutter.videoView.getCurrentPosition());
        // Seeking to the range end and letting half a second pass on the main looper must pause
        // playback.
        cutter.videoView.seekTo(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(cutter.videoView.isPlaying());
    }

    @Test
    public void cancelStopsFfmpegAndDeletesThePartialFile() throws Exception {
        VideoCutterActivity cutter = openCutter("first");
        // ffmpeg blocks on a pipe that nobody writes, so it is still running when Cancel comes.
        File pipe = new File(storage, "pipe.mp4");
        run("mkfifo", pipe.getAbsolutePath());
        // Pointing videoPathCopy at the pipe makes the cut read from it.
        cutter.videoPathCopy = pipe.getAbsolutePath();
        File partial = new File(cutter.outputPath);
        shadowOf(cutter).clickMenuItem(R.id.action);
        // The partial file is created only after the process field is set, so Cancel finds a file
        // to remove.
        waitFor(() -> cutter.helper.process != null);
        assertTrue(partial.createNewFile());

        // The negative button of the progress dialog is the Cancel that must stop the run.
        cutter.progressDialog.getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();

        Process ffmpeg = cutter.helper.process;
        // The ffmpeg process must end, and the partial output must be gone.
        assertTrue(waitFor(() -> !ffmpeg.isAlive()));
        assertFalse(partial.exists());
    }

    @Test
    public void aFailedCutSaysSoAndClosesTheDialog() {
        VideoCutterActivity cutter = openCutter("first");
        // Cutting from this broken file must fail, and the user must then be told to try again
        // through the cutter's dialog and notification manager.
        cutter.videoPathCopy = broken(new File(storage, "broken.mp4")).getAbsolutePath();

        shadowOf(cutter).clickMenuItem(R.id.action);

        assertToldToTryAgain(cutter, cutter.progressDialog, cutter.notificationManager);
    }

    @Test
    public void timeFormatsGiveHoursMinutesSecondsAndMilliseconds() {
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class).setup().get();
        // 1250 ms is 0 h 0 min 1 s 250 ms; 3725007 ms is 3600000 + 120000 + 5000 + 7, so
        // 01:02:05.007.
        assertEquals("00:00:01.250", cutter.formatTimeWithMillis(1250));
        assertEquals("01:02:05.007", cutter.formatTimeWithMillis(3725007));
        // formatTime drops the milliseconds and does not round: 3725999 ms still shows 05 seconds.
        assertEquals("01:02:05", cutter.formatTime(3725999));
        // Hours wrap at a day.
        assertEquals("01:00:00", cutter.formatTime(25 * 3600 * 1000L));
    }

    @Test
    public void ffmpegOutputGivesDurationAndProgressInRoundedSeconds() {
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class).setup().get();
        // A progress line without "Duration" leaves durationMs at 0 and sets currentTimeMs from
        // "time=", where 1.20 s rounds to 1.
        cutter.parseFfmpegOutput("frame=1 time=00:00:01.20 bitrate=1");
        assertEquals(0, cutter.durationMs);
        assertEquals(1, cutter.currentTimeMs);
        // Both fields are compared in whole seconds, so 65.51 s rounds up to 66.
        cutter.parseFfmpegOutput("  Duration: 00:01:05.51, start: 0.000000, bitrate: 5 kb/s");
        assertEquals(66, cutter.durationMs);
        // Exactly .50 does not round up here: 3605.50 s gives 3605, while 2.90 s below gives 3.
        cutter.parseFfmpegOutput("  Duration: 01:00:05.50, start: 0.000000");
        assertEquals(3605, cutter.durationMs);
        cutter.parseFfmpegOutput("frame=9 time=00:00:02.90 bitrate=1");
        assertEquals(3, cutter.currentTimeMs);
    }

    @Test
    public void rangeBarKeepsItsThumbsWithinTheBoundsAndApart() {
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class).setup().get();
        // The bar spans 1000 to 5000 and is laid out 400 px wide, so a drag to fraction f lands on
        // about 1000 + f * 4000.
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(1000, 5000, cutter);
        bar.layout(0, 0, 400, 40);
        List<int[]> ranges = new ArrayList<>();
        bar.setOnRangeSeekBarChangeListener((seek, min, max) -> ranges.add(new int[]{min, max}));

        // A drag to half the track gives 1000 + 0.5 * 4000 = 3000.
        drag(bar, 0, 0.5);
        assertEquals(3000, ranges.get(ranges.size() - 1)[0]);
        // The min thumb stops at the max thumb, and the max thumb at the min thumb.
        drag(bar, 0.5, 1.5);
        // The min thumb is pushed past the end but stops at the max value, 5000.
        assertEquals(5000, ranges.get(ranges.size() - 1)[0]);
        // Dragging from the end, where both thumbs sit at 5000, must leave the max value at 5000.
        drag(bar, 1, -1);
        assertEquals(5000, ranges.get(ranges.size() - 1)[1]);
        // Dragging left of the track keeps the min at its bound, 1000.
        drag(bar, 0, -0.5);
        assertEquals(1000, ranges.get(ranges.size() - 1)[0]);
        // A drag to 0.25 gives 1000 + 0.25 * 4000 = 2000.
        drag(bar, 1, 0.25);
        assertEquals(2000, ranges.get(ranges.size() - 1)[1]);
        // Dragging past the right end stops the max at its bound, 5000.
        drag(bar, 0.25, 2);
        assertEquals(5000, ranges.get(ranges.size() - 1)[1]);
        // Every value the listener reported must keep 1000 ≤ min ≤ max ≤ 5000.
        for (int[] range : ranges) {
            assertTrue(1000 <= range[0] && range[0] <= range[1] && range[1] <= 5000);
        }
    }
}
