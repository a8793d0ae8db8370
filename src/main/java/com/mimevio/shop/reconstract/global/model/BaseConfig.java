/*
 * Holds app configuration parsed from JSON by Gson; each @SerializedName gives the key a field is
 * read from, so field names often differ from keys (HostAddress fills baseUrl, MarketImageUrl
 * fills redPacketUrl). Nested objects map to BaseTip and BaseConfigDataItem.LaunchConfig, lists to
 * String and ConfigItem.OnlineUserInfo. There is no logic: callers read the public fields
 * directly, and a key missing from the JSON leaves the field at its Java default or initializer.
 */
package com.mimevio.shop.reconstract.global.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.reconstract.settings.model.BaseConfigDataItem;

import java.util.List;

public class BaseConfig {

    @SerializedName("Dnspod")
    public String Dnspod;

    /** 关于我们地址 */
    @SerializedName("AboutUrl")
    public String AboutUrl;

    /** 申请退款需要填写的详情页 */
    @SerializedName("RefundDetailUrl")
    public String RefundDetailUrl;

    @SerializedName("HelpUrl")
    public String HelpUrl;

    @SerializedName("SocialTaskUrl")
    public String SocialTaskUrl;

    @SerializedName("MyTaskUrl")
    public String MyTaskUrl;

    /** 用户的所有优惠券链接 */
    @SerializedName("UserCouponsURL")
    public String userCouponsURL;

    @SerializedName("RegistProvisions")
    public String registProvisionsUrl;

    /** 启动引导页默认图 */
    @SerializedName("LoadingPicUrl")
    public String loadingPicUrl;

    /** 启动引导页数据 */
    @SerializedName("LaunchConfig")
    public BaseConfigDataItem.LaunchConfig LaunchConfig;

    @SerializedName("PreLoadUrl")
    public String preLoadUrl;

    /**
     * Read from HomeDisplayOnOff into an int rather than a boolean, unlike IsDisplayBanner below;
     * a missing key leaves 0.
     */
    @SerializedName("HomeDisplayOnOff")
    public int showRedPacket;    //是否显示红包入口

    @SerializedName("IsDisplayBanner")
    public boolean isDispalyBanner;     //是否显示banner

    @SerializedName("HostAddress")
    public String baseUrl;

    /**
     * The DisplayText JSON object is bound field by field to BaseTip; the field stays null when
     * the key is absent.
     */
    @SerializedName("DisplayText")
    public BaseTip baseTip;

    @SerializedName("WinningOnOff")
    public int winningOnOff;

    @SerializedName("MarketImageUrl")
    public String redPacketUrl;

    @SerializedName("QRCodeImageUrl")
    public String redPacketQRCodeUrl;

    @SerializedName("LogisticsUrl")
    public String logisticsUrl;

    @SerializedName("NewLogisticsUrl") //全球购物流信息
    public String newLogisticsUrl;

    @SerializedName("ProductPage")
    public String productSharePageBaseUrl;

    @SerializedName("RecommendUrl")
    public String recommendUrl;

    @SerializedName("RecommendContent")
    public String recommendContent;

    //代表国家(地区)编号ID
    @SerializedName("DefaultCatalogs")
    public JsonObject defaultCatalogs;

    /**
     * Kept as an int like giftIsOpen and winningOnOff, so callers compare numbers rather than test
     * a boolean.
     */
    @SerializedName("M2CIsOpen")
    public int m2cIsOpen;

    @SerializedName("M2CSearchHost")
    public String M2CSearchHost;

    @SerializedName("M2CWapEvtHost")
    public String M2CWapEvtHost;

    @SerializedName("M2CItemLinkHost")
    public String m2cItemBaseUrl;

    @SerializedName("M2CTuanLinkHost")
    public String m2cTuanUrl;

    @SerializedName("M2COrderLinkHost")
    public String m2cOrderLinkUrl;

    /**
     * The only host key read as a JSON array of strings; the other host fields hold one string
     * each.
     */
    @SerializedName("M2CLinkHost")
    public List<String> m2cBaseUrl;

    @SerializedName("M2CWapLinkHost")
    public String m2cWapBaseUrl;

    @SerializedName("CustomServiceList")
    public List<ConfigItem.OnlineUserInfo> customServiceList;

    @SerializedName("YLServerLogUrl")
    public String YLServerLogUrl;

    /**
     * Initialized to -1 so a config without HomeUserPercent can be told apart from one that sends
     * 0.
     */
    @SerializedName("HomeUserPercent")
    public int HomeUserPercent=-1;  //随机ab测试的分母

    @SerializedName("GiftIsOpen")
    public int giftIsOpen;

    @SerializedName("MaxProductPicNum")
    public int maxProductPicCanUpload;

    @SerializedName("BlackFridayUrl")
    public String BlackFridayUrl;

    @SerializedName("WapHostSq")
    public String wapHostSq;

    @SerializedName("IsOpenReplay")
    public boolean isOpenReplay;

    @SerializedName("InviteFriendsUseSq")
    public int showInviteFriendsUseSq; //非全球购里是否显示邀请好友

    @SerializedName("WapLinkHost")
    public String wapBaseUrl;
    /**
     * Keeps this initializer value when StaticLinkHost is missing from the JSON, since Gson builds
     * the object through its no-argument constructor.
     */
    @SerializedName("StaticLinkHost")
    public String staticLinkHost = "http://staticontent.mimevio.com";

    @SerializedName("ActivityListShareUrl")
    public String activityListShareUrl;

    @SerializedName("ActivityShareWbText")
    public String activityShareWbText;

    @SerializedName("WapDiaryHost")
    public String wapDiaryHost;

    @SerializedName("WapEvtHost")
    public String wapEvtcHost;

    @SerializedName("WapLiveHost")
    public String wapLiveHost;

    /**全球购图文晒单字数限制**/
    @SerializedName("DiaryLimtLength")
    public int DiaryLimtLength;

    @SerializedName("CsQQ")
    public String csQQ;
    @SerializedName("OrderAutoCancelMinute")
    public int orderCancelMinute;

    /**
     * A double, so fractional values from the JSON keep their decimals.
     */
    @SerializedName("EarnestPercent")
    public double earnestPercent;

    @SerializedName("RedBagHost")
    public String redBagHost;

    @SerializedName("IsOpenPayPal")
    public boolean IsOpenPayPal;

    @SerializedName("GlobalConsumeUrl")
    public String GlobalConsumeUrl;
}
