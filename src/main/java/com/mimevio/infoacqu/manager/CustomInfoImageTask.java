/*
 * Turns the base64 image fields of a list of CustomInfo items into local files on a background
 * thread, then hands the same list to onImagesReady on the main thread. The items are changed in
 * place: photoUrl and emblemUrl end up holding either a file path or an empty string.
 */
package com.mimevio.infoacqu.manager;

import android.os.AsyncTask;

import com.mimevio.infoacqu.model.CustomInfo;
import com.tortanix.framework.utils.FileBase64Utils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.StringUtils;

import java.util.List;

public abstract class CustomInfoImageTask extends AsyncTask<Void, Object, List<CustomInfo>> {

    private List<CustomInfo> infos;

    public CustomInfoImageTask(List<CustomInfo> items) {
        this.infos = items;
    }

    @Override
    protected List<CustomInfo> doInBackground(Void... params) {
        return processImages(params);
    }

    @Override
    protected void onPostExecute(List<CustomInfo> customInfos) {
        deliverResult(customInfos);
    }

    // 解码 base64 图片，保存为本地文件
    protected List<CustomInfo> processImages(Void... voids) {
        for (CustomInfo info : infos) {
            // An empty rightSide clears photoUrl, so the adapter then shows its placeholder
            // instead of an image.
            if (StringUtils.isEmpty(info.rightSide)) {// 没有正面照片 不需要解码
                info.photoUrl = "";
            } else {
                // Each decoded image goes to a new file named by FileHelper.createFileName inside
                // FileHelper.getDirPath.
                info.photoUrl = (FileBase64Utils
                        .base64ToFilePath(info.rightSide, FileHelper.getDirPath() + FileHelper.createFileName()));
            }

            if (StringUtils.isEmpty(info.reverseSide)) {// 没有背面照片 不需要解码
                info.emblemUrl = "";
            } else {
                info.emblemUrl = FileBase64Utils
                        .base64ToFilePath(info.reverseSide, FileHelper.getDirPath() + FileHelper.createFileName());
            }

        }

        // Returns the list given to the constructor, not a new one.
        return infos;
    }

    protected void deliverResult(List<CustomInfo> customInfos) {
        super.onPostExecute(customInfos);
        onImagesReady(customInfos);
    }

    public abstract void onImagesReady(List<CustomInfo> infos);
}
