/*
 * Stand-in for ShareSDK's share statistics event (outside code): ShareContent is the record of one
 * completed share that a plug-in builds in filterShareContent.
 */
package cn.sharesdk.framework.share.event;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareEvent {
	public static class ShareContent {
		public String shareId;
		public String text;
		public ArrayList<String> urls = new ArrayList<String>();
		public HashMap<String, Object> response;

		@Override
		public String toString() {
			return "id=" + shareId + ", text=" + text + ", urls=" + urls;
		}
	}
}
