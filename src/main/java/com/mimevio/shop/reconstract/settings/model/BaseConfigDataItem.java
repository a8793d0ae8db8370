package com.mimevio.shop.reconstract.settings.model;

import com.google.gson.JsonObject;
import com.mimevio.shop.reconstract.global.model.ConfigItem;

import java.io.Serializable;
import java.util.List;

public class BaseConfigDataItem implements Serializable {

    public String HostAddress;
    public String StaticLinkHost;
    public String WapLinkHost; // wap链接的host，可配置
    public String WapEvtHost;
    public String WapDiaryHost;

    /**
     * Unlike the other hosts this is a list, so the JSON value must be an array.
     */
    public List<String> M2CLinkHost; // 这是一个array

    public String M2CWapLinkHost;
    public String M2CWapEvtHost;

    public String M2CItemLinkHost;
    public String M2COrderLinkHost;
    public String M2CSearchHost;
    public String M2CTuanLinkHost;

    public String WapLiveHost;

    /**
     * ----------------------公告相关
     */


    public BaseTip DisplayText ;

    public String QRCodeImageUrl; // string 二维码图片地址
    public String MarketImageUrl; // string 市场部运营人员维护的图片地址
    public String LoadingPicUrl; // string 启动页图片地址（逗号隔开，目前只存一个）

    /**
     * This field is package-private while the fields around it are public.
     */
    List<String> GiftDaysFor828;

    public String PreLoadUrl; // string 底部banner预加载地址

    public   String GlobalConsumeUrl;// string	关税赔付协议
    public String LogisticsUrl;//	string	国际物流说明（旧版）
    public  String RegistProvisions;//	string	创建用户协议
    public String RecommendUrl;//	string	如何获得推广码
    public String RecommendContent;//	string	如何获得推广码
    public String HelpUrl;//	string	说明
    public String AboutUrl;//	string	关于我们
    public String ProductPage;//	string	产品页面
    public String ActivityListShareUrl;//string 活动列表分享页
    public String ActivityShareWbText;// string 活动微博分享语
    public String WapHostSq; // string 分享发现页面的地址
    public String YLServerLogUrl;// string 帖子时间获取
    public String MyTaskUrl;// string 我的任务地址
    public String RefundDetailUrl;// string 保价详情地址
    public String NewLogisticsUrl;// string 国际物流说明(最新版)
    public String BlackFridayUrl;// string 黑色星期五的URL地址
    public String UserCouponsURL;// string 用户优惠券地址
    public String RedBagHost;// string 获取用户是否有红包
    public JsonObject DefaultCatalogs; // 发帖时默认的同步分类
    public String CsQQ; // string 客服QQ
    public List<ConfigItem.OnlineUserInfo> CustomServiceList; //	list	不在线服务时，展示的QQ列表
    public int DiaryLimtLength; //	int 发帖时标题的限制长度
    public double EarnestPercent; // double 定金的比例
    public int MaxProductPicNum; // int 商品允许发布的最大数量
    public int OrderAutoCancelMinute; //int 订单自动取消的时间
    public String HomeUserPercent; // string 首页五类用户首次展示比例
    /**
     * Only 1 shows the wheel and 0 hides it; other values have no meaning given here.
     */
    public int WinningOnOff; //	int	是否显示大转盘（值为1显示，0隐藏）
    public String SocialTaskUrl;//	string 兑换勋章页面
    public boolean IsDisplayBanner; //	bool	是否显示百货商品banner（true显示，false隐藏）
    public int GiftIsOpen; //	int	礼物是否可以购买（值为0不可购买，1可以购买）
    public int M2CIsOpen; //	int	全球购是否展示金刚位上（值为0不展示，1展示）
    public int HomeDisplayOnOff; //	int	是否首页显示，0：不显示，1：显示
    public int InviteFriendsUseSq; //	int	是否使用SQ邀请好友，0：否，1：是
    public boolean IsOpenReplay; //	Bool	是否使用APP回退开关
    public boolean IsOpenPayPal;
    public String Dnspod;


    public LaunchConfig LaunchConfig;
    /**
     * This is an inner class, not static, so it can only be built with an outer
     * BaseConfigDataItem.
     */
    public class LaunchConfig {
        public int LaunchType;
        public String LaunchValue;
    }
    /**
     * This is an inner class, not static, so the same rule holds when it is made outside the JSON
     * parser.
     */
    public class BaseTip {
        public String share_app;//分享应用文案
        public String share_app_icon;//分享应用图标
        public String share_app_link;//分享应用链接
        public String share_product_text;
        public String share_text;
        public String sms_warning;
        public String sms_reset_warning;
        public String seller_invalid;
        public String QALink;

    }
}
