package com.quarero.videoeditor.videocutterandjoiner;

/**
 * Plain holder for one media item; position has a setter only.
 */
public class MediaEntry {
    private int sortOrder;
    private String outputPath;
    private String title;
    private String filePath;
    private long position;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPosition(long pos) {
        this.position = pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
}
