/*
 * Holds home operation entries in a Serializable wrapper; getAllOperationIds turns entry ids into
 * strings, and each entry exposes its link fields through ActivityLinkItem.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 运营数据item
 */
public class HomeOperationDataItem extends NewBaseResult {

    public HomeOperationEntity operation;

    public static class HomeOperationEntity implements Serializable {
        public List<OperationListEntity> list;

        /**
         * Returns null, not an empty array, when list is null or empty; otherwise one string per
         * entry in list order, so ids 7 and 12 give {"7", "12"}. A null entry inside list throws
         * NullPointerException.
         */
        public String[] getAllOperationIds() {
            String[] ids = null;
            if (list != null && !list.isEmpty()) {
                ids = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ids[i] = String.valueOf(list.get(i).id);
                }
            }
            return ids;
        }

        /**
         * getTitle returns title, not name; name and id have no getter and are read as public
         * fields.
         */
        public static class OperationListEntity implements ActivityLinkItem {

            @Override
            public int getType() {
                return type;
            }

            @Override
            public String getHref() {
                return href;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getShareLink() {
                return sharelink;
            }

            public String getPicUrl() {
                return pic;
            }

            public int id;


            /**
             * 0表示原生分会场活动。其他值表示跳转到外链。
             */
            public int type;

            /**
             * 如果type不为0, 则此参数表示外链。
             */
            public String href;

            /**
             * 活动名称
             */
            public String name;

            /**
             * 活动标题
             */
            public String title;

            /**
             * 分享链接
             */
            public String sharelink;

            /**
             * 外链图片
             */
            public String pic;

            public int getDrawable(int index) {
                int drawable = 0;
                switch (index) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;

                    default:
                        break;
                }

                return drawable;
            }
        }
    }
}
