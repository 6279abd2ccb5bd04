package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class BucketVideosTest extends AppTestBase {

    @Test
    public void eachScreenListsTheVideosOfItsBucketOnly() {
        File trip = new File(storage, "Trip");
        File beach = clip(trip, "beach.mp4", "yellow", 2);
        clip(trip, "hills.mp4", "green", 1);
        clip(new File(storage, "Work"), "talk.mp4", "gray", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumVideosActivity.class).putExtra("Bucket name", "Trip");

        for (Class<? extends AlbumVideosActivity> screen : new Class[]{AlbumVideosActivity.class, FolderVideosActivity.class}) {
            AlbumVideosActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
            row(activity.listView, 1);
            assertEquals(2, activity.listView.getAdapter().getCount());
            Set<String> titles = new HashSet<>();
            for (int i = 0; i < 2; i++) {
                View row = row(activity.listView, i);
                String title = ((TextView) row.findViewById(R.id.textView1)).getText().toString();
                titles.add(title);
                if (title.equals("beach.mp4")) {
                    assertEquals(VideoListActivity.formatFileSize(beach.length()), ((TextView) row.findViewById(R.id.size1)).getText());
                    assertEquals("00:00:02", ((TextView) row.findViewById(R.id.textView2)).getText());
                }
            }
            assertEquals(Set.of("beach.mp4", "hills.mp4"), titles);
        }
    }
}
