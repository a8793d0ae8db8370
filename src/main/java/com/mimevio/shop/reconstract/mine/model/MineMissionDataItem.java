/*
 * Carries mission progress: completions out of the total, a ratio and a tip text, held in a
 * ProgressInfo object.
 */
package com.mimevio.shop.reconstract.mine.model;

import java.io.Serializable;

public class MineMissionDataItem implements Serializable {

    public ProgressInfo ProgressInfo;

    public class ProgressInfo {
        public int CompleteCount;// 完成任务的次数
        public int TotalCount;// 任务总次数
        public int Ratio;// 完成率
        public String TipContent;// 提示内容
    }

}
