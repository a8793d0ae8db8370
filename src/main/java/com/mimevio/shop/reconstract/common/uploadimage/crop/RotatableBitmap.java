/*
 * Pairs a bitmap with a rotation in degrees so it can be drawn upright. createMatrix builds the
 * transform, and the display width and height swap the bitmap's sides when the rotation is an odd
 * quarter turn. The constructor reduces rotation modulo 360; setRotation stores the value as
 * given.
 */
package com.mimevio.shop.reconstract.common.uploadimage.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 可旋转的bitmap
 */
class RotatableBitmap {

    private int         rotation;

    private Bitmap      bitmap;

    public RotatableBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation % 360;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Moves the bitmap centre to the origin, rotates, then moves it to the centre of the rotated
     * box. For example, a 200x100 bitmap at 90 degrees ends up centred at (50,100) in a 100x200
     * box. With a null bitmap or zero rotation the matrix stays identity.
     */
    public Matrix createMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // 将中心移动到原点，旋转然后再返回
            int cx = bitmap.getWidth() / 2;
            int cy = bitmap.getHeight() / 2;
            matrix.preTranslate(-cx, -cy);
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    public boolean isSideways() {
        // True for 90, 270 and -90, false for 0 and 180; for example 270/90 = 3 and 3 % 2 = 1.
        return (rotation / 90) % 2 != 0;
    }

    public int getDisplayHeight() {
        if (bitmap == null) {
            return 0;
        } else {
            return this.isSideways() ? bitmap.getWidth() : bitmap.getHeight();
        }
    }

    public int getDisplayWidth() {
        if (bitmap == null) {
            return 0;
        } else {
            return this.isSideways() ? bitmap.getHeight() : bitmap.getWidth();
        }
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            // Once cleared, the display sizes return 0 and createMatrix returns identity.
            bitmap = null;
        }
    }

}
