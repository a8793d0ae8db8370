/*
 * Holds home diary data: a group with the next update time and a list of themed entries, each
 * listing single diary items and recording its display position through PosInViewAware.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 首页笔记数据model
 */
public class HomeDiaryDataItem extends NewBaseResult {
    /* 首页笔记数据实体 */
    public HomeDiaryEntityGroup diary;

    public static class HomeDiaryEntityGroup {

        public List<HomeDiaryEntity> items;
        public long nextupdatetime;

    }

    /**
     * setPosInView stores the index and getPosInViewStr returns it as decimal text, for example 3
     * gives "3"; before any call the value is 0.
     */
    public static class HomeDiaryEntity implements PosInViewAware {
        public boolean follow;// 是否已关注大V
        public String theme;// 笔记主题
        public int diarys;// 笔记数
        public int users;// 总共参与人数
        public List<HomeDiarySingleEntity> list;// 单个笔记内部主题
        public String id;
        public int posInView; // position in view

        @Override
        public void setPosInView(int posInView) {
            this.posInView = posInView;
        }

        public int getPosInView() {
            return this.posInView;
        }

        public String getPosInViewStr() {
            return String.valueOf(posInView);
        }

        /**
         * Declared as a non-static inner class, so constructing one directly in Java needs an
         * enclosing HomeDiaryEntity.
         */
        public class HomeDiarySingleEntity {
            public int id;// 主题id
            public String pic;// 笔记图片
            public String href;// 主题笔记跳转地址
            public String content;// 主题笔记内容
        }
    }

}
