/*
 * Stores one media item's count, path, title, date and bucket id in plain fields. Numbers start at
 * 0 and strings at null until they are set, and no setter checks its argument. Like bucketId,
 * dateTaken is only written and never returned by this class.
 */
package com.quarero.videoeditor.videocutterandjoiner;

/**
 * Plain holder for one media item; bucketId has a setter only.
 */
public class MediaEntry {
    private int videoCount;
    private String videoPath;
    private String title;
    private String dateTaken;
    private long bucketId;

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
