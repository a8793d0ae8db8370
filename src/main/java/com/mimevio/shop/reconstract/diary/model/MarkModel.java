/*
 * Response model extending NewBaseResult that carries label picture names and a version string.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * 贴标
 */
public class MarkModel extends NewBaseResult{

    public List<PicModel> LabelPics;
    public String Version;

    public static class PicModel{
        public String PicName;
    }
}
