/*
 * Lays out and draws a row of outlined head labels followed by body text that wraps to the view's
 * width and ends with an ellipsis once the line limit is reached. Setters update the shared
 * LayoutState and the three Paints. onMeasure works out the width, then runs layoutHeads before
 * layoutContent, because the body starts where the last placed label ends and reads the line that
 * label sits on. onDraw only paints positions stored during measuring, so new text shows only
 * after a measure pass. The limit from setDefaultShowLines caps both labels and body lines.
 */
package com.tortanix.framework.ui.textview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

/**
 * 在正文前绘制带边框头部标签的文本控件，正文按可用宽度自动换行，超出显示行数时以省略号结尾。
 */
public final class HeadCustomTextView extends View {



    /**
     * One head label: its text and colour, plus the line index, baseline point and rounded border
     * rectangle, which layoutHeads fills in and onDraw reads.
     */
    public static class TextSegment {
        /**
         * 标签的文本内容
         */
        public String text;

        /**
         * 标签所在行
         */
        public int line;

        /**
         * 文本颜色
         */
        public int color = Color.parseColor("#cc3333");

        /**
         * 整个标签边框
         */
		public RectF rect = new RectF();

        /**
         * 边框圆角半径
         */
        public PointF radius = new PointF(5, 5);

        /**
         * 文字x坐标
         */
        public float textX;


        /**
         * 文字y坐标
         */
        public float textY;

    }

	/**
	 * 头部画笔的线宽
	 */
	public float strokeWidth = 2;

	/**
	 * 边框与内容之间的间距
	 */
	public float headerContentSpacing = 4;

	/**
	 * 内容与边框之间的间距
	 */
	public float cellPadding = dpToPx(2);
	
	/**
	 * 边框与文本的边距
	 */
	public float rectInset = dpToPx(2);

	/**
	 * 每行之间的间距
	 */
	private float horizontalLineSpacing = 0;
	
	/**
	 * 竖行标签间的间距
	 */
	private float verticalHeadSpacing = 3;

	private float defaultMargin = 10;
	
	/**
	 * 最多显示几行
	 */
	private int defaultShowLines = -1;

    private int defaultGap = 2;

    private int defaultStartLine = 1;
	
	/**
	 * 画笔
	 */
    private Paint roundRectPaint;
    /**
     * headPaint draws label text and roundRectPaint strokes the label borders; both get the same
     * size from setHeaderTextSize and the same colour from setTextHeadColor.
     */
    private Paint headPaint;
	private Paint contentPaint;
	
	/**
	 * Appended to the last allowed body line after one character is dropped from it.
	 */
	private String ellipsis = "...";

    /**
     * Filled with the display's metrics only when the width spec is UNSPECIFIED.
     */
    private DisplayMetrics displayMetrics;
	
	/**
	 * 数据内容实体类
	 */
	private LayoutState state;
	
	/**
	 * 头部文字相对于框上下正中间有一个偏移量
	 */
    private float headerVerticalOffset = 0;
	
	/**
	 * 正文文字相对于框上下正中间有一个偏移量
	 */
    private float contentVerticalOffset = 0;
	
	/**
	 * 最大宽度
	 */
    private int maxWidth;
    
    /**
     * 最小高度
     */
    private int minHeight;

	public HeadCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HeadCustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setTextContent(String text) {
		state.content = text ;
		// The old lines are discarded; the requested measure pass rebuilds them and a redraw shows them.
		state.lines.clear();
		requestLayout();
		invalidate();
	}
	
	/**
	 * The value is truncated to whole dp before conversion, so 2.7 becomes 2 dp. Nothing requests
	 * a new layout, so the spacing applies from the next measure pass, and layoutHeads may raise
	 * it to strokeWidth.
	 */
	public void setHorizontalLineSpacing(float value) {
		float dps = dpToPx((int) value);
		state.lineSpacing = dps;
		horizontalLineSpacing = dps;
	}
	
	public void setVerticalHeadSpacing(float verticalHeadSpacing) {
		this.verticalHeadSpacing = dpToPx((int) verticalHeadSpacing);
		this.verticalHeadSpacing = verticalHeadSpacing;
	}

