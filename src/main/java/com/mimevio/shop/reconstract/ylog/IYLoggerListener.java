package com.mimevio.shop.reconstract.ylog;

/**
 * Callbacks fired by views so that a logger can record user actions. The boolean arguments give
 * the new state: true for want, like or follow, false when it is cancelled. Methods ending in
 * Click report taps, and those ending in Scroll report exposure. Where the docs say so, several
 * ids are joined with "|" into one string, while the B3 exposure takes an array of ids instead.
 * The moduleIndex argument is the position of the module on the page and is passed as a string.
 * Methods are grouped by page: the buyer selection home page, the big home page list, and the
 * bottom message entry. Only onHomeTopicClick and onHomeWendyDiaryClick take a page type, so their
 * events can be credited to a page other than the buyer home page. Every implementation must
 * supply all methods, so adding one here touches every listener.
 */
public interface IYLoggerListener {

    /**
     * 驴迹点感兴趣事件
     */
    public void loggerClick();

    /**
     * 想要，取消想要/I want
     * @param isLove 是否是喜欢？
     */
    public void loveProductClicked(boolean isLove);

    /**
     * 想看点赞
     * @param isLove 是否是喜欢？
     */
    public void loveLiveClicked(boolean isLove);

    /**
     * 关注，取消，follow
     * @param isConcern 是否已关注
     */
    public void concernClicked(boolean isConcern);

    /**
     * 立即购买，/buy immediately
     */
    public void onBuyClicked();

    /**
     * 加入购车/Add to cart
     */
    public void onAddToCartClicked();

    /**
     * 去购物车/Go to cart
     */
    public void onCartViewClicked();

    /**
     * 评论/Comment
     */
    public void onCommentClicked();

    /**
     * 分享/Share
     */
    public void onShareClicked();

    //--------------------------------买手选品首页---------------------------------------//
    /**
     * BOSS_HOME_NEW，搜索按钮点击。
     */
    public void onHomeBossSearchClick();

    /**
     * BOSS_HOME_NEW-B1，广告/活动点击。
     *
     * @param moduleIndex 模块顺序
     * @param bannerId    广告/活动ID（一组对应的位置|分隔）
     */
    public void onHomeBossBannerB1Click(String moduleIndex, String bannerId);

    /**
     * BOSS_HOME_NEW-B1，广告曝光统计（第一屏）。
     *
     * @param moduleIndex 模块顺序
     * @param bannerId    广告/活动ID（一组对应的位置|分隔）
     */
    public void onHomeBossBannerB1Scroll(String moduleIndex, String bannerId);

    /**
     * BOSS_HOME_NEW-B2，广告/活动点击。
     *
     * @param bannerId 广告/活动ID
     */
    public void onHomeBossBannerB2Click(String bannerId);

    /**
     * BOSS_HOME_NEW-B2，广告曝光统计（第二广告位）。
     *
     * @param bannerId 广告/活动ID（一组对应的位置|分隔）
     */
    public void onHomeBossBannerB2Scroll(String bannerId);

    /**
     * BOSS_HOME_NEW-B2-Top，B2广告位头部导航点击
     * @param bannerId 广告/活动ID（一组对应的位置|分隔）
     */
    public void onHomeBossBannerB2TopClick(String bannerId);

    /**
     * BOSS_HOME_NEW-B3，广告曝光统计（第三广告位，包含G1,G2）。
     *
     * @param bannerId 广告/活动ID（一组对应的位置|分隔）
     */
    public void onHomeBossBannerB3Scroll(String[] bannerId);

    /**
     * BOSS_HOME_NEW-B3-Left-G1，分类图片点击
     *
     * @param categoryId
     */
    public void onHomeB3FenLeiClick(String categoryId);

    /**
     * BOSS_HOME_NEW-B3-Left-G1，分类图片曝光
     *
     * @param categoryId
     */
    public void onHomeB3FenLeiScroll(String categoryId);

    /**
     * BOSS_HOME_NEW-B3-Left-G1，代卖图片点击
     *
     * @param moduleIndex
     */
    public void onHomeB3MaiShouClick(String moduleIndex);

    /**
     * BOSS_HOME_NEW-B3-Left-G1，代卖图片曝光
     *
     * @param moduleIndex
     */
    public void onHomeB3MaiShouScroll(String moduleIndex);

    /**
     * BOSS_HOME_NEW-B3-Left-G2 - 限时特卖，图片点击
     *
     * @param moduleIndex
     */
    public void onHomeB3TeMaiClick(String moduleIndex);

    /**
     * BOSS_HOME_NEW-B3-Left-G2 - 限时特卖，图片曝光
     *
     * @param moduleIndex
     */
    public void onHomeB3TeMaiScroll(String moduleIndex);

    /**
     * BOSS_HOME_NEW-B3-Left-G2 - 每周上新，图片点击
     *
     * @param moduleIndex
     */
    public void onHomeB3XinPinClick(String moduleIndex);

    /**
     * BOSS_HOME_NEW-B3-Left-G2 - 每周上新，图片曝光
     *
     * @param moduleIndex
     */
    public void onHomeB3XinPinScroll(String moduleIndex);

