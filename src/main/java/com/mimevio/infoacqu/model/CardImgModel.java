package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.model.CustomsBase;

import java.io.Serializable;

/**
 * 获取图片上传路径返回实体
 */
public class CardImgModel extends CustomsBase implements Serializable {

    /**
     * 图片路径
     */
    public String img;

    /**
     * 图片本地路径
     */
    public String localPath;

    /**
     * 图片宽
     */
    public int width;

    /**
     * 图片高
     */
    public int height;

}
