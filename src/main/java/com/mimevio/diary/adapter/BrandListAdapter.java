/*
 * Sectioned, filterable brand list with a pinned header, reusing the country list but keeping its
 * own references to the titles and header positions. Rows at positions listed in sectionPositions2
 * are headers: they get their own layout and can't be clicked. getView strips an "@,@" suffix, a
 * leading "~" or "#" from titles before display. getPinnedHeaderState combines
 * getSectionForPosition and getPositionForSection to decide whether the pinned header is hidden,
 * shown or pushed up.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.ui.activity.DiaryBrandActivity;
import com.mimevio.diary.view.PinnedHeaderListView;
import com.mimevio.diary.view.PinnedSectionIndexer;

import java.util.ArrayList;
import java.util.Locale;

public class BrandListAdapter extends CountryListAdapter implements
		AbsListView.OnScrollListener, Filterable, PinnedSectionIndexer {

	/**
	 * sectionIndex2 and nextSection keep the last values computed by getPinnedHeaderState.
	 */
	int		sectionIndex2	= 0;
	int		nextSection		= 0;
	Context	context2;

	LayoutInflater	inflater2;

	ArrayList<String>			titles2;
	ArrayList<Integer>			sectionPositions2;
	private boolean				isBrandActivity;

	public BrandListAdapter(Context context, ArrayList<String> titles,
			ArrayList<Integer> sectionPositions) {
		super(context, titles, sectionPositions);
		this.context2 = context;
		this.titles2 = titles;
		this.sectionPositions2 = sectionPositions;
		// Decided once; on the brand screen getView trims one more character from separator
		// titles.
		this.isBrandActivity = this.context2 instanceof DiaryBrandActivity;
		this.inflater2 = (LayoutInflater) this.context2
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.titles2.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !this.sectionPositions2.contains(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is a header row and type 0 a brand row; with two types the list recycles a row
		// only into a view of the same type.
		return this.sectionPositions2.contains(position) ? 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.titles2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return this.titles2.get(position).hashCode();
	}

	@Override
	public View getView(int position, View view, ViewGroup vg) {

		BrandHolder brandHolder = null;

		// Only a freshly inflated view gets a holder; a recycled one already carries a holder for
		// its layout, and both layouts must contain row_title.
		if (view == null) {
			brandHolder = new BrandHolder();

			switch (this.getItemViewType(position)) {
				case 0:
					view = this.inflater2.inflate(R.layout.row_view, null);
					break;
				case 1:
					view = this.inflater2.inflate(R.layout.section_row_view,
							null);
					break;
			}

			brandHolder.title = (TextView) view
					.findViewById(R.id.row_title);

			view.setTag(brandHolder);
		} else {
			brandHolder = (BrandHolder) view.getTag();
		}

		String text = this.titles2.get(position);

		// Only titles with text after an "@,@" take this branch; the part before the first
		// separator becomes the display name.
		if (text.split("@,@").length > 1) {
			String[] tmpTexts = text.split("@,@");
			String displayName = tmpTexts[0];
			try {
				if (tmpTexts.length > 1) {
					// A leading "~" is dropped: "~Abc@,@x" gives "Abc".
					if (tmpTexts[0].startsWith("~")) {
						displayName = tmpTexts[0].substring(1,
								displayName.length());
					} else {
						displayName = tmpTexts[0];
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (this.isBrandActivity) {
				// On the brand screen one more leading character goes, so "Abc" shows "bc", and
				// names of two characters or fewer show empty.
				if (displayName.length() > 2) {
					brandHolder.title
							.setText(displayName.substring(1,
									displayName.length()));
				} else {
					brandHolder.title.setText("");
				}
			} else {
				brandHolder.title.setText(displayName);
			}
		} else {
			String displayName = text;
			try {
				// A leading "#" is dropped unless it is the whole title: "#K" shows "K".
				if (displayName.startsWith("#")
						&& (displayName.length() > 1)) {
					displayName = displayName.substring(1,
							displayName.length());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			brandHolder.title.setText(displayName);
		}
		return view;
	}

	public static class BrandHolder {
		public TextView	title;
	}

	// 实现PinnedSectionIndexer接口

	@Override
	public int getPinnedHeaderState(int position) {

		if (this.getCount() == 0) {
			return 0; // 不显示悬浮头部
		}

		if (position < 0) {
			return 0; // 不显示悬浮头部
		}

		// 查找sectionPositions2中包含指定位置的下标
		int indexInSectionArray = this.sectionPositions2.indexOf(position);

		if (indexInSectionArray != -1) {// 分段标题项本身不显示悬浮头部
			return 0;
		}

		// 获取显示在指定位置项处的字符对应 在数组titles中的下标
		this.sectionIndex2 = this.getSectionForPosition(position);

		// 获取下一段第一项数据对应 在列表中的位置
		this.nextSection = this.getPositionForSection(this.sectionIndex2);

		// With sectionPositions2 [0, 4, 9] and header "C" at row 4, row 7 titled "Cx" maps to
		// section 4, whose next header is 9; row 8 returns 2, row 7 returns 1.
		if (this.nextSection != -1 && position == (this.nextSection - 1)) {// 到底部，悬浮头部被上推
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
		String s = this.titles2.get(position).substring(0, 1)
				.toUpperCase(Locale.getDefault());
		// 在titles中查找该首字母对应的下标
		return this.titles2.indexOf(s);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// For the last header its own position comes back, so rows of the last section never get
		// state 2.
		int indexInSectionArray = this.sectionPositions2.indexOf(sectionIndex);
		if ((indexInSectionArray + 1) < this.sectionPositions2.size()) {
			return this.sectionPositions2.get(indexInSectionArray + 1);
		} else {
			return this.sectionPositions2.get(indexInSectionArray);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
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
		// The context must be a DiaryBrandActivity, whose inner BrandFilter does the filtering;
		// any other context makes this cast throw ClassCastException.
		return ((DiaryBrandActivity) this.context2).new BrandFilter();
	}

}
