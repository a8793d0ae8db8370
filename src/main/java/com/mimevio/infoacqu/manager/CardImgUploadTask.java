/*
 * Decodes one card image from base64 to a local file on a background thread, then hands the
 * updated model to onCardImgReady on the main thread.
 */
package com.mimevio.infoacqu.manager;

import android.os.AsyncTask;

import com.mimevio.infoacqu.model.CardImgModel;
import com.tortanix.framework.utils.FileBase64Utils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.StringUtils;

public abstract class CardImgUploadTask extends AsyncTask {

    private CardImgModel cardImg;

    public CardImgUploadTask(CardImgModel cardImg) {
        this.cardImg = cardImg;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // 将 base64 图片保存为本地文件
        if (StringUtils.isEmpty(cardImg.img)) {
            // An empty image gives an empty path rather than a file, so readers must test
            // localPath for emptiness before loading it.
            cardImg.localPath = "";
        } else {
            // Each call writes a new file, named by FileHelper.createFileName, inside
            // FileHelper.getDirPath.
            cardImg.localPath = FileBase64Utils
                    .base64ToFilePath(cardImg.img, FileHelper.getDirPath() + FileHelper.createFileName());
        }

        return cardImg;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The raw AsyncTask passes Object, so this cast relies on doInBackground returning
        // cardImg.
        onCardImgReady((CardImgModel) o);
    }

    public abstract void onCardImgReady(CardImgModel model);

}
