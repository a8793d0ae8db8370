/*
 * Reads the home-page A/B experiment values once, when the shared instance is built, and keeps
 * them for later queries. Three switches are stored as strings and count as on only when equal to
 * "yes". A JSON array of module ids is validated, mapped to view types through ViewTypeMap, and
 * kept as the view sequence, together with a visible count and a special flag taken from it.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.nhome.model.ViewTypeMap;
import com.tortanix.tracker.abtest.AbService;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页AB-test 配置实体
 */
public class HomeAbConfig {

    private static HomeAbConfig instance;

    //ab配置项
    private String picTxtParam;
    private String guideParam;
    private String detailParam;
    private int viewSequence[];

    /**
     * 最大可视数量
     */
    private int visibleCount = 4;
    /**
     * Set to 1 once any id maps to view type 17; the banner request sends this value as its test
     * version.
     */
    private int specialFlag = 0; //视图序列中出现类型17时为1
    private HomeAbConfig() {
        // ab-test 配置,关于图文推荐的商品
        picTxtParam = AbService.getExperimentParam("android_prod_pictxt_ab", "show_pictxt", "yes");
        //如果配置有误,也默认提供常规配置
        guideParam = AbService.getExperimentParam("android_guide_v3", "hasguide", "yes");
        //详情页
        detailParam = AbService.getExperimentParam("android_category_detail_ab", "showdetail", "yes");
        // Passed to the sequence lookup, and also used whenever the configured value fails
        // validation.
        String defaultSeq = "[1001,1005,1014,1017,1015,1008,1016,1004,1010]";
        String viewSeq = AbService.getExperimentParam("android_apphomepage_v4", "viewsequence", defaultSeq);
        //配置不是合法的整数数组时,使用默认视图队列
        try {
            // A value that is not a JSON array, or any entry that is not an integer, throws here,
            // so the whole default is used rather than a partly valid list.
            JSONArray check = new JSONArray(viewSeq);
            for (int i = 0; i < check.length(); i++) {
                check.getInt(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            viewSeq = defaultSeq;
        }
        //解析出不同组的视图队列

        try {
            JSONArray array = new JSONArray(viewSeq);
            // Ids that map to -1 or 0 are skipped and leave 0 in their slot, so the array always
            // has one slot per id.
            viewSequence = new int[array.length()];
            int typeId;
            int className;
            for (int i = 0; i < array.length(); i++) {
                typeId = array.getInt(i);
                className = ViewTypeMap.getInstance().getViewType(typeId);
                if (className == 17) {
                    specialFlag = 1;
                }
                if (className == -1 || className == 0) {
                    continue;
                } else {
                    viewSequence[i] = className;
                }

                // View types 1 and 2 inside the window widen it by one, and later indexes are
                // checked against the new limit. For mapped types [1, 5, 2, ...], visibleCount
                // goes from 4 to 5 at i=0 and to 6 at i=2.
                if (i < visibleCount) {
                    if (viewSequence[i] == 0 || viewSequence[i] == 2 || viewSequence[i] == 1) {
                        visibleCount = visibleCount + 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the first call and returned afterwards, so experiment values read at that point are
     * never read again.
     */
    public static HomeAbConfig getInstance() {
        if (instance == null) {
            instance = new HomeAbConfig();
        }
        return instance;
    }

    /**
     * 获取模块 上层封装
     *
     * @return 模块序列
     */
    public int[] getViewSequence() {
        return viewSequence;
    }

    /**
     * 获取最大可视计数
     *
     * @return 最大可视计数
     */
    public int getVisibleCount() {
        return visibleCount;
    }


    /**
     * 是否显示引导
     *
     * @return 是否显示引导
     */
    public boolean isGuideShown() {
        return guideParam.equals("yes");
    }

    /**
     * 是否引入图文联邦商品处理
     *
     * @return 是否引入图文联邦商品
     */
    public boolean isPicTxtShown() {
        return picTxtParam.equals("yes");
    }

    /**
     * 是否显示详情页
     *
     * @return 是否显示详情页
     */
    public boolean isDetailShown() {
        return detailParam.equals("yes");
    }

    /**
     * 是否显示当前页面的特殊功能
     * @return 特殊标记
     */
    public int getSpecialFlag() {
        return specialFlag;
    }
}
