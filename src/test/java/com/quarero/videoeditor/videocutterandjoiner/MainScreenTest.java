/*
 * Checks the main screen and the storage permission handling of the list screens. Each of the four
 * buttons must start its feature's activity. Back asks before leaving unless the user chose to
 * leave without being asked, a choice kept in the "checkboxticks" preferences. The folder chooser,
 * folder picker and joiner must finish when read storage is refused, and load their list when it
 * is granted.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void eachButtonOpensItsFeature() {
        MainActivity main = startApp();
        // Buttons and feature classes pair up by index.
        int[] buttons = {R.id.add_audio_button, R.id.cut_button, R.id.join_button, R.id.my_videos_button};
        Class<?>[] features = {FolderChooserActivity.class, FolderPickerActivity.class, JoinerActivity.class,
                VideoListActivity2.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each started intent in turn, so each click is checked
            // against its own feature.
            assertEquals(features[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static boolean exitConfirmed(Activity activity) {
        // The "checks" flag in "checkboxticks" is what skips the exit dialog; it reads false when
        // unset.
        return activity.getSharedPreferences("checkboxticks", 0).getBoolean("checks", false);
    }

    @Test
    public void backAsksUntilTheUserChoseToLeaveWithoutBeingAsked() {
        MainActivity main = startApp();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves without remembering, so the next back must still ask.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertFalse(exitConfirmed(main));

        main = startApp();
        main.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leaves and stores the flag that skips the dialog from then on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(exitConfirmed(main));

        // Clearing the last dialog means the null check below proves no new dialog was built while
        // the stored flag is still set.
        ShadowAlertDialog.reset();
        main = startApp();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void foldersAndJoinerCloseWhenStorageIsRefusedAndLoadWhenGranted() {
        clip(new File(storage, "Movies"), "clip.mp4", "red", 1);
        // With storage denied, each screen must ask for it when created.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Class<?>[] screens = {FolderChooserActivity.class, FolderPickerActivity.class, JoinerActivity.class};
        for (Class<?> screen : screens) {
            Activity refused = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
            // The result is delivered by hand, with the request code the screen used.
            refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(refused.isFinishing());

            // Permission stays denied for the app, so the grant reaches the screen only through
            // this result call.
            Activity granted = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            granted.onRequestPermissionsResult(shadowOf(granted).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            assertFalse(granted.isFinishing());
            android.widget.ListView list = granted.findViewById(screen == JoinerActivity.class
                    ? R.id.album_wise_images_gridview : R.id.listViewAlbum);
            // The Movies clip gives the granted screen at least one row to load.
            row(list, 0);
        }
    }
}
