/*
 * Builds ordered lists of action bar menu items for different screens, and each call returns a new
 * ArrayList that the caller can change. getWebList builds its list from the flags of a web title
 * bar bridge object, adding items in a fixed order no matter which flags are set.
 */
package com.mimevio.shop.reconstract.widgets.actionbar_more;

import com.tortanix.framework.web.bridge.params.JTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ActionBarMoreUtils {

  public static List<ABItemSourceEnum> getChannelList() {
    List<ABItemSourceEnum> channelItemList = new ArrayList<ABItemSourceEnum>();
    channelItemList.add(ABItemSourceEnum.MSG);
    channelItemList.add(ABItemSourceEnum.YGJ);
    return channelItemList;
  }

  /**
   * This appends SHARE to a list that getChannelList has just built, giving MSG, YGJ, SHARE. The
   * change touches no other caller's list.
   */
  public static List<ABItemSourceEnum> getChannelShareList() {
    List<ABItemSourceEnum> channelItemList = getChannelList();
    channelItemList.add(ABItemSourceEnum.SHARE);
    return channelItemList;
  }

  public static List<ABItemSourceEnum> getLiveDetailItemList() {
    List<ABItemSourceEnum> channelItemList = new ArrayList<ABItemSourceEnum>();
    channelItemList.add(ABItemSourceEnum.MSG);
    channelItemList.add(ABItemSourceEnum.HOME);
    channelItemList.add(ABItemSourceEnum.SHARE);
    return channelItemList;
  }


  public static List<ABItemSourceEnum> getTopicCombineList() {
    List<ABItemSourceEnum> channelItemList = new ArrayList<ABItemSourceEnum>();
    channelItemList.add(ABItemSourceEnum.MSG);
    channelItemList.add(ABItemSourceEnum.HOME);
    channelItemList.add(ABItemSourceEnum.YGJ);
    channelItemList.add(ABItemSourceEnum.SHARE);
    return channelItemList;
  }

  public static List<ABItemSourceEnum> getCategoryList() {
    List<ABItemSourceEnum> channelItemList = new ArrayList<ABItemSourceEnum>();
    channelItemList.add(ABItemSourceEnum.MSG);
    channelItemList.add(ABItemSourceEnum.HOME);
    channelItemList.add(ABItemSourceEnum.SEARCH);
    return channelItemList;
  }

  /**
   * It has the same items in the same order as getChannelList, but builds its own list.
   */
  public static List<ABItemSourceEnum> getCommunityList() {
    List<ABItemSourceEnum> channelItemList = new ArrayList<ABItemSourceEnum>();
    channelItemList.add(ABItemSourceEnum.MSG);
    channelItemList.add(ABItemSourceEnum.YGJ);
    return channelItemList;
  }


  /**
   * params must not be null. For example, with the msg and share flags set and a moreIcon of two
   * entries, the checks below give MSG, SHARE, JYH.
   */
  public static List<ABItemSourceEnum> getWebList(JTitleBar params) {
    List<ABItemSourceEnum> channelItemList = new ArrayList<ABItemSourceEnum>();
    if (params.getMsgIcon()) {
      channelItemList.add(ABItemSourceEnum.MSG);
    }
    if (params.getHomeIcon()) {
      channelItemList.add(ABItemSourceEnum.HOME);
    }
    if (params.getYgjIcon()) {
      channelItemList.add(ABItemSourceEnum.YGJ);
    }
    if (params.getShareIcon()) {
      channelItemList.add(ABItemSourceEnum.SHARE);
    }
    // JYH is added once for any non-null, non-empty moreIcon, whatever the list holds.
    if (params.moreIcon != null && params.moreIcon.size() > 0) {
      channelItemList.add(ABItemSourceEnum.JYH);
    }
    // The diary flag maps to REPORT and is checked last, so REPORT always ends the list when it is
    // present.
    if (params.getDiaryIcon()) {
      channelItemList.add(ABItemSourceEnum.REPORT);
    }
    return channelItemList;
  }

}
