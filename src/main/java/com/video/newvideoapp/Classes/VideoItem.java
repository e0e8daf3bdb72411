/*
 * Holds one video's name, path, date taken, size and duration as strings, plus a selection flag
 * that can only be set. It implements Serializable, so an instance can be put into an Intent or
 * Bundle as a serializable extra. The empty constructor leaves every string null and the flag
 * false, so callers fill only the fields they need.
 */
package com.video.newvideoapp.Classes;

import java.io.Serializable;

/**
 * One video from the media scan. A row with only the date set is a date header.
 */
public class VideoItem implements Serializable {
    private String videoName;
    private String videoPath;
    private String dateTaken;
    /**
     * Size and duration are strings, so sorting or arithmetic on them needs parsing first.
     */
    private String size;
    private String duration;
    /**
     * The setter is its only accessor; it starts false unless the full constructor passes true.
     */
    private boolean selected;

    public VideoItem() {
    }

    public VideoItem(String videoName, String videoPath, String dateTaken, String size, String duration, boolean selected) {
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.dateTaken = dateTaken;
        this.size = size;
        this.duration = duration;
        this.selected = selected;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
