/*
 * Draws a vertical strip of section labels and turns touches on it into section choices. setData
 * must run first, because it supplies the labels, the section positions and the list view that
 * receives changes, and it builds the paint. onDraw splits the height inside the margins into one
 * equal cell per entry of sectionIndexes, and each entry names the label shown in its cell. A
 * touch maps its y position back to a cell and notifies the listener with that section and label.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mimevio.diary.R;

import java.util.ArrayList;

public class IndexBarView extends View {
	
	public ArrayList<Integer> sectionIndexes;			// 分割点位置list
	ArrayList<String> sectionLabels;					// 分割点标签list
	
	Paint paint;										// 画笔（右侧bar颜色）
	float margin;										// 绘制边界空白
	
	ChangeListener listener;

	float touchY;					// touch事件中的当前位置

	boolean touching = false;		// 有touch事件置为true
	int selectedIndex = -1;			// 手指touch到的区间
	
	Context context;
	
    public IndexBarView(Context context) {
        super(context);
        this.context = context;
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    public void setData(PinnedHeaderListView listView, ArrayList<String> labels, ArrayList<Integer> indexes){
    	this.sectionLabels = labels;
    	this.sectionIndexes = indexes;
    	// The list view is kept as the ChangeListener that updateSelection notifies.
    	this.listener = listView;
    	
    	margin = context.getResources().getDimension(R.dimen.index_bar_view_margin);
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.color_c5));
		paint.setAntiAlias(true);
		paint.setTextSize(context.getResources().getDimension(R.dimen.index_bar_view_text_size));
    }
    
    @Override
    protected void onDraw(Canvas c) {
    	// Nothing is drawn until setData has supplied more than one section.
    	if(sectionIndexes != null && sectionIndexes.size() > 1){
    		float h  = (getMeasuredHeight() - 2 * margin)/sectionIndexes.size();
    		// y is half of the cell height that is left after the text height, and it moves each
    		// label down into its cell.
    		float y = (h - (paint.descent() - paint.ascent()))/2f;
    		
    		float x;
    		for(int i = 0; i < sectionIndexes.size(); i ++){
    			// Each label is centred horizontally by its measured width.
    			x = (getMeasuredWidth() - paint.measureText(getLabel(sectionIndexes.get(i)))) / 2f;
    			c.drawText(getLabel(sectionIndexes.get(i)), x, margin + i * h + y + paint.descent(), paint);
    		}
    	}
		super.onDraw(c);
	}
    
    public String getLabel(int sectionIndex){
    	return sectionLabels.get(sectionIndex);
    }

	boolean isInside(float x, float y) {
		return x >= getLeft() && y >= getTop()  && y <= getTop() + getMeasuredHeight();
		
	}

	void updateSelection(float y_position) {
		touchY = y_position;
		// Example: measured height 500, margin 10 and 8 sections give cells 60 high; a y 130 below
		// getTop() yields (130 - 10) / 60 = 2, the third cell. The int cast drops the fraction.
		selectedIndex = (int) ((touchY - getTop() - margin) / ((this.getMeasuredHeight() - 2 * margin) / sectionIndexes.size()));
		// Indexes outside the cells are skipped, so the listener is not called for them.
		if (selectedIndex >= 0 && selectedIndex < sectionIndexes.size()) {
			int sectionIndex = sectionIndexes.get(selectedIndex);
			String label = sectionLabels.get(sectionIndex);
			listener.onChange(touchY, sectionIndex, label);
		} 
	}


    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	int action = event.getAction();
    	switch(action){
    	case MotionEvent.ACTION_DOWN :
    		if(isInside(event.getX(), event.getY())){
    			// touching marks a gesture that began inside the bar, so later moves update the
    			// selection only within that gesture.
    			touching = true;
    			updateSelection(event.getY());
    			return true;
    		} else {
    			selectedIndex = -1;
    			return false;
    		}
    	case MotionEvent.ACTION_MOVE :
    		if(touching){
    			if(isInside(event.getX(), event.getY())){
    				updateSelection(event.getY());
    				return true;
    			} else {
    				selectedIndex = -1;
    				return false;
    			}
    		}
    	case MotionEvent.ACTION_UP :
    		// Lifting the finger ends the gesture and clears the selection, and the event is not
    		// consumed.
    		if(touching){
    			touching = false;
    			selectedIndex = -1;
    		}
			return false;
    	}

        return false;
    }
}
