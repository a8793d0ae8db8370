/*
 * Holds the home tab list; each tab carries its name, page id, images, url, module and show types
 * and a module list. getOverseaRequestList turns that module list into adapter type codes through
 * OverseaViewType.getOverseaFragmentAdapterType, ending with the discount-goods code 3 whenever
 * the list is present.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class HomeTabDataItem extends NewBaseResult {
    public List<HomeTabEntity> tabs;

    public static class HomeTabEntity implements Serializable {

        public String navName;

        /**
         * 默认服务端会传过来,如果这个客户端不认识的话,则标签全部放在首页 一般为首页
         */
        public String pageId;

        public String image;
        public String selectedImage;
        public String url;

        public boolean isStartUp;

        public int imageWidth;
        public int imageHeight;
        public int moduleType;//标签页：0，H5页：1，banner页：2

        public int showType;//为1的时候是直接显示图片地址, 为2的时候直接请求该地址显示网页

        public List<OverseaViewType> moduleList;

        // 全球购客户端所需要的请求列表
        public int[] getOverseaRequestList() {
            // The array is one slot longer than moduleList: modules map in order and the last slot
            // is OVERSEA_DISCOUNT_GOODS. Example: moduleIds 1 and 3 give {5, 7, 3}, an empty list
            // gives {3} and a null list gives an empty array; unknown ids stay in the array as -1.
            int[] overseaRequsetList;
            if (moduleList != null) {
                overseaRequsetList = new int[moduleList.size() + 1];
                for (int i = 0; i < moduleList.size(); i++) {
                    overseaRequsetList[i] = moduleList.get(i).getOverseaFragmentAdapterType();
                }
                overseaRequsetList[overseaRequsetList.length - 1] = OverseaViewType.OVERSEA_DISCOUNT_GOODS;
            } else {
                overseaRequsetList = new int[0];
            }
            return overseaRequsetList;
        }
    }


    public static class OverseaViewType implements Serializable {

        //        1:singleBig + banner
        //        2:two + banner
        //        3：mulit + banner
        //        4：single(no pic, jump link） + mulit + banner
        //        5：mulit(2,2,1,2,1)
        //        6：直播列表(实时、回放）
        //        7：数字排名

        public static final int OVERSEA_BANNER = 1;
        public static final int OVERSEA_TWO_BANNER = 2;
        public static final int OVERSEA_DISCOUNT_GOODS = 3;
        public static final int OVERSEA_LIMITED_GOODS = 4;
        public static final int OVERSEA_ITEM = 5;
        public static final int OVERSEA_OPERATION = 6;
        public static final int OVERSEA_HOT_BRAND = 7;
        public int moduleId;

        // 模块id对应的适配器类型，未知模块为-1
        public int getOverseaFragmentAdapterType() {
            // Maps module ids to adapter codes: 1 to 5, 2 to 9, 3 to 7, 4 to 6, 5 to 0, 6 to 8, 7
            // to 10, any other id to -1; codes 0, 8, 9 and 10 have no constant in this class.
            switch (moduleId) {
                case 1:
                    return OVERSEA_ITEM;
                case 2:
                    return 9;
                case 3:
                    return OVERSEA_HOT_BRAND;
                case 4:
                    return OVERSEA_OPERATION;
                case 5:
                    return 0;
                case 6:
                    return 8;
                case 7:
                    return 10;
                default:
                    return -1;
            }
        }

    }

}
