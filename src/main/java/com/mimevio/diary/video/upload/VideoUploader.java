package com.mimevio.diary.video.upload;

/**
 * Entry of the video upload cloud service. A video note reaches this app with its server url
 * already set (see PublishDiaryActivity), so the app itself uploads no video file; the cloud
 * service's sign-in is not part of this build and initAuth has nothing to prepare.
 */
public class VideoUploader {

    public static void initAuth() {
    }
}
