/*
 * A mutable bean filled through its setters from one entry of the list, with every value kept as a
 * String. Nothing here parses the upload time or the duration or checks the URLs, so each value
 * stays exactly as the list gave it.
 */
package com.galnonia.englishpoems.models;

/** A video of the remote videos list (NAME, TITLE, URL, THUMBNAIL, SUB_URL, UPLOADED_ON, DURATION). */
public class VideoItem {
    private String videoName;
    private String title;
    private String url;
    private String thumbnail;
    private String subscribeUrl;
    /**
     * A string, not a date, so any comparison on it is textual rather than by time.
     */
    private String uploadDateTime;
    private String durationTime;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSubscribeUrl() {
        return subscribeUrl;
    }

    public void setSubscribeUrl(String subscribeUrl) {
        this.subscribeUrl = subscribeUrl;
    }

    public String getUploadDateTime() {
        return uploadDateTime;
    }

    public void setUploadDateTime(String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }
}