	public void setHeaderContentSpacing(float headerContentSpacing) {
		this.headerContentSpacing = dpToPx((int) headerContentSpacing);
	}

	/**
	 * Both header paints get the size, the header baseline is recomputed, and the vertical offsets
	 * are rebalanced against the current content paint. With header ascent 20 and content ascent
	 * 14, header text moves down by 3 and the content offset is 0.
	 */
	public void setHeaderTextSize(int sizeDp) {
		int sizePx = dpToPx(sizeDp);
        roundRectPaint.setTextSize(sizePx);
        headPaint.setTextSize(sizePx);
        state.headerBaseline = baselineOffset(headPaint);
		float headAsc = getTextAscent(headPaint);
		float contAsc = getTextAscent(contentPaint);
        if (headAsc > contAsc) {
        	headerVerticalOffset = (headAsc - contAsc)/2;
			contentVerticalOffset = 0;
        } else {
        	contentVerticalOffset = (contAsc - headAsc)/2;
			headerVerticalOffset = 0;
        }
	}
	
	/**
	 * Mirrors setHeaderTextSize for the body paint, so whichever size setter runs last sets the
	 * offsets from both paints' current sizes.
	 */
	public void setContentTextSize(int sizeDp) {
		int sizePx = dpToPx(sizeDp);
		state.contentTextSize = sizePx;
		contentPaint.setTextSize(sizePx);
		state.contentBaseline = baselineOffset(contentPaint);
		float headAsc = getTextAscent(headPaint);
		float contAsc = getTextAscent(contentPaint);
        if (headAsc > contAsc) {
        	headerVerticalOffset = (headAsc - contAsc)/2;
			contentVerticalOffset = 0;
        } else {
        	contentVerticalOffset = (contAsc - headAsc)/2;
			headerVerticalOffset = 0;
        }
	}

	public void setTextHeadColor(int color) {
		state.headColor = color;
		roundRectPaint.setColor(state.headColor);
		headPaint.setColor(state.headColor);
	}
	
	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse, before any
	 * field is changed.
	 */
	public void setTextHeadColor(String color) {
		state.headColor = Color.parseColor(color);
		roundRectPaint.setColor(state.headColor);
		headPaint.setColor(state.headColor);
	}
	
    public void setTextContentColor(int color) {
    	state.contentColor = color;
        contentPaint.setColor(state.contentColor);
    }
    
    public void setTextContentColor(String color) {
    	state.contentColor = Color.parseColor(color);
        contentPaint.setColor(state.contentColor);
    }
    
    /**
     * This limit is shared by labels and body lines. With the starting value of -1, layoutHeads
     * removes every label, and the first wrapped body line already ends with the ellipsis.
     */
    public void setDefaultShowLines(int lines) {
		this.defaultShowLines = lines;
	}
    
    /**
     * Caps the measured width when above zero; zero or less keeps the spec width.
     */
    public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
    
    /**
     * Floor applied to the measured height after the vertical padding is added.
     */
    public void setMinHeight(int minHeight) {
    	this.minHeight = minHeight;
    }
    
    protected void init() {
    	displayMetrics = new DisplayMetrics();
    	// state must exist before initPaints, which reads its content colour.
    	state = new LayoutState();
    	initPaints();
    }
    
    /**
     * Each label's text is drawn before its border so the stroke lies over the text; body lines
     * are drawn after all labels.
     */
    @Override protected void onDraw(Canvas canvas) {
    	int count;
    	if (state != null && state.heads != null && !state.heads.isEmpty()) {
	    	count = state.heads.size();
	    	for (int i = 0; i < count; i ++) {
	    		TextSegment ts = state.heads.get(i);
	    		canvas.drawText(ts.text, ts.textX, ts.textY, headPaint);
	    		canvas.drawRoundRect(ts.rect, ts.radius.x, ts.radius.y, roundRectPaint);
	    	}
    	}
    	
        if (state != null && state.lines != null && !state.lines.isEmpty()) {
	        count = state.lines.size();
	        for (int i = 0; i < count; i ++) {
	        	ContentLine cl = state.lines.get(i);
	        	canvas.drawText(cl.text, cl.x, cl.y, contentPaint);
	        }
        }
    }  

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int mWidth = MeasureSpec.getMode(widthMeasureSpec);
    	int mHeight = MeasureSpec.getMode(heightMeasureSpec);
    	
