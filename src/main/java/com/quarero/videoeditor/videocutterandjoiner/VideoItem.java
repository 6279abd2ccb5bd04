/*
 * Holds one video row read from a MediaStore cursor. The title, file path, size, MIME type,
 * duration and id are copied once in the constructor and never change. The thumbnail starts null
 * and is set later.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class VideoItem {

    private final String title;
    private final int id;
    private final String path;
    private Bitmap thumbnail;
    private final String mimeType;
    private final long duration;
    private final long size;


    /**
     * The cursor must already be on a row; each value is read from that current row only.
     */
    public VideoItem(Cursor cursor, Context context) {
        super();
        this.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        this.path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        this.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
        this.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        // Duration and size are the raw MediaStore values: duration in milliseconds and size in
        // bytes.
        this.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        this.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
    }

    public String getTitle() {
        return title;
    }


    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }




    @Override
    public String toString() {
        // Lists the title, path, MIME type, duration and id; size and thumbnail are left out.
        return "Movie [title=" + title + ", moviePath=" + path + ", mimeType="
                + mimeType + ", duration=" + duration + ", id=" + id + "]";
    }

}
