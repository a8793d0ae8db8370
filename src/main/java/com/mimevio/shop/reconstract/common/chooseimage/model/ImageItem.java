/*
 * Holds one image file's path, name and modification time, and treats two items as the same image
 * when their paths match ignoring case.
 */
package com.mimevio.shop.reconstract.common.chooseimage.model;

public class ImageItem {

    public String path;
    public String name;
    public long modifiedTime;

    public ImageItem(String path, String name, long modifiedTime) {
        super();
        this.path = path;
        this.name = name;
        this.modifiedTime = modifiedTime;
    }

    @Override
    public boolean equals(Object obj) {

        try {
            ImageItem other = (ImageItem) obj;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return super.equals(obj);
    }

    /**
     * Folds each character through upper and then lower case, which agrees with how
     * equalsIgnoreCase compares, so "A.JPG" and "a.jpg" hash alike; a null path hashes to 0.
     */
    @Override
    public int hashCode() {
        if (path == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < path.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
        }
        return h;
    }
}
