/*
 * Draws a dot with up to four guide lines and text labels over an image, and lets the user drag
 * the dot, tap it to cycle label arrangements, or tap a label to open an editor. setTagInfo stores
 * the tags, the dot position as width and height ratios, and an arrangement number in tagStyle.
 * onMeasure turns the ratios into a pixel center, onLayout places eight label slots around it, and
 * dispatchDraw draws lines for the slots tagStyle picks and shows their labels. Touch handling
 * moves the center directly and sets needsRelayout, so later measures stop recomputing it from the
 * ratios.
 */
package com.mimevio.diary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.model.PathObj;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagInfo;
import com.mimevio.diary.ui.activity.BeautifyActivity;
import com.mimevio.diary.ui.activity.EditTagActivity;
import com.tortanix.framework.constants.IntentExtras;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Child order is fixed: indices 0 to 7 are label slots and index 8 is the ShrinkView, and
 * dispatchDraw and onLayout look children up by these indices.
 */
public class TagView extends ViewGroup {
	/**
	 * Screen width in pixels; stroke, dot and margin sizes scale from it, and the clamping in
	 * computeCenter and onDotClicked measures edges against it.
	 */
	private int viewSize;
	/**
	 * Eight label slots: 0 to 3 sit right of the dot and 4 to 7 left, each group ordered from the
	 * highest line end to the lowest.
	 */
	private TextView[] labels = new TextView[8];
	/**
	 * Labels of the arrangement last drawn, in the same order as tags; assigned in dispatchDraw
	 * and read by areLabelsInside and the delayed check in onDotClicked, so it is null until the
	 * first draw.
	 */
	private TextView[] tagViews;
	/**
	 * Nine points rebuilt by computeAnchors before every layout: the eight line ends where labels
	 * attach, then the dot center.
	 */
	private List<Point> anchorPoints = new ArrayList<Point>();
	/**
	 * Arrangement number 0 to 12; dispatchDraw maps it to a set of slots and onDotClicked cycles
	 * it within the group for the same tag count.
	 */
	int tagStyle = 0;
	/**
	 * Taps on the dot so far; its remainder picks the next arrangement in onDotClicked.
	 */
	private int clickCount = 0;
	/**
	 * Rectangles of the label slots from the last layout, used for hit testing on ACTION_DOWN.
	 */
	private List<Rect> labelRects = new ArrayList<Rect>();
	/**
	 * 拖动或自动调整位置后置为true，之后不再按比例重新计算圆点中心
	 */
	private boolean needsRelayout = false;
	/**
	 * Tag texts shown in order in tagViews; the list object is the one held by the TagInfo.
	 */
	private List<Tag> tags = new ArrayList<Tag>();
	/**
	 * Pointer position at the previous event; ACTION_MOVE steps the dot by the difference.
	 */
	int lastTouchX;
	int lastTouchY;
	/**
	 * Pointer position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
	 */
	int pressX = 0;
	int pressY = 0;
	/** 是否在拖拽的范围内 */
	boolean inDragArea = false;
	/** 触摸事件是否命中标签 */
	boolean onTagHit = false;
	private Paint paint;
	/**
	 * Dot center in pixels within this view; set from the ratios in computeCenter, or directly by
	 * dragging and by onDotClicked.
	 */
	private int centerX;
	/**
	 * Dot center as a fraction of width (yRatio of height), as stored in TagInfo; only used while
	 * needsRelayout is false.
	 */
	float xRatio;
	/**
	 * Last move step that moveBy accepted; moveBy subtracts it again when a later move leaves a
	 * label outside the view.
	 */
	int deltaX;
	int deltaY;
	/** 圆点点击区域的半径 */
	private int dotRadiusValue;
	private int centerY;
	float yRatio;
	/** 指引线的线宽 */
	private int strokeWidthValue;
	/** 指引线斜线部分的水平长度 */
	private int strokeWidth;
	/** 圆点图标中小圆点的半径 */
	private int ringRadius;
	/**
	 * Rectangles around the current center: the painted dot, the tap area of radius
	 * dotRadiusValue, a square of half side strokeWidth, and the tap area grown for starting a
	 * drag.
	 */
	private RectF dotBounds;
	private RectF clickBounds;
	private RectF ringBounds;
	private RectF dragBounds;
	/**
	 * Data being edited; getTagInfo and onDotClicked write position and style back into it, so
	 * setTagInfo must be called before those.
	 */
	private TagInfo tagInfo;
	/**
	 * Child at index 8, laid out as a square of side 2 * dotRadiusValue around the dot.
	 */
	ShrinkView shrinkView;
	/**
	 * Rectangle of the whole view, updated by each onMeasure, that the labels and the dot tap area
	 * must stay inside.
	 */
	RectF bounds;

