/*
 * Records subject follow and unfollow clicks: the boolean picks the event name and the subject id
 * goes into the map. The first method fixes the page to "app_home_page" and adds a tab id, while
 * the second takes the page name from the caller.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;

/**
 * 
 * 专题关注埋点
 *
 */
public class SubjectFollowLog {

	private static SubjectFollowLog instance;

	public static SubjectFollowLog getInstance() {

		if (instance == null) {
			instance = new SubjectFollowLog();
		}

		return instance;

	}

	/**
	 * 
	 * @param follow
	 * @param subjectId
	 * @param tabId
	 * @描述：专题关注点击
	 */
	public void trackSubjectFollowAction(boolean follow, String subjectId, String tabId) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("subject_id", subjectId);
		target.put("tab_id", tabId);
		// follow true sends "followsubject"; false sends "unfollowsubject".
		EventLogger.logClick(follow ? "followsubject" : "unfollowsubject", target, "app_home_page");
	}

	/**
	 * 
	 * @param follow
	 * @param subjectId
	 * @param pageView
	 * @描述：专题关注／取消关注点击
	 */
	public void trackSubjectFollowStatus(boolean follow, String subjectId, String pageView) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("subject_id", subjectId);
		// Here the names are "follow" and "unfollow", and "follow" is the same name
		// ClassificationLog.trackFollowPage uses for its tab click.
		EventLogger.logClick(follow ? "follow" : "unfollow", target, pageView);
	}

}
