/*
 * Checks the list of videos made, which shows only files from VideoEditorSCApps, and the dialog a
 * row opens. The dialog's items are, in order, play, details and share: play and share start a
 * view or send intent for the file, and details shows a message. Its positive button deletes the
 * file, its row and its media store entry, and its negative button changes nothing.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideosMadeTest extends AppTestBase {
    /**
     * The file behind the "made" row, kept for the path, size, duration and date checks.
     */
    private File made;
    /**
     * The list screen opened by openList, which every test calls first.
     */
    private VideoListActivity2 list;

    /** Two videos made and one elsewhere; opens the list of videos made from the main screen. */
    private void openList() {
        File output = new File(storage, "VideoEditorSCApps");
        // made lasts two seconds, which the details must show as "00:00:02".
        made = clip(output, "made.mp4", "red", 2);
        clip(output, "joined.mp4", "blue", 1);
        // A clip outside the output folder, which must not appear in the list.
        clip(new File(storage, "Movies"), "camera.mp4", "green", 1);
        MainActivity main = startApp();
        main.findViewById(R.id.my_videos_button).performClick();
        list = next(main, VideoListActivity2.class);
        row(list.videoListView, 1);
    }

    private static String title(ListView listView, int position) {
        // Row titles are file names without ".mp4".
        return ((TextView) row(listView, position).findViewById(R.id.title)).getText().toString();
    }

    /** Taps the row of the video made.mp4 and gives the dialog that offers what can be done. */
    private AlertDialog tapMade() {
        // Rows may come in any order, so the "made" row is found by its title.
        for (int i = 0; i < list.videoList.size(); i++) {
            if (title(list.videoListView, i).equals("made")) {
                row(list.videoListView, i).findViewById(R.id.ll1).performClick();
            }
        }
        // The tap is expected to open a dialog, and the latest one built is returned.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsTheVideosInTheOutputFolderOnly() {
        openList();

        assertEquals(2, list.videoListView.getAdapter().getCount());
        Set<String> titles = new HashSet<>();
        titles.add(title(list.videoListView, 0));
        titles.add(title(list.videoListView, 1));
        assertEquals(Set.of("made", "joined"), titles);
    }

    @Test
    public void playAndShareStartTheirIntentsForTheFile() {
        openList();
        // Item 0 is play.
        shadowOf(tapMade()).clickOnItem(0);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(made), play.getData());
        assertEquals("video/*", play.getType());

        // Each tap builds a new dialog; item 2 shares the file through EXTRA_STREAM.
        shadowOf(tapMade()).clickOnItem(2);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(made), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsShowNamePathSizeDurationAndDate() {
        openList();
        // Item 1 opens a further dialog whose message holds the details.
        shadowOf(tapMade()).clickOnItem(1);

        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(details, details.contains("made.mp4"));
        assertTrue(details, details.contains(made.getAbsolutePath()));
        assertTrue(details, details.contains(VideoListActivity.formatFileSize(made.length())));
        assertTrue(details, details.contains("00:00:02"));
        // The date is the file's last-modified time formatted as "MMMM dd, yyyy" in the default
        // locale.
        assertTrue(details, details.contains(new java.text.SimpleDateFormat("MMMM dd, yyyy").format(made.lastModified())));
    }

    @Test
    public void deleteRemovesTheFileItsRowAndItsIndexEntry() {
        openList();
        // The positive button deletes, and idling lets the work it posted run before the checks.
        tapMade().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(made.exists());
        assertEquals(1, list.videoListView.getAdapter().getCount());
        assertEquals("joined", title(list.videoListView, 0));
        // A media store query on the file's path under "_data" must return no rows.
        android.database.Cursor indexed = list.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{made.getAbsolutePath()}, null);
        assertEquals(0, indexed.getCount());
    }

    @Test
    public void cancelChangesNothing() {
        openList();
        tapMade().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(made.exists());
        assertEquals(2, list.videoListView.getAdapter().getCount());
        // Cancel must not start any activity either.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
}
