/*
 * Sectioned, filterable country list with a pinned header. titles holds every row in order, and
 * sectionPositions lists the positions of header rows, which use their own layout and can't be
 * clicked. getView shows either the raw title or two of its comma-separated fields.
 * getPinnedHeaderState finds a row's header through getSectionForPosition, which expects a row
 * whose title is the letter itself, and the next header through getPositionForSection, then
 * chooses whether the pinned header is hidden, shown or pushed up.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.ui.activity.CountryListActivity;
import com.mimevio.diary.view.PinnedHeaderListView;
import com.mimevio.diary.view.PinnedSectionIndexer;

import java.util.ArrayList;
import java.util.Locale;

public class CountryListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, Filterable, PinnedSectionIndexer{
    /**
     * Last results of getPinnedHeaderState, kept between calls.
     */
    int nextSectionStart = 0;
    int sectionIndex = 0;
    Context context;
    LayoutInflater inflater;
    ArrayList<String> titles;
    ArrayList<Integer> sectionPositions;
    
    public CountryListAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> sectionPositions) {
       this.context = context;
       this.titles = titles;
       this.sectionPositions = sectionPositions;
       this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
  }
    
    public int getCount() {
       return titles.size();
  }
  
    public boolean areAllItemsEnabled() {
       return false;
  }
  
    public boolean isEnabled(int position) {
       return !sectionPositions.contains(position);
  }
  
    public int getViewTypeCount() {
       return 2;
  }
  
    public int getItemViewType(int position) {
       // 1 marks a header row and 0 a country row; the list recycles views only within a type, so
       // the tag cast below matches the layout.
       return sectionPositions.contains(position) ? 1 : 0;
  }
  
    public Object getItem(int position) {
       return titles.get(position);
  }
  
    public long getItemId(int position) {
       // Equal titles give equal ids.
       return titles.get(position).hashCode();
  }
  
    public View getView(int position, View view, ViewGroup vg) {
       
       CountryHolder holder = null;
       
       // A holder is made only for a freshly inflated view; both layouts must provide row_title.
       if (view == null) {
           holder = new CountryHolder();
           
           switch (getItemViewType(position)) {
           case 0:
              view = inflater.inflate(R.layout.row_view, null);
              break;
           case 1:
              view = inflater.inflate(R.layout.section_row_view, null);
              break;
           }
           
           holder.title = (TextView) view.findViewById(R.id.row_title);
  
           view.setTag(holder);
     } else {
         holder = (CountryHolder)view.getTag();
     }
     
     String text = titles.get(position);
     String[] tmpText = text.split(",");
     String displayName = text;
     
     try {
	         // Titles with four or more comma-separated fields show the second and fourth joined
	         // by three spaces, so "a,b,c,d" shows "b   d"; other titles show unchanged.
	         if (tmpText.length > 3) {
	             displayName = tmpText[1] + "   " + tmpText[3]; 
	         } 
     } catch (Exception e) {
    	 e.printStackTrace();
     }
     
     holder.title.setText(displayName);
     
      return view;
  }
    
  public static class CountryHolder {
    public TextView title;
 }
    
	// 实现PinnedSectionIndexer接口
	@Override
	public int getPinnedHeaderState(int position) {
		
		if (getCount() == 0) {
			return 0; // 不显示悬浮头部
		}
		
		if (position < 0) {
			return 0; // 不显示悬浮头部
		}
		
		// 查找sectionPositions中包含指定位置的下标
		int indexInSectionArray = sectionPositions.indexOf(position);
		
		if (indexInSectionArray != -1) {//分段标题项本身不显示悬浮头部
			return 0;
		}
		
		// 获取显示在指定位置项处的字符对应 在数组titles中的下标
		sectionIndex = getSectionForPosition(position);
		
		// 获取下一段第一项数据对应 在列表中的位置
		nextSectionStart = getPositionForSection(sectionIndex);

		// With sectionPositions [0, 5] and header "A" at row 0, rows 1 to 4 starting with "A" map
		// to next header 5, so row 4 returns 2 and row 3 returns 1.
		if (nextSectionStart != -1 && position == nextSectionStart - 1) {// 到底部，悬浮头部被上推
			return 2;
		} else {
			return 1; // 显示悬浮头部
		}
	}

    /** 
     * 获取显示在指定位置项处的字符对应 在数组titles中的下标
     */  
  	@Override
      public int getSectionForPosition(int position) {
        	// 获取指定位置的项的第一个名称的首字母
          String s = titles.get(position).substring(0, 1).toUpperCase(Locale.getDefault());
          // 在titles中查找该首字母对应的下标
          // Returns -1 when no row's title is exactly that letter.
          return titles.indexOf(s);
  	}
  
  @Override
      public int getPositionForSection(int sectionIndex) {
          // For the last header its own position comes back, so rows of the last section never
          // reach state 2.
          int indexInSectionArray = sectionPositions.indexOf(sectionIndex);
          if((indexInSectionArray + 1) < sectionPositions.size()) {        
              return sectionPositions.get(indexInSectionArray + 1);
          } else { 
              return sectionPositions.get(indexInSectionArray);
          }
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
          int visibleItemCount, int totalItemCount) {
      // Only a PinnedHeaderListView receives the first visible row to reposition its header.
      if (view instanceof PinnedHeaderListView) {
          ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
	// DO nothing
  }

	@Override
	public Filter getFilter() {
		// The context must be a CountryListActivity; its inner CountryFilter does the filtering,
		// and any other context makes this cast throw.
		return ((CountryListActivity)context).new CountryFilter();
	}
}
