/*
 * Declares picture upload for several features: one overload sends a single Bitmap and reports the
 * resulting URL to an UploadListener, the other sends a list of file paths and reports progress,
 * errors and completion to an UploadAllListener. Both also take a key and a string map. The type
 * codes run 0 to 6 but are declared out of numeric order.
 */
package com.mimevio.shop.services;

import android.graphics.Bitmap;

import com.momock.service.IService;

import java.util.List;
import java.util.Map;

/**
 * 图片上传接口，不同的模块可能会使用到上传图片的操作
 *
 */
public interface IUploadService extends IService{

    //默认上传类型
    public final static int UPLOAD_TYPE_DEFAULT = 0;
    //创建直播
    public final static int UPLOAD_TYPE_CREATE_LIVE = 1;
    //订单晒单
    public final static int UPLOAD_TYPE_CREATE_NEWS = 2;
    //晒单
    public final static int UPLOAD_TYPE_CREATE_SHOW = 6;
    //上传商品图片
    public final static int UPLOAD_TYPE_PRODUCT_PIC = 3;
    //上传头像
    public final static int UPLOAD_TYPE_MY_LOGO = 4;
    //跟买消息
    public final static int UPLOAD_TYPE_CONVERSATION = 5;


    /**
     * 上传图片,用于上传单张图片
     * @param bitmap 图片
     * @param listener 上传回调
     */
    void doUpload(final String key, final Map<String, String> values, final Bitmap bitmap, final UploadListener listener);

    /**
     * 上传多张图片,用于上传多张图片
     * @param files 图片路径列表
     * @param listener 上传回调
     */
    void doUpload(final String key, final Map<String, String> values, final List<String> files, final UploadAllListener listener);

    /**
     * 上传图片回调接口
     *
     */
    interface UploadListener {

        void onCompleted(String url);
    }

    /**
     * 多张图片回调接口
     *
     */
    interface UploadAllListener {

        /**
         * Receives paths and messages as two separate lists; nothing in the type pairs them by
         * index.
         */
        void onError(List<String> paths, List<String> errorMsgs);

        void onCompeled(List<String> paths);

        void onProgress(int count);
    }
}