	public TagView(Context context) {
		this(context, null);
	}

	public TagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Sizes follow the screen width: at 1080 px ringRadius is 13 and strokeWidth is 72, while the
	 * tap radius and line width come from dip.
	 */
	public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		viewSize = DensityUtils.getScreenWidth(getContext());
		ringRadius = viewSize / 80;
		dotRadiusValue = DensityUtils.dip2px(20.0F);
		strokeWidth = viewSize / 15;
		strokeWidthValue = DensityUtils.dip2px(1.0F);
		// Until the first onMeasure the bounds are a square whose side is the screen width.
		bounds = new RectF(0, 0, viewSize, viewSize);
		initViews();
	}

	private void initViews() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(12);
		paint.setStrokeWidth(1);

		// Labels are added first so their child indices equal their slot numbers; the ShrinkView
		// added afterwards becomes child 8.
		for (int i = 0; i < 8; i++) {
			MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			labels[i] = new TextView(getContext());
			labels[i].setTextSize(12);
			labels[i].setShadowLayer(1.6f * this.getResources().getDisplayMetrics().density, 0, 0, Color.argb(204, 0, 0, 0));
			labels[i].setTextColor(Color.WHITE);
			labels[i].setSingleLine();
			labels[i].setPadding(12, 4, 12, 4);
			labels[i].setCompoundDrawablePadding(4);
			// The slot number is kept as the view's tag.
			labels[i].setTag(i);
			labels[i].setVisibility(View.INVISIBLE);
			addView(labels[i], lp);
		}
		if (shrinkView == null)
			shrinkView = new ShrinkView(getContext());
		addView(shrinkView, dotRadiusValue * 2, dotRadiusValue * 2);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
		return new MarginLayoutParams(lp);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the dot and guide lines are painted over the labels.
		super.dispatchDraw(canvas);
		// 60度和35度
		double angle1 = Math.PI / 3;
		double angle2 = 0.6108652381980153;
		float baLineLength = 0;
		ArrayList<PathObj> paths = new ArrayList<PathObj>();
		// Rebuilt from the current center on every draw; onTouchEvent reads clickBounds and
		// dragBounds, and areLabelsInside reads clickBounds.
		dotBounds = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius,
				centerY + ringRadius);
		clickBounds = new RectF(centerX - dotRadiusValue, centerY - dotRadiusValue,
				centerX + dotRadiusValue, centerY + dotRadiusValue);
		ringBounds = new RectF(centerX - strokeWidth, centerY - strokeWidth, centerX
				+ strokeWidth, centerY + strokeWidth);
		// The tap area grown by 20 px on each side, so a drag can start slightly outside the dot.
		dragBounds = new RectF(centerX - dotRadiusValue - 20, centerY - 20 - dotRadiusValue,
				centerX + dotRadiusValue + 20, centerY + dotRadiusValue + 20);
		paint.setAlpha(255);
		paint.setColor(Color.WHITE);
		canvas.drawOval(dotBounds, paint);
		// 标签指引线起点，终点
		float[] line_01 = new float[4];
		float[] line_02 = new float[4];
		float[] line_03 = new float[4];
		float[] line_04 = new float[4];
		float[] line_05 = new float[4];
		float[] line_06 = new float[4];
		float[] line_07 = new float[4];
		float[] line_08 = new float[4];
		// 右侧
		line_01[0] = centerX;
		line_01[1] = centerY;
		line_01[2] = centerX + strokeWidth;
		// The rise is strokeWidth times the tangent of the angle, rounded: with strokeWidth 72 and
		// angle1 of PI/3 it is round(124.7) = 125, so this line ends 125 px above the dot.
		line_01[3] = centerY - Math.round(strokeWidth * Math.tan(angle1));
		line_02[0] = centerX;
		line_02[1] = centerY;
		line_02[2] = centerX + strokeWidth;
		line_02[3] = centerY - Math.round(strokeWidth * Math.tan(angle2));
		line_03[0] = centerX;
		line_03[1] = centerY;
		line_03[2] = centerX + strokeWidth;
		line_03[3] = centerY + Math.round(strokeWidth * Math.tan(angle2));
		line_04[0] = centerX;
		line_04[1] = centerY;
		line_04[2] = centerX + strokeWidth;
		line_04[3] = centerY + Math.round(strokeWidth * Math.tan(angle1));
		// The horizontal segment takes the label's measured width, so its length follows the text
		// already set on that child.
		View child = getChildAt(0);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int w = child.getMeasuredWidth();
		baLineLength = w;
		line_05[0] = centerX + strokeWidth;
		line_05[1] = centerY - Math.round(strokeWidth * Math.tan(angle1));
		line_05[2] = centerX + strokeWidth + baLineLength;
		line_05[3] = centerY - Math.round(strokeWidth * Math.tan(angle1));
		child = getChildAt(1);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_06[0] = centerX + strokeWidth;
		line_06[1] = centerY - Math.round(strokeWidth * Math.tan(angle2));
		line_06[2] = centerX + strokeWidth + baLineLength;
		line_06[3] = centerY - Math.round(strokeWidth * Math.tan(angle2));
		child = getChildAt(2);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_07[0] = centerX + strokeWidth;
		line_07[1] = centerY + Math.round(strokeWidth * Math.tan(angle2));
		line_07[2] = centerX + strokeWidth + baLineLength;
		line_07[3] = centerY + Math.round(strokeWidth * Math.tan(angle2));
		child = getChildAt(3);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_08[0] = centerX + strokeWidth;
		line_08[1] = centerY + Math.round(strokeWidth * Math.tan(angle1));
		line_08[2] = centerX + strokeWidth + baLineLength;
		line_08[3] = centerY + Math.round(strokeWidth * Math.tan(angle1));
		// 左侧
		float[] line_09 = new float[4];
		float[] line_10 = new float[4];
		float[] line_11 = new float[4];
		float[] line_12 = new float[4];
		float[] line_13 = new float[4];
		float[] line_14 = new float[4];
		float[] line_15 = new float[4];
		float[] line_16 = new float[4];
		line_09[0] = centerX;
		line_09[1] = centerY;
		line_09[2] = centerX - strokeWidth;
		line_09[3] = centerY - Math.round(strokeWidth * Math.tan(angle1));
		line_10[0] = centerX;
		line_10[1] = centerY;
		line_10[2] = centerX - strokeWidth;
		line_10[3] = centerY - Math.round(strokeWidth * Math.tan(angle2));
		line_11[0] = centerX;
		line_11[1] = centerY;
		line_11[2] = centerX - strokeWidth;
		line_11[3] = centerY + Math.round(strokeWidth * Math.tan(angle2));
		line_12[0] = centerX;
		line_12[1] = centerY;
		line_12[2] = centerX - strokeWidth;
		line_12[3] = centerY + Math.round(strokeWidth * Math.tan(angle1));
		child = getChildAt(4);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_13[0] = centerX - strokeWidth;
		line_13[1] = centerY - Math.round(strokeWidth * Math.tan(angle1));
		line_13[2] = centerX - strokeWidth - baLineLength;
		line_13[3] = centerY - Math.round(strokeWidth * Math.tan(angle1));
		child = getChildAt(5);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_14[0] = centerX - strokeWidth;
		line_14[1] = centerY - Math.round(strokeWidth * Math.tan(angle2));
		line_14[2] = centerX - strokeWidth - baLineLength;
		line_14[3] = centerY - Math.round(strokeWidth * Math.tan(angle2));
		child = getChildAt(6);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_15[0] = centerX - strokeWidth;
		line_15[1] = centerY + Math.round(strokeWidth * Math.tan(angle2));
		line_15[2] = centerX - strokeWidth - baLineLength;
		line_15[3] = centerY + Math.round(strokeWidth * Math.tan(angle2));
		child = getChildAt(7);
		this.measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w = child.getMeasuredWidth();
		baLineLength = w;
		line_16[0] = centerX - strokeWidth;
		line_16[1] = centerY + Math.round(strokeWidth * Math.tan(angle1));
		line_16[2] = centerX - strokeWidth - baLineLength;
		line_16[3] = centerY + Math.round(strokeWidth * Math.tan(angle1));

		// Each row pairs a slanted segment at index i with its horizontal segment at index i + 4,
		// giving paths in slot order 0 to 7, each with its label.
		float[][] tags1 = { line_01, line_02, line_03, line_04, line_05, line_06, line_07, line_08 };
		float[][] tags2 = { line_09, line_10, line_11, line_12, line_13, line_14, line_15, line_16 };
		for (int i = 0; i < 4; i++) {
			PathObj pathObj = createPathObj(tags1[i], tags1[i + 4], labels[i]);
			paths.add(pathObj);
		}
		for (int i = 0; i < 4; i++) {
			PathObj pathObj = createPathObj(tags2[i], tags2[i + 4], labels[i + 4]);
			paths.add(pathObj);
		}
		// The paint is reset from the dot fill to a line stroke of strokeWidthValue.
		paint.reset();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidthValue);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// Each branch picks the slots of one arrangement, fills their labels with the tag texts in
		// order, and draws only those; a tagStyle outside 0 to 12 leaves just the dot. The loops
		// index tagViews by tags.size(), so the tag count must not exceed the slots of the style.
		if (tagStyle == 12)// 4个标签时的其中一种排列方式
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// One label right of the dot below it, three on the left.
			pathShow.add(paths.get(2));
			pathShow.add(paths.get(5));
			pathShow.add(paths.get(6));
			pathShow.add(paths.get(7));
			tagViews = new TextView[] { (TextView) getChildAt(2), (TextView) getChildAt(5),
					(TextView) getChildAt(6), (TextView) getChildAt(7) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 11)// 4个标签时的其中一种排列方式
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// Three labels on the right and one on the left below the dot.
			pathShow.add(paths.get(1));
			pathShow.add(paths.get(2));
			pathShow.add(paths.get(3));
			pathShow.add(paths.get(6));
			tagViews = new TextView[] { (TextView) getChildAt(1), (TextView) getChildAt(2),
					(TextView) getChildAt(3), (TextView) getChildAt(6) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 10)// 4个标签时的其中一种排列方式
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// The two middle slots on each side.
			pathShow.add(paths.get(1));
			pathShow.add(paths.get(2));
			pathShow.add(paths.get(5));
			pathShow.add(paths.get(6));
			tagViews = new TextView[] { (TextView) getChildAt(1), (TextView) getChildAt(2),
					(TextView) getChildAt(5), (TextView) getChildAt(6) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 9)// 4个标签时的一种排列方式
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// All four right-hand slots.
			pathShow.addAll(paths.subList(0, 4));
			tagViews = new TextView[] { (TextView) getChildAt(0), (TextView) getChildAt(1),
					(TextView) getChildAt(2), (TextView) getChildAt(3) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 8)// 4个标签时的一种排列方式
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// All four left-hand slots.
			pathShow.addAll(paths.subList(4, 8));
			tagViews = new TextView[] { (TextView) getChildAt(4), (TextView) getChildAt(5),
					(TextView) getChildAt(6), (TextView) getChildAt(7) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 7)// 3个标签时的四种可能摆法中的其中一种
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// One label right below the dot and the two middle left slots.
			pathShow.add(paths.get(2));
			pathShow.add(paths.get(5));
			pathShow.add(paths.get(6));
			tagViews = new TextView[] { (TextView) getChildAt(2), (TextView) getChildAt(5),
					(TextView) getChildAt(6) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 6)// 3个标签时的四种可能摆法中的其中一种
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// Two middle right slots and one left below the dot.
			pathShow.add(paths.get(1));
			pathShow.add(paths.get(2));
			pathShow.add(paths.get(6));
			tagViews = new TextView[] { (TextView) getChildAt(1), (TextView) getChildAt(2),
					(TextView) getChildAt(6) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 5)// 3个标签时的四种可能摆法中的其中一种
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// Three lower-or-middle right slots.
			pathShow.add(paths.get(1));
			pathShow.add(paths.get(2));
			pathShow.add(paths.get(3));
			tagViews = new TextView[] { (TextView) getChildAt(1), (TextView) getChildAt(2),
					(TextView) getChildAt(3) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 4)// 3个标签时的四种可能摆法中的其中一种
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// Three lower-or-middle left slots.
			pathShow.add(paths.get(5));
			pathShow.add(paths.get(6));
			pathShow.add(paths.get(7));
			tagViews = new TextView[] { (TextView) getChildAt(5), (TextView) getChildAt(6),
					(TextView) getChildAt(7) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 3)// 2个标签时的两种可能摆法
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// The middle pair on the right.
			pathShow.add(paths.get(1));
			pathShow.add(paths.get(2));
			tagViews = new TextView[] { (TextView) getChildAt(1), (TextView) getChildAt(2) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 2)// 2个标签时的两种可能摆法
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// The middle pair on the left.
			pathShow.add(paths.get(5));
			pathShow.add(paths.get(6));
			tagViews = new TextView[] { (TextView) getChildAt(5), (TextView) getChildAt(6) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 1)// 1个标签时的两种可能
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// A single label right of the dot, below it.
			pathShow.add(paths.get(2));
			tagViews = new TextView[] { (TextView) getChildAt(2) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		} else if (tagStyle == 0)// 1个标签时的两种可能
		{
			ArrayList<PathObj> pathShow = new ArrayList<PathObj>();
			// A single label left of the dot, below it.
			pathShow.add(paths.get(6));
			tagViews = new TextView[] { (TextView) getChildAt(6) };
			for (int i = 0; i < tags.size(); i++) {
				tagViews[i].setText(tags.get(i).TagVal);
			}
			drawPaths(pathShow, canvas);
		}
	}

	private void drawPaths(ArrayList<PathObj> pathShow, Canvas canvas) {
		// Draws both segments of each chosen slot with the stroke paint set by the caller and
		// makes its label visible; labels of other slots keep their visibility, which onDotClicked
		// resets to INVISIBLE.
		if (pathShow == null || canvas == null)
			return;
		for (PathObj obj : pathShow) {
			canvas.drawLines(obj.line1, paint);
			canvas.drawLines(obj.line2, paint);
			obj.tv.setVisibility(View.VISIBLE);
		}
	}

	private PathObj createPathObj(float[] line1, float[] line2, TextView tvb) {
		// Only groups references: the arrays and the label are not copied.
		PathObj obj = new PathObj();
		obj.line1 = line1;
		obj.line2 = line2;
		obj.tv = tvb;
		return obj;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Anchors are recomputed first because they depend on the center, which onMeasure or
		// dragging may just have changed.
		int childCount = getChildCount();
		computeAnchors();
		labelRects.clear();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			measureChild(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int measuredHeight = child.getMeasuredHeight();
			int measuredWidth = child.getMeasuredWidth();
			// anchorPoints holds nine entries, so get(i) stays in range for the ShrinkView at
			// index 8 too.
			Point anchorPoint = anchorPoints.get(i);
			if (i < 4)// 右侧标签锚点在右侧标签区域左侧
			{
				// Right-hand labels have their bottom-left corner on the anchor, so each sits on
				// the horizontal line starting there.
				Rect rect = new Rect(anchorPoint.x, anchorPoint.y - measuredHeight, anchorPoint.x
						+ measuredWidth, anchorPoint.y);
				// labelRects holds all eight slots, hidden ones included. The touch code skips the
				// slots whose label is hidden.
				labelRects.add(rect);
				child.layout(rect.left, rect.top, rect.right, rect.bottom);
			} else if (i >= 4 && i < 8)// 左侧标签锚点在左侧标签区域右侧
			{
				// Left-hand labels have their bottom-right corner on the anchor, mirroring the
				// right side.
				Rect rect = new Rect(anchorPoint.x - measuredWidth, anchorPoint.y - measuredHeight,
						anchorPoint.x, anchorPoint.y);
				labelRects.add(rect);
				child.layout(rect.left, rect.top, rect.right, rect.bottom);
			}
			// 最后一个子控件是圆点处的ShrinkView
			else {
				// Centered on the dot with the same size as the tap area.
				child.layout(centerX - dotRadiusValue, centerY - dotRadiusValue, centerX + dotRadiusValue, centerY
						+ dotRadiusValue);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The spec sizes are used as they are, whatever their mode, and replace what super
		// measured.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		bounds.left = 0;
		bounds.right = viewWidth;
		bounds.top = 0;
		bounds.bottom = viewHeight;
		// 未拖动过时按比例重新计算圆点中心
		if (!needsRelayout) {
			computeCenter(viewWidth, viewHeight);
		}
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * 计算圆点中心点
	 * 
	 * @param viewWidth
	 * @param viewHeight
	 */
	private void computeCenter(int viewWidth, int viewHeight) {
		// 按比例计算圆点中心
		centerX = Math.round(xRatio * viewWidth);
		// Ratios become pixels, e.g. yRatio 0.5 with a height of 1080 gives 540.
		centerY = Math.round(yRatio * viewHeight);
		// Vertical margin is the rise of a slanted line at a fixed angle plus a 14sp text height
		// plus 10 px; the dot keeps this distance from the top and from viewSize at the bottom.
		int labelHeight = (int) (strokeWidth * Math.tan(1.1344640137963142) + DensityUtils.sp2px(14.0F) + 10.0);
		if (centerY < labelHeight)// 上侧边距不足
		{
			centerY = labelHeight;
		} else if (viewSize - centerY < labelHeight)// 下侧边距不足
		{
			centerY = viewSize - labelHeight;
		}
		// Horizontal margin is one thirtieth of viewSize: at 1080 px the center stays within 36 to
		// 1044, so xRatio 0.99 (1069 px) becomes 1044.
		if (centerX < viewSize / 30)// 左侧边距不足
		{
			centerX = viewSize / 30;
		}
		if (viewSize - centerX < viewSize / 30)// 右侧边距不足
		{
			centerX = viewSize - viewSize / 30;
		}
	}

	/**
	 * 计算锚点的位置
	 */
	private void computeAnchors() {
		// Order must match the slot numbers used by onLayout, dispatchDraw and labels: right side
		// top to bottom, then left side, then the center.
		anchorPoints.clear();
		double angle1 = Math.PI / 3;
		double angle2 = 0.6108652381980153;
		// Same offsets as the line ends in dispatchDraw, so labels land on the drawn horizontal
		// segments.
		anchorPoints.add(new Point(centerX + strokeWidth, Math.round(centerY
				- Math.round(strokeWidth * Math.tan(angle1)))));
		anchorPoints.add(new Point(centerX + strokeWidth, Math.round(centerY
				- Math.round(strokeWidth * Math.tan(angle2)))));
		anchorPoints.add(new Point(centerX + strokeWidth, Math.round(centerY
				+ Math.round(strokeWidth * Math.tan(angle2)))));
		anchorPoints.add(new Point(centerX + strokeWidth, Math.round(centerY
				+ Math.round(strokeWidth * Math.tan(angle1)))));
		anchorPoints.add(new Point(centerX - strokeWidth, Math.round(centerY
				- Math.round(strokeWidth * Math.tan(angle1)))));
		anchorPoints.add(new Point(centerX - strokeWidth, Math.round(centerY
				- Math.round(strokeWidth * Math.tan(angle2)))));
		anchorPoints.add(new Point(centerX - strokeWidth, Math.round(centerY
				+ Math.round(strokeWidth * Math.tan(angle2)))));
		anchorPoints.add(new Point(centerX - strokeWidth, Math.round(centerY
				+ Math.round(strokeWidth * Math.tan(angle1)))));
		anchorPoints.add(new Point(centerX, centerY));
	}

	/**
	 * 触摸点在圆点拖拽区域或标签上时消费触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Hit flags are reset on each press; returning false for ACTION_DOWN when neither flag
			// is set means the framework sends no later events of that gesture here, so such
			// touches pass through.
			onTagHit = false;
			inDragArea = dragBounds.contains(ev.getX(), ev.getY());
			// The first visible slot containing the point sets onTagHit.
			for (int i = 0; i < labelRects.size(); i++) {
				if (labels[i].getVisibility() == View.VISIBLE
						&& labelRects.get(i).contains((int) ev.getX(), (int) ev.getY())) {
					onTagHit = true;
					break;
				}
			}

			lastTouchX = (int) ev.getX();
			lastTouchY = (int) ev.getY();
			pressX = (int) ev.getX();
			pressY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 移动范围在5像素以内，算点击事件
			if (Math.max(Math.abs(ev.getY() - pressY), Math.abs(ev.getX() - pressX)) < 5) {
				// A tap on the dot wins over a tap on a label that overlaps it.
				if (clickBounds.contains(ev.getX(), ev.getY()) && ev.getAction() == MotionEvent.ACTION_UP) {
					onDotClicked();
					return true;
				}
				if (onTagHit) {
					openEditor();
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement is measured from the previous event, not from the press, so each MOVE
			// applies a small step.
			int x = (int) ev.getX() - lastTouchX;
			int y = (int) ev.getY() - lastTouchY;
			lastTouchX = (int) ev.getX();
			lastTouchY = (int) ev.getY();
			// Setting needsRelayout keeps onMeasure from pulling the center back to the stored
			// ratios.
			needsRelayout = true;
			moveBy(x, y);
			break;
		default:
			break;
		}
		// Events of a gesture that started on the drag area or a visible label are consumed;
		// others are not.
		return inDragArea || onTagHit;

	}

	private void openEditor() {
		// A label tap opens the editor only in mode 1; the context must be a BeautifyActivity for
		// the transition call below.
		if (BeautifyActivity.mode == 1) {
			UmengEventUtil.onEvent(getContext(), "b_btn_tag_edit_f_l_j_b_q_click");
			Intent intent = new Intent(getContext(), EditTagActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// getTagInfo first writes the current center ratios, so the editor receives the dot's
			// present position.
			intent.putExtra("extra_data", getTagInfo());
			intent.putExtra(IntentExtras.EXTRA_EDIT_MODE, true);
			getContext().startActivity(intent);
			((BeautifyActivity) getContext()).overridePendingTransition(
					R.anim.bottom_in, 0);
		}
	}

	private void onDotClicked() {
		// 500毫秒后若标签超出边界，将圆点移到另一侧
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!areLabelsInside()) {
					int labelWidthMax = 0;
					ArrayList<Integer> labelWidths = new ArrayList<Integer>();
					int labelHeight = (int) (strokeWidth * Math.tan(1.1344640137963142) + DensityUtils
							.sp2px(14.0F) + 10.0);
					for (TextView lbl : tagViews)// 求各个标签的实际宽度
					{
						labelWidths.add(lbl.getWidth());
					}
					if (labelWidths != null && labelWidths.size() > 0)
						labelWidthMax = Collections.max(labelWidths);// 最长的标签宽度
					// The dot moves by the widest label plus strokeWidth plus 10 px toward the
					// middle: with viewSize 1080, centerX 900, widest label 200 and strokeWidth 72
					// it becomes 900 - 200 - 72 - 10 = 618.
					if (centerX > viewSize / 2)// 靠近右侧边界
					{
						centerX = centerX - labelWidthMax - strokeWidth - 10;
					} else {
						centerX = centerX + labelWidthMax + strokeWidth + 10;
					}
					if (centerY < labelHeight)// 上侧边距不足
					{
						centerY = labelHeight;
					} else if (viewSize - centerY < labelHeight)// 下侧边距不足
					{
						centerY = viewSize - labelHeight;
					}
					// needsRelayout keeps the shifted center from being replaced by the old
					// ratios; requestLayout moves the labels to the new anchors.
					needsRelayout = true;
					invalidate();
					requestLayout();
				}
			}
		}, 500);
		// Styles cycle by clickCount: for four tags the remainders 1, 2, 3, 4, 0 give 8, 10, 11,
		// 12, 9, so a view at style 9 goes to 8 on the first tap. The counter is shared, but the
		// group is chosen from the current style, so a tap never leaves it.
		clickCount++;
		if (tagStyle >= 8 && tagStyle <= 12) {
			if (clickCount % 5 == 0)
				tagStyle = 9;
			else if (clickCount % 5 == 1)
				tagStyle = 8;
			else if (clickCount % 5 == 2)
				tagStyle = 10;
			else if (clickCount % 5 == 3)
				tagStyle = 11;
			else if (clickCount % 5 == 4)
				tagStyle = 12;
		}
		// Three tags: remainders 1, 2, 3, 0 give 4, 6, 7, 5.
		if (tagStyle >= 4 && tagStyle <= 7) {
			if (clickCount % 4 == 0)
				tagStyle = 5;
			else if (clickCount % 4 == 1)
				tagStyle = 4;
			else if (clickCount % 4 == 2)
				tagStyle = 6;
			else if (clickCount % 4 == 3)
				tagStyle = 7;
		}
		// Two tags alternate by parity: odd counts give 3, even counts 2.
		if (tagStyle == 2 || tagStyle == 3) {
			if (clickCount % 2 == 0)
				tagStyle = 2;
			else if (clickCount % 2 == 1)
				tagStyle = 3;
		}
		// One tag alternates by parity: odd counts give 0, even counts 1.
		if (tagStyle == 0 || tagStyle == 1) {
			if (clickCount % 2 == 0)
				tagStyle = 1;
			else if (clickCount % 2 == 1)
				tagStyle = 0;
		}
		UmengEventUtil.onEvent(getContext(), "b_btn_tag_change_f_l_j_b_q_click");
		
		// The new style is stored in tagInfo so getTagInfo returns it.
		tagInfo.ImageTagStyle = tagStyle;
		// All slots are hidden first; the redraw makes only the new arrangement's labels visible
		// again.
		for (int i = 0; i < 8; i++) {
			labels[i].setVisibility(View.INVISIBLE);
		}
		invalidate();
	}

	public TagInfo getTagInfo() {
		// Position is saved as a fraction of the current size, e.g. centerX 540 in a 1080 px wide
		// view gives 0.5; with a size of 0 the float division gives a non-finite value.
		tagInfo.XPoint = ((float) centerX + 0) / ((float) this.getWidth() + 0);
		tagInfo.YPoint = ((float) centerY + 0) / ((float) this.getHeight() + 0);
		return tagInfo;
	}

	public void setTagInfo(TagInfo info, boolean wholeTagViewShowing) {
		this.tagInfo = info;
		if (!wholeTagViewShowing)// 根据XPoint计算tagStyle
		{
			if (tagInfo != null) {
				// A dot in the right half gets a left-side arrangement and the reverse: XPoint 0.7
				// with viewSize 1080 gives 756 > 540, so one tag gets style 0, the left slot 6.
				// Other tag counts keep the stored style.
				switch (tagInfo.Tags.size()) {
				case 1:
					if (tagInfo.XPoint * viewSize > viewSize / 2)
						tagInfo.ImageTagStyle = 0;
					else
						tagInfo.ImageTagStyle = 1;
					break;
				case 2:
					if (tagInfo.XPoint * viewSize > viewSize / 2)
						tagInfo.ImageTagStyle = 2;
					else
						tagInfo.ImageTagStyle = 3;
					break;
				case 3:
					if (tagInfo.XPoint * viewSize > viewSize / 2)
						tagInfo.ImageTagStyle = 4;
					else
						tagInfo.ImageTagStyle = 5;
					break;
				case 4:
					if (tagInfo.XPoint * viewSize > viewSize / 2)
						tagInfo.ImageTagStyle = 8;
					else
						tagInfo.ImageTagStyle = 9;
					break;
				default:
					break;
				}
			}
		}
		// Ratios are only stored; they become pixels at the next onMeasure, and only while
		// needsRelayout is false.
		setRatios(tagInfo.XPoint, tagInfo.YPoint);
		// The tag list is shared with info, not copied.
		tags = tagInfo.Tags;
		tagStyle = tagInfo.ImageTagStyle;
		invalidate();
	}

	/**
	 * 设置圆点中心相对于TagView宽高的比例
	 * 
	 * @param xRatio
	 * @param yRatio
	 */
	public void setRatios(float xRatio, float yRatio) {
		this.yRatio = yRatio;
		this.xRatio = xRatio;
	}

	public void moveBy(int dx, int dy) {
		// The check uses label positions from the last layout, which reflect the dot before this
		// step.
		if (areLabelsInside())// 外层的指引线和标签全部没有超出屏幕范围
		{
			centerX += dx;

			centerY += dy;
			deltaX = dx;
			deltaY = dy;
		} else if (deltaX == 0 && deltaY == 0)// No accepted step to undo, so the move is applied
		{
			centerX += dx;
			centerY += dy;
		} else// 其中一个标签超出了屏幕范围，退回上一次的位移
		{
			// Undoes the last accepted step; deltaX and deltaY are not cleared, so each further
			// call while a label is still outside subtracts the same step again, e.g. after an
			// accepted +10 in x the next call moves centerX back by 10 whatever dx is.
			centerY -= deltaY;
			centerX -= deltaX;
		}
		invalidate();
		// Labels are placed in onLayout, so requestLayout is needed for them to follow the dot;
		// invalidate alone would only redraw the lines.
		requestLayout();
	}

	private boolean areLabelsInside() {
		// True only when the dot's tap area and every label of the current arrangement lie inside
		// bounds; it reads tagViews and clickBounds, so a draw must have happened first.
		boolean inside = false;
		if (bounds.contains(clickBounds))// 圆点范围在整个TagView的范围之内
		{
			for (TextView lbl : tagViews) {
				if (!bounds.contains(lbl.getLeft(), lbl.getTop(), lbl.getRight(), lbl.getBottom()))// 存在一个标签超出了整个TagView的边界线
				{
					return inside;
				}
			}
			inside = true;
		}
		return inside;
	}

	public Point getCenterPoint() {
		// A new Point is returned, so changing it does not move the dot.
		Point point = new Point();
		point.x = centerX;
		point.y = centerY;
		return point;
	}

}
