/*
 * Implements every EasyImage.Callbacks method with an empty body, so picks, cancels and picker
 * errors are all ignored.
 */
package com.tortanix.framework.camera;

import java.io.File;

public class EmptyImageCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePicked(File f, EasyImage.ImageSource source) {

    }

    @Override
    public void onCanceled(EasyImage.ImageSource source) {

    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source) {

    }
}
