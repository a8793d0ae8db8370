package com.mimevio.diary.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One picture (or video) of the gallery, by its file path; timeFlag records when it was checked.
 */
public class PhotoItem implements Serializable {
    private String imageUri;
    private boolean checked;
    private long duration;
    public long date;
    public long size;
    public long timeFlag;
    public boolean isCover;

    public PhotoItem(String imageUri) {
        this.imageUri = imageUri;
    }

    public PhotoItem(String imageUri, long date) {
        this.imageUri = imageUri;
        this.date = date;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isVideo() {
        String path = imageUri == null ? "" : imageUri.toLowerCase(Locale.US);
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mov");
    }

    /** Duration in milliseconds shown as m:ss. */
    public String getFormatDuration() {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
