package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

/**
 *
 * 聊天模块
 *
 */
public class EvaluateModel implements Serializable {

    // 分数
    public int Score = 0;

    // 结果
    public boolean AddScoreResult;
}
