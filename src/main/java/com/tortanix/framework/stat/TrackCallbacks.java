package com.tortanix.framework.stat;

/**
 * The tracking hooks a view calls on the user's actions; a screen overrides the ones it logs.
 */
public class TrackCallbacks {

    public void onCartViewClicked() {
    }

    public void onAddToCartClicked() {
    }

    public void onBuyClicked() {
    }

    public void onCommentClicked() {
    }

    public void onShareClicked() {
    }

    public void concernClicked(boolean followed) {
    }

    public void loveProductClicked(boolean loved) {
    }

    public void loveLiveClicked(boolean loved) {
    }

    public void onHomeMessageClick(String tabId) {
    }

    public void onHomeBossSearchClick() {
    }

    public void onHomeBossBannerB1Click(String bannerId, String moduleIndex, String tabId) {
    }

    public void onHomeBossBannerB1Scroll(String bannerId, String moduleIndex, String tabId) {
    }

    public void onHomeBossBannerB2Click(String productId, String tabId) {
    }

    public void onHomeBossBannerB2Scroll(String sproductid, String tabid) {
    }

    public void onHomeBossBannerB2TopClick(String bannerid, String tabid) {
    }

    public void onHomeB3TeMaiClick(String bannerid, String tabid) {
    }

    public void onHomeB3XinPinClick(String bannerid, String tabid) {
    }

    public void onHomeB3MaiShouClick(String bannerid, String tabid) {
    }

    public void onHomeB3FenLeiClick(String bannerid, String tabid) {
    }

    public void onHomeB3TeMaiScroll(String bannerid, String tabid) {
    }

    public void onHomeB3XinPinScroll(String bannerid, String tabid) {
    }

    public void onHomeB3MaiShouScroll(String bannerid, String tabid) {
    }

    public void onHomeB3FenLeiScroll(String bannerid, String tabid) {
    }

    public void onHomeBossBannerB3Scroll(String[] bannerids, String tabId) {
    }

    public void onHomeBossPanicBuyClick(String bannerid, String module_index, String tabid) {
    }

    public void onHomeBossPanicBuyScroll(String bannerid, String module_index, String tabid) {
    }

    public void onHomeBossNoteClick(String noteid, String tabid) {
    }

    public void onHomeBossNoteScroll(String noteid, String tabid) {
    }

    public void onHomeBossNoteChangeClick(String tabid) {
    }

    public void onHomeBossLiveScroll(String liveid, String moduleIndex, String tabId) {
    }

    public void onHomeBossLiveClick(String liveid, String moduleIndex, String tabId) {
    }

    public void onHomeBossLiveMoreClick(String tabId) {
    }

    public void onHomeTopicClick(String sproductid, String subjectId, String moduleIndex, String tabId) {
    }

    public void onHomeTopicScroll(String subjectID, String moduleIndex, String tabId) {
    }

    public void onHomeBossHotPointClick(String keyword, String hot_subject_id, String moduleIndex, String tabId) {
    }

    public void onHomeBossHotPointScroll(String keyword, String hot_subject_id, String moduleIndex, String tabId) {
    }

    public void onHomeRecommendScroll(String sproductid, String moduleIndex, String tabId) {
    }

    public void onHomeRecommendTagsScroll(String keyword, String moduleIndex, String tabId) {
    }

    public void onHomeRecommendClick(String sproductid, String moduleIndex, String tabId) {
    }

    public void onHomeRecommendTagsClick(String keyword, String moduleIndex, String tabId) {
    }

    public void onHomeWendyLiveClick(String tabId) {
    }

    public void onHomeWendyLiveScroll(String tabId) {
    }

    public void onHomeWendyDiaryClick(String noteid, String noteSubjectId, String moduleIndex, String tabId) {
    }

    public void onHomeWendyDiaryScroll(String noteSubjectId, String moduleIndex, String tabId) {
    }

    public void onBigHomeListSellerScroll(String sellerid, String moduleIndex) {
    }

    public void onBigHomeListProductScroll(String sproductid, String moduleIndex) {
    }

    public void onBigHomeListProductTagsScroll(String keyword, String moduleIndex) {
    }

    public void onBigHomeListTopicScroll(String topic_id, String moduleIndex) {
    }

    public void onBigHomeListNoteScroll(String noteid, String moduleIndex) {
    }

    public void onBigHomeListNoteTagsScroll(String keyword, String moduleIndex) {
    }
}
