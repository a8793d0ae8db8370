/*
 * Shows a row of ImageView dots, one per page, giving the current dot a selected background and
 * the others an unselected one. setCount adds or hides children to match the count and then
 * selects index 0; setCurrentIndex restyles every child and fires the index-changed event for the
 * chosen one. Callers may pass their own pair of drawables, and a zero id falls back to the
 * built-in circle drawables.
 */
package com.mimevio.shop.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.momock.event.Event;
import com.momock.event.EventArgs;
import com.momock.event.IEvent;
import com.momock.widget.IIndexIndicator;
import com.mimevio.shop.R;

public class CircleIndexIndicator extends LinearLayout implements IIndexIndicator
{
	protected IEvent<IndicatorEvtArgs> indexChangedEvent = new Event<IndicatorEvtArgs>();

	public CircleIndexIndicator(Context context)
	{
		super(context);
	}

	public CircleIndexIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@TargetApi(11)
	public CircleIndexIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public IEvent<IndicatorEvtArgs> getIndexChangedEvent()
	{
		return indexChangedEvent;
	}

	private int indexChangedResource ;
	private int indexUnChangedResource ;

	public void setCurrentIndexBackgroundResource(int indexChanged,int indexUnChanged)
	{   
		this.indexChangedResource = indexChanged;
		this.indexUnChangedResource = indexUnChanged;
	}
	
	/**
	 * The event fires only when index is in 0..childCount-1, and an index outside that range
	 * leaves every dot unselected. Hidden children are restyled as well, because the loop walks
	 * all children.
	 */
	public void setCurrentIndex(int index)
	{
		ImageView iv;
		for (int i = 0; i < getChildCount(); i++)
		{
			iv = (ImageView) getChildAt(i);
			if (index == i)
			{
				indexChangedEvent.fireEvent(this, new IndicatorEvtArgs(i));
				if(indexChangedResource!=0){
					iv.setBackgroundResource(indexChangedResource);
				}else{
					iv.setBackgroundResource(R.drawable.indicator_circle_sel);	
				}
			} else {
				if(indexUnChangedResource!=0){
					iv.setBackgroundResource(indexUnChangedResource);
				}else{
					iv.setBackgroundResource(R.drawable.indicator_circle); 
				}
				
			}
		}
	}


	public void setCount(int count)
	{  
		int i=0;
		// Children are never removed. With 5 children and a count of 3, indices 3 and 4 are set
		// GONE and are shown again if the count later grows.
		for (i = count;i < getChildCount(); i++)
		{   
			((ImageView) getChildAt(i)).setVisibility(GONE);
		} 
		for (i = getChildCount(); i < count; i++)
		{
			this.addView(this.createNewIndicator());
		} 
		// This fires the index-changed event for index 0 whenever any child exists, even one that
		// is hidden.
		setCurrentIndex(0);
		for (i = 0; i < count; i++)
		{   
			ImageView iv =(ImageView) getChildAt(i);
			iv.setVisibility(VISIBLE);
		}
	}

	
	/**
	 * Each new dot gets a 4-pixel margin on both sides, a 15-pixel minimum size and the unselected
	 * drawable.
	 */
	View createNewIndicator()
	{
		ImageView v = new ImageView(getContext());
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		params.setMargins(4, 0, 4, 0);
		v.setMinimumHeight(15);
		v.setMinimumWidth(15);
		v.setScaleType(ImageView.ScaleType.CENTER_CROP);
		v.setLayoutParams(params);
		v.setBackgroundResource(R.drawable.indicator_circle);
		return v;
	}

	public static class IndicatorEvtArgs extends EventArgs
	{
		int index;

		public IndicatorEvtArgs(int index)
		{
			this.index = index;
		}

		public int getIndex()
		{
			return index;
		}

		public void setIndex(int index)
		{
			this.index = index;
		}
	}

}
