/*
 * Extends ListView with three overlay views that it measures, lays out and draws by hand instead
 * of adding them as children: a pinned section header at the top, an index bar on the right edge
 * and a preview beside the bar. On each layout, the first visible position goes to the adapter's
 * getPinnedHeaderState to hide, pin or push up the header. Touches reach the index bar first;
 * while it consumes them the preview shows, and onChange stores the touch y, sets the preview text
 * and jumps the list.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.adapter.CountryListAdapter;
import com.tortanix.framework.utils.UmengEventUtil;

public class PinnedHeaderListView extends ListView implements ChangeListener {

	View pinnedHeader;
	View indexBarView;
	boolean pinnedHeaderVisible = false;//是否显示PinnedHeader
	boolean previewVisible = false;//是否显示PreView
	boolean indexBarVisible = true;//是否显示IndexBar

	/**
	 * Measured sizes cached by onMeasure and read later by onLayout and updatePinnedHeader.
	 */
	int pinnedHeaderWidth;
	int pinnedHeaderHeight;
	int indexBarWidth;
	int indexBarHeight;
	int indexBarMargin;
	View previewView;
	int previewWidth, previewHeight;
	/**
	 * Y of the latest index bar touch as passed to onChange; onLayout centers the preview
	 * vertically on it.
	 */
	float previewY;
	Context context;
	PinnedSectionIndexer sectionProvider;

	public PinnedHeaderListView(Context context) {
		super(context);
		this.context = context;
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The adapter doubles as the section source, so it must be a CountryListAdapter; any other
		// adapter makes this cast throw ClassCastException.
		sectionProvider = (CountryListAdapter) adapter;
		super.setAdapter(adapter);
	}

	/**
	 * 设置PinnedHeaderView
	 */
	public void setPinnedHeaderView(View pinnedHeaderView) {
		pinnedHeader = pinnedHeaderView;
		if (pinnedHeader != null) {
			setFadingEdgeLength(0);
		}
	}

	/**
	 * 设置侧边栏
	 */
	public void setIndexBarView(View indexBarView) {
		indexBarMargin = (int) context.getResources().getDimension(R.dimen.index_bar_view_margin);
		this.indexBarView = indexBarView;
	}

	/**
	 * 设置PreviewView
	 */
	public void setPreviewView(View previewView) {
		this.previewView = previewView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The overlays are not children, so they are measured here with the list's own specs;
			// the index bar and preview are measured only while visible, and otherwise keep their
			// last cached sizes.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
		}
		if (indexBarView != null && indexBarVisible) {
			measureChild(indexBarView, widthMeasureSpec, heightMeasureSpec);
			indexBarWidth = indexBarView.getMeasuredWidth();
			indexBarHeight = indexBarView.getMeasuredHeight();
		}
		if (previewView != null && previewVisible) {
			measureChild(previewView, widthMeasureSpec, heightMeasureSpec);
			previewWidth = previewView.getMeasuredWidth();
			previewHeight = previewView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			// Header state depends on the first visible row, so it is refreshed after every layout
			// pass.
			updatePinnedHeader(getFirstVisiblePosition());
		}
		if (indexBarView != null && indexBarVisible) {
			// Anchored to the right edge and inset by indexBarMargin at the top, right and bottom;
			// e.g. width 1080, margin 10 and bar width 60 give left 1010 and right 1070.
			indexBarView.layout(
					getMeasuredWidth() - indexBarMargin - indexBarWidth
					, indexBarMargin
					, getMeasuredWidth() - indexBarMargin
					, getMeasuredHeight() - indexBarMargin);
		}
		if (previewView != null && previewVisible) {
			// The right edge meets the bar's left edge, and the preview is centered on previewY;
			// e.g. previewY 300 and height 100 give top 250 and bottom 350.
			previewView.layout(
					indexBarView.getLeft() - previewWidth
					, (int) previewY - previewHeight / 2
					, indexBarView.getLeft()
					, (int) (previewY - previewHeight / 2) + previewHeight);
		}

	}

	/**
	 * 是否显示IndexBar
	 */
	public void setIndexBarVisibility(Boolean visibilty) {
		indexBarVisible = visibilty;
	}

	/**
	 * 是否显示预览
	 */
	private void setPreviewTextVisibility(Boolean visibilty) {
		previewVisible = visibilty;
	}

	/**
	 * sectionProvider.getPinnedHeaderState returns 0 to hide the header, 1 to pin it at the top, or 2 to let the
	 * first row push it up.
	 */
	public void updatePinnedHeader(int position) {
		if (pinnedHeader != null) {
			switch (sectionProvider.getPinnedHeaderState(position)) {
				case 0:
					// header hidden
					pinnedHeaderVisible = false;
					break;
				case 1:
					// header pinned at the top
					pinnedHeaderVisible = true;
					if (pinnedHeader.getTop() != 0) {
						pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
					}
					break;
				case 2:
					// header pushed up by the first visible child
					pinnedHeaderVisible = true;
					// The first child's bottom shows how far the next section has scrolled in;
					// e.g. with a 40 px header and bottom 25, newTop is -15 and the header slides
					// up 15 px, and once bottom reaches 40 it stays at 0.
					int top = getChildAt(0).getBottom();
					int height = pinnedHeader.getHeight();
					int newTop = top < height ? top - height : 0;
					if (pinnedHeader.getTop() != newTop) {
						pinnedHeader.layout(0, newTop, pinnedHeaderWidth, pinnedHeaderHeight + newTop);
					}
					break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null && pinnedHeaderVisible) {
			// Drawn after the rows so they overlay them, in the order header, bar, preview, which
			// puts the preview on top.
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
		if (indexBarView != null && indexBarVisible) {
			drawChild(canvas, indexBarView, getDrawingTime());
		}
		if (previewView != null && previewVisible) {
			drawChild(canvas, previewView, getDrawingTime());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handlered = false;

		// The bar sees every event first; each one it consumes shows the preview, logs an
		// analytics event and is kept from the list's own scrolling.
		if (indexBarView != null && indexBarView.onTouchEvent(ev)) {
			setPreviewTextVisibility(true);
			UmengEventUtil.onEvent(getContext(), "b_btn_choose_location_f_d_q_b_q_click");
			handlered = true;
		} else {
			setPreviewTextVisibility(false);
			handlered = super.onTouchEvent(ev);
		}

		return handlered;
	}

	/**
	 * 设置索引栏的点击效果
	 */
	@Override
	public void onChange(float previewY, int position, String previewText) {
		this.previewY = previewY;
		if (previewView instanceof TextView) {
			((TextView) previewView).setText(previewText);
		}
		setSelection(position);
	}
}
