package com.mimevio.diary.model;

import java.io.Serializable;

/**
 * A sticker picture, by its uri (assets:// or file://).
 */
public class WaterMark implements Serializable {
    private String uri;

    public WaterMark(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