    /**
     * BOSS_HOME_NEW-新潮更新，点击更多按钮
     */
    public void onHomeBossNoteChangeClick();

    /**
     * BOSS_HOME_NEW-新潮更新，点击“更新”按钮下的图片
     *
     * @param noteId
     */
    public void onHomeBossNoteClick(String noteId);

    /**
     * BOSS_HOME_NEW-新潮更新，点击“更新”按钮下的图片曝光
     *
     * @param noteId
     */
    public void onHomeBossNoteScroll(String noteId);

    /**
     * BOSS_HOME_NEW-速抢，点击图片
     *
     * @param moduleIndex
     * @param productId
     */
    public void onHomeBossPanicBuyClick(String moduleIndex, String productId);

    /**
     * BOSS_HOME_NEW-速抢，图片曝光
     */
    public void onHomeBossPanicBuyScroll(String moduleIndex, String productId);

    /**
     * BOSS_HOME_NEW-直播，点击广告进入直播间
     *
     * @param moduleIndex
     * @param liveId
     */
    public void onHomeBossLiveClick(String moduleIndex, String liveId);

    /**
     * BOSS_HOME_NEW-直播，点击更多进入限时预约
     */
    public void onHomeBossLiveMoreClick();

    /**
     * BOSS_HOME_NEW-直播，广告曝光统计
     *
     * @param moduleIndex
     * @param liveId
     */
    public void onHomeBossLiveScroll(String moduleIndex, String liveId);

    /**
     * BOSS_HOME_NEW-话题，点击更多（话题的文字或者更多方框）
     */
    public void onHomeTopicClick(String moduleIndex, String topicId,String pageType);

    /**
     * BOSS_HOME_NEW-话题，曝光
     */
    public void onHomeTopicScroll(String moduleIndex, String topicId);

    /**
     * BOSS_HOME_NEW-日记，点击（日记的文字或者更多方框）
     * @param moduleIndex 模块位置
     * @param diaryId diaryid
     */
    public void onHomeWendyDiaryClick(String moduleIndex, String diaryId, String pageType);

    /**
     * BOSS_HOME_NEW-日记，曝光
     */
    public void onHomeWendyDiaryScroll(String moduleIndex, String diaryId);

    /**
     * BOSS_HOME_NEW-直播点击
     */
    public void onHomeWendyLiveClick();

    /**
     * BOSS_HOME_NEW-直播曝光
     */
    public void onHomeWendyLiveScroll();

    /**
     * BOSS-HOME_NEW-推荐，点击图片
     *
     * @param moduleIndex 模块位置
     * @param productId   商品id
     */
    public void onHomeRecommendClick(String moduleIndex, String productId);

    /**
     * BOSS_HOME_NEW-推荐商品，曝光
     *
     * @param moduleIndex 模块顺序
     * @param productId   商品id（一组使用｜分隔）
     */
    public void onHomeRecommendScroll(String moduleIndex, String productId);

    /**
     * BOSS_HOME_PAGE_NEW-推荐，点击品类图片
     *
     * @param moduleIndex
     * @param categoryId
     */
    public void onHomeRecommendTagsClick(String moduleIndex, String categoryId);

    /**
     * BOSS_HOME_PAGE_NEW-推荐，品类图片曝光
     *
     * @param moduleIndex
     * @param categoryId
     */
    public void onHomeRecommendTagsScroll(String moduleIndex, String categoryId);

    /*****************************************大首页事件****************************************/

    /**
     * 大首页，B-list，曝光商品
     * @param moduleIndex 模块序列号
     * @param productId   商品id
     */
    public void onBigHomeListProductScroll(String moduleIndex, String productId);

    /**
     * 大首页，B-list，曝光商品品类
     * @param moduleIndex 模块序列号
     * @param productId   商品id
     */
    public void onBigHomeListProductTagsScroll(String moduleIndex, String productId);

    /**
     * 大首页，B-list，曝光笔记
     * @param moduleIndex  模块序列号
     * @param note_id       笔记id
     */
    public void onBigHomeListNoteScroll(String moduleIndex, String note_id);

    /**
     * B_HOME_PAGE_NEW-B-list,曝光商品品类图片
     * @param moduleIndex
     * @param tagId
     */
    public void onBigHomeListNoteTagsScroll(String moduleIndex, String tagId);

    /**
     * B-list，日记曝光
     * @param moduleIndex
     * @param diaryId
     */
    public void onBigHomeListTopicScroll(String moduleIndex, String diaryId);

    /**
     * B-list，买手推荐曝光
     * @param moduleIndex
     * @param buyerId
     */
    public void onBigHomeListSellerScroll(String moduleIndex, String buyerId);

    /*****************************************底部点出****************************************/

    /**
     * 底部，消息点击
     * @param messageType 消息点出类型
     */
    public void onHomeMessageClick(String messageType);

    void onHomeBossHotPointClick(String keyword, String topicId, String module_index);

    void onHomeBossHotPointScroll(String keyword, String topicId, String module_index);
}