    	// 测算TextView的宽高
        int W; 
        int H;
        
        W = MeasureSpec.getSize(widthMeasureSpec);
        H = MeasureSpec.getSize(heightMeasureSpec);
        switch (mWidth) { 
        case MeasureSpec.AT_MOST:
        case MeasureSpec.EXACTLY:
            break;
        case MeasureSpec.UNSPECIFIED:
        	((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            W = displayMetrics.widthPixels;
            break;
        default:
            W = 0;
            break;
        }
		if (maxWidth > 0) {
			W = Math.min(W, maxWidth);
		}
		
		// 测算文本的实际宽高
        state.availableWidth = W;
        layoutHeads();
        layoutContent();
        
        int computeHeight = 0;
        if (state.lines != null && !state.lines.isEmpty()) {
            // The last line's y is its baseline, so the height ends at that baseline plus the line
            // spacing.
            computeHeight = (int) (state.lines.get(state.lines.size() - 1).y + horizontalLineSpacing);
        } else if (state.heads != null && !state.heads.isEmpty()) {
        	computeHeight = (int) (state.heads.get(state.heads.size() - 1).rect.bottom + horizontalLineSpacing);
        } 

		switch (mHeight) { 
		case MeasureSpec.EXACTLY:
			// An exact height spec replaces the computed text height.
			computeHeight = H;
			break;  
		case MeasureSpec.UNSPECIFIED:
			break;  
		case MeasureSpec.AT_MOST:
			break;
		default:
			computeHeight = 0;
			break;
		}
        
        int textHeight = computeHeight + getPaddingTop() + getPaddingBottom();
        // The reported width excludes padding: a 300 px spec with 10 px padding on each side
        // measures 280 px.
        int textWidth = W - (getPaddingLeft() + getPaddingRight());

        textHeight = Math.max(textHeight, minHeight);
        state.availableWidth = textWidth;
        state.availableHeight = textHeight;
        setMeasuredDimension(textWidth, textHeight);
    }
    
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5, which truncates to 5
        // px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }
    
    /**
     * 初始化画笔
     */
    private void initPaints() {
    	roundRectPaint = new Paint();
    	roundRectPaint.setStrokeWidth(3);
    	roundRectPaint.setStyle(Paint.Style.STROKE);
    	roundRectPaint.setAntiAlias(true);
        
        headPaint = new Paint();
        headPaint.setAntiAlias(true);
        headPaint.setStrokeWidth(strokeWidth);
        
    	contentPaint = new Paint();
        contentPaint.setAntiAlias(true);
        // Without a content colour set (0), the text is drawn in black.
        if (state.contentColor != 0) {
        	contentPaint.setColor(state.contentColor);
        } else {
        	contentPaint.setColor(Color.BLACK);
        }
    }

    /**
     * 获取文字的高度，精确到像素
     * @param p 画笔
     * @return 文字高度 	
     */
    private float getTextAscent(Paint p) {
		if (p == null) {
			return 0;
		}
		// Rounded absolute ascent, so an ascent of -13.6 gives 14.
		return Math.round(Math.abs(p.getFontMetrics().ascent));
	}
	
    /**
     * 获取文字的宽度
     * @param p 画笔
     * @param text 文本内容
     * @return 文字宽度
     */
    private float measureTextWidth(Paint p, String text) {
		if (p == null || text == null || text.equals("")) {
			return 0;
		}
		return p.measureText(text);
	}
    
    /**
     * 计算框的坐标
     * @param textX 文字的x坐标
     * @param textY 文字的y坐标
     * @param ts 头部标签
     * @return 框构成的矩形
     */
    private RectF createHeadRect(float textX, float textY, TextSegment ts) {
    	// The border wraps the text by rectInset on every side. Horizontally it spans the measured
    	// text width; vertically it runs from textY minus the header baseline down by the rounded
    	// ascent.
    	return new RectF(textX - rectInset, 
		        			   textY - state.headerBaseline - rectInset, 
		        			   textX + measureTextWidth(headPaint, ts.text) + rectInset, 
		        			   getTextAscent(headPaint) + textY - state.headerBaseline + rectInset);
    }
    
    /**
     * 计算抬头标签的位置
     */
    private void layoutHeads() {
    	if (state.heads == null || state.heads.isEmpty()) {
    		return;
    	}
		// i walks the list and index is the current line. Removals and wraps step i back, so the
		// loop revisits the same position.
		int i = 0, index = 1;
		float y = 0, x = 0;
		while (i < state.heads.size()) {
			boolean needBreak = true;
			// Once index has passed defaultShowLines, every remaining label is removed. A label
			// too wide for any line therefore keeps wrapping until it is dropped.
			if (index <= defaultShowLines) {
				needBreak = false;
			}
			if (needBreak) {
				state.heads.remove(i);
				i --;
			} else {
				TextSegment ts = state.heads.get(i);
				if (ts.text != null && !ts.text.equals("")) {
					// x advances by the gap, padding and stroke, then by rectInset, to reach the
					// text start; y advances from the previous label's bottom edge.
					x += verticalHeadSpacing;
					x += cellPadding + strokeWidth;
					float textX = x + rectInset;
					float textY = y + headerVerticalOffset + state.headerBaseline + horizontalLineSpacing;
					textY += cellPadding + strokeWidth;
					textY += rectInset;
					x = textX + (measureTextWidth(headPaint, state.heads.get(i).text) + cellPadding + strokeWidth);
					x += rectInset;
					y = textY + (getTextAscent(headPaint) + cellPadding + strokeWidth);
					y += rectInset;
					// On overflow, x resets to 0 and the same label is retried on the next line,
					// while y keeps its advanced value.
					if (x > state.availableWidth) {
						x = 0;
						index ++;
						i --;
					} else {
						ts.textX = textX;
						ts.textY = textY;
						ts.line = index;
						ts.rect = createHeadRect(textX, textY, ts);
						// Once any label is placed, the line spacing is at least the stroke width,
						// which also shifts the body lines and the measured height.
						if (horizontalLineSpacing < strokeWidth) {
							horizontalLineSpacing = strokeWidth;
						}
					}
				} else {
					state.heads.remove(i);
					i --;
				}
			}
			i ++;
		}
    }
    
    private void layoutContent() {
		if (state.content == null || state.content.equals("")) {
			return;
		}
		
	    String content;	
	    
	    int j, lineNumber;
	    float x, y;
    	x = y = 0;
	    content = state.content;

	    ArrayList<ContentLine> textlist = new ArrayList<ContentLine>();
	    
	    lineNumber = 1;
	    // The body continues on the last label's line, starting right of its border.
	    if(state.heads != null && !state.heads.isEmpty()) {
	    	lineNumber = state.heads.get(state.heads.size() - 1).line; //最后一个抬头所在行算起
	    }
	    
	    int tempIdx = 0, idx = 0;
	    
	    if(state.heads != null && !state.heads.isEmpty()) {
	        x = state.heads.get(state.heads.size() - 1).rect.right;		//最后一个抬头所占用的宽度
	    }
	    
	    // When that line is past the first, y starts at the bottom of the first label found on the
	    // line above.
	    if (state.heads != null && !state.heads.isEmpty() && state.heads.get(state.heads.size() - 1).line > 1) {
	    	for (TextSegment ts : state.heads) {
	    		if (ts.line == state.heads.get(state.heads.size() - 1).line - 1) {
	    				y = ts.rect.bottom;
	    				break;
	    		}
	    	}
	    }
	    // Only text that does not fit beside the labels is wrapped; otherwise a single line holds
	    // all of it.
	    if (measureTextWidth(contentPaint, content) + x > state.availableWidth) {
	    	char[] tempchar;
	        char temp;
	        String line;
	        tempchar = content.toCharArray();
	        line = "";
	        for(j = 0; j < tempchar.length; j ++)
	        {
	        	temp = tempchar[j];
	            line = line + temp;
            	if ((measureTextWidth(contentPaint, line) + x) >= state.availableWidth) {  //measureText(line) + x是已经画字的像素
            		ContentLine cl = new ContentLine();
            		// Characters are appended until the line reaches the width. The line then
            		// keeps all but its last two characters, and the scan restarts from the
            		// second-to-last one. For "abcdef" overflowing at "abcd", the line is "ab" and
            		// the scan restarts at "cdef".
            		cl.text = line.substring(0, ((line.length()>1)?(line.length()-2):(line.length())));
            		cl.x = x + headerContentSpacing;
            		// Each baseline is the previous baseline plus line spacing, content baseline
            		// and offset; the first starts from the y set above the loop.
            		cl.y = y + horizontalLineSpacing;
            		cl.y += state.contentBaseline;
            		cl.y += contentVerticalOffset;
            		cl.line = lineNumber;
            		lineNumber++;
            		// Past the limit, the line loses its last character, gets the ellipsis and
            		// ends the layout.
            		if (lineNumber > defaultShowLines) {
                        idx = ((cl.text.length()>0)?(cl.text.length()-1):(cl.text.length()));
            		    cl.text = cl.text.substring(0, idx) + ellipsis;
        			    textlist.add(cl);
        			    break;
            		}
            		textlist.add(cl);
            		x = 0;
            		y = cl.y;
            		tempIdx = (j>0)?(j-1):j;
            		content = content.substring(tempIdx,content.length());
            		tempchar = content.toCharArray();
            		line = "";
            		j = -1;  // 进入下一轮循环重新从0开始
            	}
            	else if ((measureTextWidth(contentPaint, line) + x) < state.availableWidth && j == tempchar.length -1) {
            		ContentLine cl = new ContentLine();
            		cl.text = line;
            		cl.x = x + headerContentSpacing;
            		cl.y = y + horizontalLineSpacing;
            		cl.y += state.contentBaseline;
            		cl.y += contentVerticalOffset;
            		cl.line = lineNumber;
        			textlist.add(cl);
            	}
	        }
	    } else {
    		ContentLine cl = new ContentLine();
    		cl.text = state.content;
    		cl.x = x + headerContentSpacing;
    		cl.y = y + horizontalLineSpacing;
    		cl.y += state.contentBaseline;
    		cl.y += contentVerticalOffset;
    		cl.line = lineNumber;
		    textlist.add(cl);
	    }
	    
        state.lines = textlist;
    }
    
    private int baselineOffset(Paint paint) {
    	Paint.FontMetricsInt pfm;
    	float headAsc;// 文字上升高度
    	int result;
    	
    	result = 0;
    	if (paint != null) {
    		headAsc = getTextAscent(paint);
    		pfm = paint.getFontMetricsInt();
    		// Centres the text in a box of its rounded ascent. With ascent 10, top -12 and bottom
    		// 3, the result is (10 - 3 - 12) / 2 + 12 = 9.5, truncated to 9.
    		result = (int) ((headAsc - pfm.bottom + pfm.top)/2 - pfm.top);
    	}
    	
    	return result;
    }
    
   	/**
   	 * One laid-out body line with its baseline point, built only by layoutContent.
   	 */
   	private static class ContentLine {
    	public String text;			// 文本内容
    	public int line;				// 行
    	public float x;			// 坐标
    	public float y;			// 坐标
    	public int color = Color.parseColor("#ffffff");		// 文字颜色  
    }
   	
	/**
	 * Layout inputs and results shared by the setters, onMeasure and onDraw; availableWidth is the
	 * width that lines are wrapped against.
	 */
	private class LayoutState {
		public float lineSpacing;				// 行间距
		public int contentTextSize;				// 普通文本大小
		public String content;				// 计算文本宽度时参照的内容
		public ArrayList<TextSegment> heads;	// 头部标签
		public ArrayList<ContentLine> lines;	// 内容的各行属性{内容，行数，x，y}
		
		public int headColor;
		
		public int contentColor;

		public int headerBaseline;
		
		public int contentBaseline;
		
		public int availableWidth;
		public int availableHeight;
		
		public LayoutState() {
			content = "";
			heads = new ArrayList<TextSegment>();
			lines = new ArrayList<ContentLine>();
		}
	}
}
