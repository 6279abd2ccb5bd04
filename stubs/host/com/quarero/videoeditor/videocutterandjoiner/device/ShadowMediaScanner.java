// Stand-in for the device's media scanner: a Robolectric shadow of MediaScannerConnection.scanFile
// that indexes each file in the media store (or takes it out when the file is gone) and then calls
// the callback, as the device's scanner does.
package com.quarero.videoeditor.videocutterandjoiner.device;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URLConnection;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = index(context, new File(path));
            if (callback != null) {
                // The callback runs here, on the caller's thread, before scanFile returns; the
                // device's scanner scans in the background and calls it later.
                callback.onScanCompleted(path, uri);
            }
        }
    }

    /** Indexes the file: path, title, name, mime type, folder, size, duration, date taken. */
    public static Uri index(Context context, File file) {
        String name = file.getName();
        String mimeType = URLConnection.guessContentTypeFromName(name);
        if (mimeType == null) {
            mimeType = "video/" + name.substring(name.lastIndexOf('.') + 1);
        }
        Uri table = mimeType.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(table, "_data = ?", new String[]{file.getAbsolutePath()});
        if (!file.exists()) {
            return null;
        }
        long duration = Device.durationMs(file);
        Device.registerMediaInfo(context, file, duration);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_display_name", name);
        values.put("mime_type", mimeType);
        values.put("bucket_id", file.getParentFile().getAbsolutePath().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("_size", file.length());
        values.put("duration", duration);
        values.put("datetaken", file.lastModified());
        return resolver.insert(table, values);
    }
}
