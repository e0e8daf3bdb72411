package com.video.newvideoapp.Classes;

import java.util.ArrayList;

/**
 * A folder of videos, keyed by the media store's bucket id.
 */
public class VideoFolder {
    private String folderId;
    private String folderName;
    private String folderPath;
    private ArrayList<VideoItem> listVideo;

    /**
     * folderId should be unique across folders, because toString returns it for the lookup.
     */
    public VideoFolder(String folderId, String folderName, String folderPath, ArrayList<VideoItem> listVideo) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.listVideo = listVideo;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    /**
     * Returns the stored list, so adding to it grows this folder.
     */
    public ArrayList<VideoItem> getListVideo() {
        return listVideo;
    }

    // The scan looks a known folder up by searching the list's text for the bucket id.
    @Override
    public String toString() {
        return folderId;
    }
}
