/*
 * Serializable list of operation entries. Each entry exposes its type, link, title, share link and
 * picture through IHomeJumpDispatch, in the same way as the banner entries.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.callback.IHomeJumpDispatch;

import java.io.Serializable;
import java.util.List;

public class HomeOperationEntity implements Serializable {
    public List<OperationListEntity> list;

    /**
     * Returns each entry's int id as a string, in list order; for example, ids 5 and 9 give
     * {"5","9"}. A null or empty list gives null, not an empty array, so callers must check for
     * null.
     */
    public String[] getAllOperationIds() {

        String[] result = null;
        if (null != list && !list.isEmpty()) {
            result = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = String.valueOf(list.get(i).id);
            }
        }
        return result;
    }

    /**
     * This class is static nested, so it can be created and serialized without an enclosing
     * HomeOperationEntity.
     */
    public static class OperationListEntity implements IHomeJumpDispatch, Serializable {
        public int id;
        public int type;
        public String pic;
        public String title;
        public String sharelink;
        public String href;
        public String name;

        public int getDrawable(int index) {
            int resId = 0;
            switch (index) {
            }
            return resId;
        }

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

        @Override
        public String getPicUrl() {
            return pic;
        }


    }
}
