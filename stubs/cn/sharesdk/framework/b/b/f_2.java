/*
 * Stand-in for ShareSDK's internal short-named share event; a_2 is ShareContent under the names
 * the plug-ins use (a: id, b: text, d: image URLs, e: image paths, g: the response).
 */
package cn.sharesdk.framework.b.b;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.share.event.ShareEvent;

public class f_2 extends ShareEvent {
	public static class a_2 extends ShareEvent.ShareContent {
		public String a;
		public String b;
		public ArrayList<String> d = new ArrayList<String>();
		public ArrayList<String> e = new ArrayList<String>();
		public HashMap<String, Object> g;

		@Override
		public String toString() {
			return "id=" + a + ", text=" + b + ", images=" + d + e;
		}
	}
}
