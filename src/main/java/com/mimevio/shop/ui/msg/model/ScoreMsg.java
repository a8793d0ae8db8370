package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

/**
 * 评分
 */
public class ScoreMsg implements Serializable {
    /**
     * Field names double as the JSON keys.
     */
    public String UserId;
    public String SessionNumber;
    public String MessageId;
    public int Score;
}
