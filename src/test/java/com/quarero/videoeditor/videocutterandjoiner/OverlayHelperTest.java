/*
 * Runs the helper's ffmpeg operations on generated media and checks both the files they make and
 * what the callback hears. Each successful call must report "finished 0" and then "complete true".
 * A binary that cannot start must report only "complete false", and runCommand must return 1.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

public class OverlayHelperTest extends AppTestBase {
    /** What the helper told the callback: "finished N" and "complete B". */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Output lines are ignored; only the exit code and the completion flag are recorded, in the
     * order they arrive.
     */
    private final FfmpegCallback callback = new FfmpegCallback() {
        public void onOutputLine(String output) {
        }

        public void onFinished(int result) {
            calls.add("finished " + result);
        }

        public void onComplete(boolean success) {
            calls.add("complete " + success);
        }
    };

    private OverlayHelper helper() throws Exception {
        // Starting the app puts the ffmpeg binary in place before the helper is made; the last
        // test skips this on purpose.
        startApp();
        return new OverlayHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void joinSegmentsEndsWithTheShorterStreamAndJoinWithAudioKeepsTheLonger() throws Exception {
        OverlayHelper helper = helper();
        File video = clip(storage, "video.mp4", "red", 4);
        // Two one-second tones give two seconds of audio against a four-second video.
        ArrayList<String> audio = new ArrayList<>(Arrays.asList(tone(storage, "a.mp3", 1).getAbsolutePath(),
                tone(storage, "b.mp3", 1).getAbsolutePath()));

        File shortest = new File(storage, "shortest.mp4");
        // Both joins get the same range, from 1 s to 3 s of the video.
        helper.joinSegments(video, audio, shortest, callback, "00:00:01.000", "00:00:03.000");
        File longest = new File(storage, "longest.mp4");
        helper.joinWithAudio(video, audio, longest, callback, "00:00:01.000", "00:00:03.000");

        assertEquals(Arrays.asList("finished 0", "complete true", "finished 0", "complete true"), calls);
        // joinSegments must give about 2 s with both a video and an audio stream.
        assertEquals(2.0, seconds(shortest), 0.15);
        assertEquals(Arrays.asList("video", "audio"), streams(shortest));
        // joinWithAudio must give about 3 s overall while its audio stream lasts about 2 s.
        assertEquals(3.0, seconds(longest), 0.15);
        assertEquals(2.0, streamSeconds(longest, "a"), 0.15);
    }

    @Test
    public void extractSegmentCopiesTheRangeOfEveryStreamOverAnExistingOutput() throws Exception {
        OverlayHelper helper = helper();
        File video = clip(storage, "video.mp4", "blue", 4);
        File output = new File(storage, "part.mp4");
        // The output already holds text, so the helper must write over an existing file.
        try (FileOutputStream old = new FileOutputStream(output)) {
            old.write("not a video".getBytes());
        }

        // With these two times the part is expected to last about two seconds, with every stream
        // copied.
        helper.extractSegment(video, output, callback, "00:00:01.000", "00:00:02.000");

        assertEquals(Arrays.asList("finished 0", "complete true"), calls);
        assertEquals(2.0, seconds(output), 0.15);
        assertEquals(Arrays.asList("video", "audio"), streams(output));
    }

    @Test
    public void aBinaryThatCannotStartCompletesFalseAndReturnsOne() throws Exception {
        // No startApp here, so no binary has been put in place for the helper to run.
        OverlayHelper helper = new OverlayHelper(RuntimeEnvironment.getApplication());

        int code = helper.runCommand(Arrays.asList(helper.ffmpegPath, "-version"), callback);

        // onFinished must never be called; runCommand returns 1 and only the failed completion is
        // reported.
        assertEquals(1, code);
        assertEquals(Arrays.asList("complete false"), calls);
    }
}
