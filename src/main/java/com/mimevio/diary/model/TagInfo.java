package com.mimevio.diary.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * @Sample {“Imgurl": "图片",”TagImage“ :[ { ”XPoint“: ””,"YPoint": "","FirstPointX": 横坐标起始点(非贴纸默认0),"Tags“:[{ "TagVal": "标签", "TagValId": "标签Id", "ImageTagType": 0 //标签体对应的编号 0自定义标签 1商品标签 }] } }
 */
public class TagInfo implements Serializable {


    //0点 0-300dp
    public float XPoint;
    //1点0-300dp
    public float YPoint;
    //2点
    public float firstPointX;
    //贴纸类型
    public int ImageTagStyle = 1;

//    ImageTagStyle  贴纸的样式
//    0 标记
//    1.背景框 + 蚁筛版
//    2.背景框 + 迷你版
//    3.背景透明 + 蚁筛版
//    4.背景透明 + 迷你版

    public List<Tag> Tags = new LinkedList<>();
}
