/*
 * Immutable record of one MediaStore video row, copied from the cursor's current position in the
 * constructor; the cursor must already be on a row. Adapters read its title, size and duration to
 * fill list rows.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;

public class VideoInfo {

    private final String title;
    private final String path;
    private final String mimeType;
    private final long duration;
    private final int id;
    private final long size;

    public VideoInfo(Cursor cursor, Context context) {
        // The title is the display name, meaning the file name, not the TITLE column.
        // getColumnIndexOrThrow throws IllegalArgumentException when that column isn't in the
        // projection.
        this.title = cursor.getString(cursor
                .getColumnIndexOrThrow(Media.DISPLAY_NAME));
        // getColumnIndex returns -1 for a column that isn't in the projection; reading index -1
        // then fails in the cursor.
        this.path = cursor.getString(cursor
                .getColumnIndex(Media.DATA));
        this.mimeType = cursor.getString(cursor
                .getColumnIndex(Media.MIME_TYPE));
        // In milliseconds, as MediaStore stores it.
        this.duration = cursor.getLong(cursor
                .getColumnIndex(Media.DURATION));
        this.id = cursor.getInt(cursor
                .getColumnIndex(Media._ID));
        // Size is read as a long, so files over 2 GB keep their size.
        this.size = cursor.getLong(cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        // Size isn't part of the text.
        return "Movie [title=" + title + ", moviePath=" + path + ", mimeType="
                + mimeType + ", duration=" + duration + ", id=" + id + "]";
    }
}
