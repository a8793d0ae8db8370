package com.tortanix.framework.hybrid.model.params;

import java.util.List;

/**
 * 图片选择器, 上传图片参数, 保存图片参数
 */

public class JImage {

    /**
     * 可以选择图片的数量
     */
    public int count;
    /**
     * 选择的图片原始尺寸; ['orginal', 'compressed']
     */
    public List<String> sizeType;
    /**
     * 选择图片的来源; ['album', 'camera']
     */
    public List<String> sourceType;

    /**
     * 保存图片参数
     */
    public String url;

    /**
     * 上传图片参数
     */
    public String localId;

    /**
     * 保存到文件
     */
    public String message;
}
