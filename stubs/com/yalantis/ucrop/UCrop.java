// Stand-in for com.yalantis.ucrop.UCrop (with its Options) in the form the code calls: the code was
// built against a ProGuard-renamed UCrop whose Options setters are a/b/c/d/e, which no published uCrop
// has. It builds the same intent as the served uCrop 2.2.0 and starts that AAR's UCropActivity.
// Options mapping, read from the callers: a(int) compression quality, a(boolean) free-style crop,
// b(int) the side of the card being cropped (kept in the bundle), c(int) status bar colour,
// d(int) toolbar widget colour, e(int) toolbar colour.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    private static final String PREFIX = "com.yalantis.ucrop.";
    public static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + "AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + "AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + "MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + "MaxSizeY";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptions = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptions.putParcelable(EXTRA_INPUT_URI, source);
        cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        cropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptions.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        cropIntent.putExtras(cropOptions);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        public void a(int quality) {
            bundle.putInt(PREFIX + "CompressionQuality", quality);
        }

        public void a(boolean freeStyle) {
            bundle.putBoolean(PREFIX + "FreeStyleCrop", freeStyle);
        }

        public void b(int side) {
            bundle.putInt(PREFIX + "CardSide", side);
        }

        public void c(int color) {
            bundle.putInt(PREFIX + "StatusBarColor", color);
        }

        public void d(int color) {
            bundle.putInt(PREFIX + "UcropToolbarWidgetColor", color);
        }

        public void e(int color) {
            bundle.putInt(PREFIX + "ToolbarColor", color);
        }
    }
}
