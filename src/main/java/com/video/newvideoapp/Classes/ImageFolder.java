package com.video.newvideoapp.Classes;

import java.util.ArrayList;

/**
 * A folder of images, keyed by its bucket display name.
 */
public class ImageFolder {
    private String folderName;
    private ArrayList<ImageItem> listImage;

    /**
     * folderName should be unique, since toString returns it for the lookup.
     */
    public ImageFolder(String folderName, ArrayList<ImageItem> listImage) {
        this.folderName = folderName;
        this.listImage = listImage;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Returns the stored list, so callers that add to it change this folder.
     */
    public ArrayList<ImageItem> getListImage() {
        return listImage;
    }

    // The scan looks a known folder up by searching the list's text for the folder name.
    @Override
    public String toString() {
        return folderName;
    }
}
