package com.video.newvideoapp.Classes;

/**
 * One image from the media scan. An item with a null path is a date header.
 */
public class ImageItem {
    private String imagePath;
    private String dateTaken;

    /**
     * Both fields start null, so an item built this way reads as a date header until a path is
     * set.
     */
    public ImageItem() {
    }

    public ImageItem(String imagePath, String dateTaken) {
        this.imagePath = imagePath;
        this.dateTaken = dateTaken;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }
}
