/*
 * Reads the two local image files of a CustomInfo as base64 on a background thread and passes the
 * filled info to onImagesEncoded on the main thread.
 */
package com.mimevio.infoacqu.manager;

import android.os.AsyncTask;

import com.mimevio.infoacqu.model.CustomInfo;
import com.tortanix.framework.utils.FileBase64Utils;

/**
 * @description: 将证件图片编码为 base64 的任务
 */
public abstract class CustomInfoEncodeTask extends AsyncTask<Void, Object, CustomInfo> {
    private CustomInfo info;

    public CustomInfoEncodeTask(CustomInfo info) {
        this.info = info;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected CustomInfo doInBackground(Void... params) {
        return encodeImages(params);
    }

    @Override protected void onPostExecute(CustomInfo customInfo) {
        deliverResult(customInfo);
    }

    protected CustomInfo encodeImages(Void... params) {

        // Pairs photo with rightSide and emblem with reverseSide, the same pairing
        // CustomInfoImageTask uses when it decodes these fields back into files.
        info.reverseSide = FileBase64Utils.fileToBase64(info.emblemUrl);
        info.rightSide = FileBase64Utils.fileToBase64(info.photoUrl);

        return info;
    }

    protected void deliverResult(CustomInfo result) {
        // Calls AsyncTask's own onPostExecute, not the override above, before handing the result
        // on.
        super.onPostExecute(result);
        onImagesEncoded(result);
    }

    public abstract void onImagesEncoded(CustomInfo info);
}
