/*
 * Checks the screens that list the videos of one bucket. The first test makes three clips in two
 * folders, opens the album screen and its folder subclass with "Trip" as the "Bucket name" extra,
 * and expects only Trip's two rows, each with its name, size and duration. The second test inserts
 * a media store row that has no file path and a size above two gigabytes. It then checks that the
 * cut, add-audio, join, merge and album lists all show that row.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class BucketVideosTest extends AppTestBase {

    @Test
    public void eachScreenListsTheVideosOfItsBucketOnly() {
        File trip = new File(storage, "Trip");
        // beach is kept so that its byte length can later be compared with the size its row shows;
        // its duration of 2 is what the row's "00:00:02" is checked against.
        File beach = clip(trip, "beach.mp4", "yellow", 2);
        clip(trip, "hills.mp4", "green", 1);
        clip(new File(storage, "Work"), "talk.mp4", "gray", 1);
        // The bucket extra decides which folder's videos a screen lists, so the clip under Work
        // must not appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumVideosActivity.class).putExtra("Bucket name", "Trip");

        // Both screens are read through the AlbumVideosActivity type, so the same listView field
        // and row ids are checked on each.
        for (Class<? extends AlbumVideosActivity> screen : new Class[]{AlbumVideosActivity.class, FolderVideosActivity.class}) {
            AlbumVideosActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
            row(activity.listView, 1);
            assertEquals(2, activity.listView.getAdapter().getCount());
            Set<String> titles = new HashSet<>();
            // Rows may come in either order, so titles go into a set and only the beach row's size
            // and duration are checked.
            for (int i = 0; i < 2; i++) {
                View row = row(activity.listView, i);
                String title = ((TextView) row.findViewById(R.id.textView1)).getText().toString();
                titles.add(title);
                if (title.equals("beach.mp4")) {
                    // The size text must equal exactly what formatFileSize gives for the file's
                    // length in bytes.
                    assertEquals(VideoListActivity.formatFileSize(beach.length()), ((TextView) row.findViewById(R.id.size1)).getText());
                    assertEquals("00:00:02", ((TextView) row.findViewById(R.id.textView2)).getText());
                }
            }
            assertEquals(Set.of("beach.mp4", "hills.mp4"), titles);
        }
    }

    @Test
    public void aVideoWithoutAFilePathAndOverTwoGigabytesShowsInEachList() {
        clip(new File(storage, "Trip"), "beach.mp4", "yellow", 1);
        ContentValues lost = new ContentValues();
        // No "_data" column is put, so this entry has no file path, yet every list below must
        // still show it.
        lost.put("title", "lost");
        lost.put("_display_name", "lost.mp4");
        lost.put("mime_type", "video/mp4");
        lost.put("bucket_display_name", "Trip");
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the size only fits as a long;
        // 3000000000 / 1024³ ≈ 2.79, which the album row must show as "2.8 GB".
        lost.put("_size", 3000000000L);
        lost.put("datetaken", 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, lost);
        Intent intent = new Intent().putExtra("Bucket name", "Trip");

        VideoListActivity cut = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        VideoSelectActivity addAudio = Robolectric.buildActivity(VideoSelectActivity.class, intent).setup().get();
        JoinerActivity join = Robolectric.buildActivity(JoinerActivity.class).setup().get();
        // In each of these lists the inserted entry is expected at position 1, after beach.
        for (AbsListView list : new AbsListView[]{cut.listView, addAudio.gridView, join.gridView}) {
            assertEquals("lost", ((TextView) row(list, 1).findViewById(R.id.title)).getText());
        }
        // The merge screen gets index 1 under "mylist", the inserted entry's position in the lists
        // above, and must show that entry as its first row.
        VideoMergeActivity merge = Robolectric.buildActivity(VideoMergeActivity.class,
                new Intent().putExtra("mylist", new ArrayList<>(List.of(1)))).setup().get();
        assertEquals("lost", ((TextView) row(merge.listView, 0).findViewById(R.id.title)).getText());
        AlbumVideosActivity album = Robolectric.buildActivity(AlbumVideosActivity.class, intent).setup().get();
        assertEquals("2.8 GB", ((TextView) row(album.listView, 1).findViewById(R.id.size1)).getText());
    }
}
