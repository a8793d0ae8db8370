/*
 * Holds one image folder for the chooser: name, path, cover image and the images it contains.
 */
package com.mimevio.shop.reconstract.common.chooseimage.model;

import java.util.List;

public class ImageFolder {
    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> items;

    /**
     * Folders match when their paths are equal ignoring case; an argument that is not a folder
     * falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {

        try {
            ImageFolder other = (ImageFolder) obj;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return super.equals(obj);
    }
}
