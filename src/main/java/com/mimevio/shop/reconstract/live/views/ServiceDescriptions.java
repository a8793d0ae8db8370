/*
 * Maps integer codes to fixed Chinese description texts for buyers, one method for logistics type
 * and one for return policy. Both are stateless static switch lookups, and any code without a
 * matching case falls through to the initial empty string.
 */
package com.mimevio.shop.reconstract.live.views;

/**
 * ServiceDescriptions   存放服务的描述文本
 */
public class ServiceDescriptions {


    /**
     * 根据物流类型返回对应的物流描述
     */
    public static String getLogisticsDescription(int type) {
        String description = "";
        switch (type) {
            // Type 1 yields an empty string, the same result as an unmatched code such as 0 or 8,
            // so callers cannot tell these apart by the return value.
            case 1:
                description = "";
                break;
            case 2:
                description = "由第三方国际物流公司进行承运，从海外" +
                        "直接运输并入境清关后完成境内配送。";
                break;
            case 3:
                description = "由示例商城官方物流示例速运进行承运，从" +
                        "海外直接运输并入境清关后完成境内配送。";
                break;
            case 4:
                description = "由示例商城认证过的买手自行设立境内保税仓库" +
                        "（受海关监管）进行仓储、清关、发货，并由海" +
                        "关认证的国内快递公司完成配送。";
                break;
            case 5:
                description = "买手委托官方示例速运境内保税仓库（受海关监" +
                        "管）进行仓储、清关、发货、并由海关认证的国" +
                        "内快递公司完成配送。";
                break;
            case 6:
                description = "由示例商城官方认证的第三方国际物流公司进行承" +
                        "运，从海外直接运输并入境清关后完成境内配送。";
                break;
            // Type 7 is the only logistics text that describes splitting parcels in the country
            // and shipping stock ahead of the order.
            case 7:
                description = "由第三方国际物流公司进行承运并配送至国内，" +
                        "再由买手在国内分包后通过国内快递完成境内" +
                        "配送；为提升收货时效，部分商品会提前运输" +
                        "至国内备货，买家下单后买手从国内直接发货" +
                        "，买家仍可通过国际段物流信息追查商品从海" +
                        "外进入到国内的时间。";
                break;
        }
        return description;
    }

    /**
     * 根据退货政策返回对应的退货描述
     */
    public static String getReturnPolicyDescription(int type){
        String description="";

        // Cases appear as 3, 1, 2, but the order has no effect because each ends in break; for
        // example, type 2 returns the seven-day no-reason text.
        switch (type){

            case 3:
                description = "商品不支持七天无理由退货。";
                break;
            case 1:
                // The embedded newline splits the text into two lines when it is shown in a
                // multi-line TextView.
                description = "自买家收到商品之日起15天内出现质量问题（含15天），且与买手协商无果的情况下，可申请示例客服介入，发起退货。\n退货时，商品支持直接寄回国内的退货仓。";
                break;
            case 2:
                description = "自买家收到商品之日起7天内（含7天），在保证商品外包装完好无损，商品本身无破损，无污渍，无使用痕迹，不影响二次售卖的前提下，支持无理由退货。\n退货时，商品支持直接寄回国内的退货仓。";
                break;
        }
        return description;
    }
}
