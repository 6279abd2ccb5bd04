package com.quarero.videoeditor.videocutterandjoiner;

/**
 * The videos of the bucket named by the "Bucket name" extra, loaded with LoadFolderVideosTask.
 */
public class FolderVideosActivity extends AlbumVideosActivity {

    /**
     * Same screen as AlbumVideosActivity. Only the loading task differs.
     */
    @Override
    void loadVideos() {
        new LoadFolderVideosTask(this).execute();
    }
}
