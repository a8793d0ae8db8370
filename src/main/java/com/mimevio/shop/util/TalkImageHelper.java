/*
 * Handles images sent as chat text. An image URI is wrapped as [img]uri[/img] in the message
 * content, and the URI may end in "#WIDTHxHEIGHT". The helpers wrap and unwrap that content and
 * split the size suffix off the URI. They also compute display sizes that fit the longer side to a
 * target while keeping the aspect ratio.
 */
package com.mimevio.shop.util;

import android.graphics.Bitmap;

import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.IntParser;

public class TalkImageHelper {
    final static String IMAGE_CONTENT_URI_PREFIX = "[img]";
    final static String IMAGE_CONTENT_URI_POSTFIX = "[/img]";

    /**
     * Callers should test this before calling getImageUriFromContent, which assumes both markers
     * are present.
     */
    public static boolean isImageUriBeContent(String content){
        return content != null && content.startsWith(IMAGE_CONTENT_URI_PREFIX) && content.endsWith(IMAGE_CONTENT_URI_POSTFIX);
    }

    /**
     * 带[CSIMScore]标记的消息是客服发来的评分邀请
     */
    public static boolean isScoreRequest(String content) {
        return content != null && content.contains("[CSIMScore]");
    }

    public static String getImageUriFromContent(String content){
        // Takes the text between the first "[img]" and the first "[/img]"; if either marker is
        // missing, substring throws.
        return content == null ? null : content.substring(content.indexOf(IMAGE_CONTENT_URI_PREFIX) + IMAGE_CONTENT_URI_PREFIX.length(),content.indexOf(IMAGE_CONTENT_URI_POSTFIX));
    }

    public static String getContentFromImageUri(String imageUri){
        return IMAGE_CONTENT_URI_PREFIX + imageUri + IMAGE_CONTENT_URI_POSTFIX;
    }

    public static ImageSize getImageSizeFromImageUri(String imageUri) {
        if (imageUri == null) LogUtils.error("imageUri == null");
        int width = 0;
        int height = 0;
        // Example: "a.jpg#400x600" puts i at the '#' and j at the 'x', giving width 400 and height
        // 600. With no '#' after the first character, both stay 0.
        int i = imageUri.lastIndexOf('#');
        if (i > 0) {
            int j = imageUri.lastIndexOf('x');
            if (j <= i) {
                LogUtils.error("The image uri is not correct!");
            } else {
                width = IntParser.toInteger(imageUri.substring(i + 1, j));
                height = IntParser.toInteger(imageUri.substring(j + 1));
            }
        }
        return new ImageSize(width, height);
    }

    public static ImageSize getScaledImageSize(Bitmap bmp, int scaleTo){
        return getZoomInSize(bmp.getWidth(), bmp.getHeight(), scaleTo);
    }

    public static ImageSize getZoomInSize(int oriWidth, int oriHeight, int scaleTo){
        int newWidth;
        int newHeight;
        int maxSize = Math.max(oriWidth, oriHeight);
        float toSize = scaleTo;
        // Only shrinks: 800x600 with scaleTo 400 gives 400x300, while an image already within
        // scaleTo is returned unchanged; when both sides are equal, the else branch is taken.
        if(maxSize > scaleTo){
            if (oriWidth > oriHeight){
                newWidth = scaleTo;
                newHeight = Math.round(oriHeight * (toSize / oriWidth));
            } else{
                newHeight = scaleTo;
                newWidth = Math.round(oriWidth * (toSize / oriHeight));
            }
        } else {
            newWidth = oriWidth;
            newHeight = oriHeight;
        }
        return new ImageSize(newWidth, newHeight);
    }

    public static ImageSize getZoomInOrOutSize(int oriWidth, int oriHeight, int scaleTo){
        float toSize = scaleTo;
        // Missing dimensions fall back to a 400x600 portrait shape. Unlike getZoomInSize this also
        // enlarges, so 200x100 with scaleTo 400 becomes 400x200.
        if(oriWidth == 0 || oriHeight == 0){
            oriWidth = 400;
            oriHeight = 600;
        }
        int newWidth;
        int newHeight;
        if(oriWidth > oriHeight){
            newWidth = scaleTo ;
            newHeight = Math.round(oriHeight * (toSize / oriWidth));
        } else {
            newHeight = scaleTo;
            newWidth = Math.round(oriWidth * (toSize / oriHeight));
        }

        return new ImageSize(newWidth, newHeight);
    }

    public static String getPureImageUri(String fullImageUri) {
        String pureUri = null;
        if (fullImageUri != null) {
            int i = fullImageUri.lastIndexOf('#');
            // Strips the size suffix after the last '#'; a '#' at index 0 is ignored and the input
            // is returned whole.
            if (i > 0) {
                pureUri = fullImageUri.substring(0, i);
            } else {
                pureUri = fullImageUri;
            }
        }
        return pureUri;
    }

    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
