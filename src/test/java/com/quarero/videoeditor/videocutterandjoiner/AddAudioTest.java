package com.quarero.videoeditor.videocutterandjoiner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.quarero.videoeditor.videocutterandjoiner.device.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddAudioTest extends AppTestBase {

    /** Opens the editor on a clip of the length, with an mp3 of the other length on the device. */
    private Vide openEditor(double videoSeconds, double audioSeconds) {
        clip(new File(storage, "Movies"), "holiday.mp4", "green", videoSeconds);
        tone(new File(storage, "Music"), "song.mp3", audioSeconds);
        MainActivity main = startApp();
        main.findViewById(R.id.add_audio_button).performClick();
        FolderChooserActivity folders = next(main, FolderChooserActivity.class);
        ListView folderList = (ListView) folders.findViewById(R.id.listViewAlbum);
        folderList.performItemClick(row(folderList, 0), 0, 0);
        VideoSelectActivity videos = next(folders, VideoSelectActivity.class);
        // The tap goes to the row's ll1 view, not to the list's item click.
        row(videos.gridView, 0).findViewById(R.id.ll1).performClick();
        Vide editor = next(videos, Vide.class);
        Device.prepare(editor.videoView);
        return editor;
    }

    private void pickAudio(Vide editor) {
        // The editor must start the picker for a result with request code 20.
        editor.trimButton.performClick();
        ShadowActivity.IntentForResult request = waitFor(() -> shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(20, request.requestCode);
        // Drains the same start from the plain queue, so a later next(editor, ...) finds the list
        // of videos made, not the picker.
        shadowOf(editor).getNextStartedActivity();
        // The picker is built from the intent the editor sent, as a device would build it.
        AudioSelectActivity audio = Robolectric.buildActivity(AudioSelectActivity.class, request.intent).setup().get();
        ListView list = (ListView) audio.findViewById(R.id.listViewAlbum);
        list.performItemClick(row(list, 0), 0, 0);
        // Hands the picker's result code and intent back to the editor as the answer to that
        // request.
        shadowOf(editor).receiveResult(request.intent, shadowOf(audio).getResultCode(), shadowOf(audio).getResultIntent());
        assertEquals("song.mp3", editor.audioNameText.getText().toString());
        assertEquals(View.VISIBLE, editor.audioLayout.getVisibility());
    }

    /** Saves, waits for the list of videos made and gives the one video made. */
    private File save(Vide editor) {
        shadowOf(editor).clickMenuItem(R.id.action);
        return made(editor);
    }

    private File made(Vide editor) {
        VideoListActivity2 list = next(editor, VideoListActivity2.class);
        // onlyFile fails unless the output folder holds exactly one file.
        File output = onlyFile(new File(storage, "VideoEditorSCApps"));
        // List rows are titled with the file name minus ".mp4".
        assertEquals(output.getName().replace(".mp4", ""),
                ((android.widget.TextView) row(list.videoListView, 0).findViewById(R.id.title)).getText().toString());
        return output;
    }

    @Test
    public void addsAudioInPlaceOfTheVideosOwnIntoTheListOfVideosMade() {
        Vide editor = openEditor(3, 5);
        pickAudio(editor);

        File output = save(editor);

        assertEquals(3.0, seconds(output), 0.15);
        // The clip's own tone is replaced, not kept beside the new audio: one audio stream.
        assertEquals(Arrays.asList("video", "audio"), streams(output));
        // The 5 s audio is cut to the 3 s video.
        assertEquals(3.0, streamSeconds(output, "a"), 0.15);
    }

    @Test
    public void audioShorterThanTheVideoTrimsTheVideoTillTheAudioOrMutesTheRest() {
        // A 3 s video with 1 s of audio, so saving asks what to do with the rest.
        Vide editor = openEditor(3, 1);
        pickAudio(editor);
        shadowOf(editor).clickMenuItem(R.id.action);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 trims the video to the audio's length. The positive button confirms the choice.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File trimmed = made(editor);
        assertEquals(1.0, seconds(trimmed), 0.15);
        assertEquals(Arrays.asList("video", "audio"), streams(trimmed));
        // Deleted so the second run's output is the only file in the folder.
        trimmed.delete();

        editor = openEditor(3, 1);
        pickAudio(editor);
        shadowOf(editor).clickMenuItem(R.id.action);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 keeps the whole video, with audio only for its first second.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File muted = made(editor);
        assertEquals(3.0, seconds(muted), 0.15);
        assertEquals(1.0, streamSeconds(muted, "a"), 0.15);
    }

    @Test
    public void muteMakesTheRangeWithNoAudioStream() {
        // A device whose locale writes other digits: the times for ffmpeg stay in ASCII.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            Vide editor = openEditor(3, 1);
            // No audio is picked. This click turns on mute.
            editor.saveButton.performClick();
            assertTrue(editor.muteVideo);

            File output = save(editor);

            assertEquals(3.0, seconds(output), 0.15);
            // Only a video stream: the clip's tone is dropped.
            assertEquals(Arrays.asList("video"), streams(output));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theAddedAudioEndingLoadsItAgainPausedAtItsStart() {
        Vide editor = openEditor(3, 1);
        pickAudio(editor);
        // Calls in a state that a device refuses throw, as they do there.
        shadowOf(editor.audioPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        editor.playButton.performClick();
        assertTrue(editor.audioPlayer.isPlaying());

        // 1.5 s of main-looper time runs past the end of the 1 s audio.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Back at index 0 and paused rather than stopped. The video is stopped too.
        assertEquals(0, editor.audioIndex);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(editor.audioPlayer).getState());
        assertFalse(editor.videoView.isPlaying());
    }

    @Test
    public void audioThatCannotBeOpenedClosesTheEditor() {
        Vide editor = openEditor(3, 1);
        File broken = broken(new File(storage, "Music/broken.mp3"));
        editor.trimButton.performClick();
        ShadowActivity.IntentForResult request = waitFor(() -> shadowOf(editor).getNextStartedActivityForResult());

        // The result arrives without the picker ever running, carrying the broken file's path.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", broken.getAbsolutePath()));

        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndClosesTheDialog() {
        Vide editor = openEditor(3, 1);
        // Points the editor at a file that holds no media, so the save fails after mute is on.
        editor.videoPath = broken(new File(storage, "broken.mp4")).getAbsolutePath();
        editor.saveButton.performClick();

        shadowOf(editor).clickMenuItem(R.id.action);

        assertToldToTryAgain(editor, editor.progressDialog, editor.notificationManager);
    }

    @Test
    public void saveWithNeitherAudioNorMuteOnlyAsksForOne() {
        Vide editor = openEditor(3, 1);

        shadowOf(editor).clickMenuItem(R.id.action);

        assertEquals(editor.getString(R.string.selectAudioorMuteBtn), ShadowToast.getTextOfLatestToast());
        // Idles the looper once more, so a start posted late would still be caught below.
        waitFor(() -> true);
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Nothing was written to the output folder.
        assertEquals(0, new File(storage, "VideoEditorSCApps").listFiles(File::isFile).length);
    }
}
