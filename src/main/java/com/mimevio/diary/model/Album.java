package com.mimevio.diary.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One photo folder of the gallery (or the combined "all photos" album); two albums are equal when
 * they stand for the same folder.
 */
public class Album implements Serializable {
    private String title;
    private String albumUri;
    private List<PhotoItem> photos = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlbumUri(String albumUri) {
        this.albumUri = albumUri;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Album && TextUtils.equals(albumUri, ((Album) o).albumUri);
    }

    @Override
    public int hashCode() {
        return albumUri == null ? 0 : albumUri.hashCode();
    }
}
