/*
 * Holds process-wide pull-to-refresh settings in one lazily created instance: whether the festival
 * animation is enabled, the decoded festival frames and the delay between them. Loading layouts
 * read it through getInstance each time they build their frame animation.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshConfig {
	/**
	 * Created on the first getInstance call and shared by every caller afterwards.
	 */
	private static PullToRefreshConfig config;
	private boolean useActivityAnim = false;
	private List<Drawable> festivalDrawables;
	private int interval = 150;

	private PullToRefreshConfig() {
	}

	public static PullToRefreshConfig getInstance() {
		if (config == null) {
			config = new PullToRefreshConfig();
		}
		return config;
	}

	public boolean isUseActivityAnim() {
		return useActivityAnim;
	}

	public void setUseActivityAnim(boolean useActivityAnim) {
		this.useActivityAnim = useActivityAnim;
	}

	/**
	 * Decodes each non-empty path with Drawable.createFromPath and drops any path that fails to
	 * decode, so three paths with one empty and one unreadable give one frame. The interval is
	 * stored only when the list is non-empty; a null or empty list leaves an empty frame list and
	 * the earlier interval.
	 */
	public void setFestivalAnims(List<String> paths, int interval) {
		if (paths != null && !paths.isEmpty()) {
			this.festivalDrawables = new ArrayList<Drawable>();
			for (int i = 0; i < paths.size(); i++) {
				String p = paths.get(i);
				if (TextUtils.isEmpty(p)) {
					continue;
				}
				Drawable d = Drawable
						.createFromPath(p);
				if (d != null) {
					festivalDrawables.add(d);
				}
			}
			this.interval = interval;
		} else {
			festivalDrawables = new ArrayList<Drawable>();
		}
	}

	/**
	 * Null until setFestivalAnims has been called once.
	 */
	public List<Drawable> getFestivalDrawables() {
		return festivalDrawables;
	}

	public int getInterval() {
		return interval;
	}

}
