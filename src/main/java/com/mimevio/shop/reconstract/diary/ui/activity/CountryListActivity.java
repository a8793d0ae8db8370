/*
 * Shows the countries fetched through DiaryManager as a sectioned, searchable list. Picking one
 * returns it as a Tag or, when the screen was started for a web page, opens that country's page.
 * Each country is flattened into one comma-separated row string. A Populate task sorts the rows,
 * inserts two-letter section header rows, and swaps the result into the fields that a fresh
 * PinnedHeaderAdapter and index bar read. Text typed in the filter box goes to the adapter's
 * filter. ListFilter matches rows by substring and sends its results through Populate again.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.adapter.PinnedHeaderAdapter;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.Country;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.mimevio.shop.reconstract.diary.view.IndexBarView;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryListActivity extends Activity {

	@InjectView(R.id.iv_cancel)
	ImageView ivCancel;

	@InjectView(R.id.et_filter)
	EditText etFilter;

	@InjectView(R.id.list_view)
	PinnedHeaderListView listView;

	PinnedHeaderAdapter mAdaptor;
	/**
	 * These are the display rows and the positions of their section headers. Each finished
	 * Populate replaces both with its own lists.
	 */
	ArrayList<String> mListItems;
	ArrayList<Integer> mListSectionPos;

	@InjectView(R.id.ymtll_country_list)
	YMTLoadingLayout ymtllCountryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_layout);
		ButterKnife.inject(this);

		mListSectionPos = new ArrayList<Integer>();
		mListItems = new ArrayList<String>();
		initData();
		initEvent();
	}

	private void initEvent() {
		// 点击筛选列表

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				UmentEventUtil.onEvent(getApplicationContext(), "b_btn_choose_area_f_d_q_b_q_click");

				// Rows have the form Continent,CountryNameZh,CountryId,CountryName,group id. A
				// data row splits into five parts, while a two-letter section header has no comma
				// and splits into one, which the length check skips.
				String result = parent.getItemAtPosition(position).toString();
				if (result != null && result.length() > 0) {
					String[] elments = result.split(",");
					if (elments.length > 1) {
						if (isWebLoad) {// 如果是H5加载的
							// This path passes the id before the name and leaves this screen open.
							// Only the other path returns a result and finishes.
							WebPageLoader.getInstance().openCountryTag(CountryListActivity.this, elments[2], elments[1]);
						} else {
							Tag tag = new Tag();
							tag.TagVal = elments[1];
							tag.TagValId = elments[2];
							// Country tags use ImageTagType 1, where categories use 2.
							tag.ImageTagType = 1;
							Intent resultIntent = new Intent(CountryListActivity.this, EditTagActivity.class);
							resultIntent.putExtra("tag_result", tag);
							setResult(RESULT_OK, resultIntent);
							finish();
						}
					}
				}
			}
		});

		// 取消事件
		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				UmentEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_d_q_b_q_click");
				finish();
			}
		});

		// 输入即搜索
		etFilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmentEventUtil.onEvent(CountryListActivity.this, "b_btn_search_f_d_q_b_q_click");
			}
		});
	}

	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// Text typed before the first Populate finishes is ignored, because mAdaptor is still
			// null then.
			if (mAdaptor != null && str != null) {
				mAdaptor.getFilter().filter(str);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

        // The watcher is attached after onCreate has bound etFilter.
        etFilter.addTextChangedListener(filterTextWatcher);

		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Builds a new adapter over the current mListItems and mListSectionPos on each call, so it
	 * must run after Populate has swapped them in. The adapter also serves as the list's scroll
	 * listener.
	 */
	private void setListAdaptor() {
		mAdaptor = new PinnedHeaderAdapter(this, mListItems, mListSectionPos);

		listView.setAdapter(mAdaptor);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pinnedHeaderView = inflater.inflate(R.layout.section_row_view, listView, false);
		listView.setPinnedHeaderView(pinnedHeaderView);

		// Create an IndexBarView instance with xml file that belongs to app.
		IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view, listView, false);
		indexBarView.setData(listView, mListItems, mListSectionPos);
		listView.setIndexBarView(indexBarView);

		// Use your custom PinnedHeaderAdapter.
		listView.setOnScrollListener(mAdaptor);
	}

	/**
	 * A non-empty constraint hides the index bar; null or empty text shows it again.
	 */
	private void setIndexBarViewVisibility(String charSequence) {
		if (charSequence != null && charSequence.length() > 0) {
			listView.setIndexBarVisibility(false);
		} else {
			listView.setIndexBarVisibility(true);
		}
	}

	private ArrayList<String> listFilter;
	private boolean isWebLoad = false; // 是否是H5加载的

	private void initData() {
		// A true "extra_data" flag marks a launch from a web page and switches the click handling
		// to WebPageLoader.
		isWebLoad = getIntent().getBooleanExtra("extra_data", false);
		DiaryManager.getInstance().getCountry(new YMTApiCallback() {

			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				if (obj != null) {
					List<Country> list = (List<Country>) obj;
					// listFilter keeps the unsorted rows for later filtering, while Populate sorts
					// a copy for display.
					new Populate().execute(getFilterList(list));
				}
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
			}
		}, ymtllCountryList);
	}

	/**
	 * A country with Continent Asia, CountryNameZh A, CountryId 7, CountryName B and group id g
	 * becomes "Asia,A,7,B,g". The click and sort code split on commas, so they read fields by
	 * position in this order.
	 */
	private ArrayList<String> getFilterList(List<Country> countryList) {
		listFilter = new ArrayList<String>();
		for (Country country : countryList) {
			StringBuilder sb = new StringBuilder();
			sb.append(country.Continent).append(",");
			sb.append(country.CountryNameZh).append(",");
			sb.append(country.CountryId).append(",");
			sb.append(country.CountryName).append(",");
			sb.append(country.getGroupId());
			String result = sb.toString();

			listFilter.add(result);
		}
		return listFilter;
	}

	/**
	 * Orders rows by their fifth field, the group id, ignoring case.
	 */
	public class SortIgnoreCase implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			String[] elements1 = o1.split(",");
			String[] elements2 = o2.split(",");
			return elements1[4].compareToIgnoreCase(elements2[4]);
		}
	}

	public class ListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			String filterSeq = constraint.toString().toLowerCase(Locale.getDefault());
			FilterResults result = new FilterResults();
			// A non-empty constraint keeps the rows whose lowercased text contains it anywhere, so
			// continent, both names, id and group id are all searchable. Empty text returns
			// listFilter itself.
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<String> filter = new ArrayList<String>();
				synchronized (this) {
					for (String item : listFilter) {
						if (item.toLowerCase(Locale.getDefault()).contains(filterSeq)) {
							filter.add(item);
						}
					}
					result.count = filter.size();
					result.values = filter;
				}
			} else {
				synchronized (this) {
					result.count = listFilter.size();
					result.values = listFilter;
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the main thread. Each result set starts a new Populate instead of changing
			// the adapter directly.
			ArrayList<String> filtered = (ArrayList<String>) results.values;
			setIndexBarViewVisibility(constraint.toString());
			new Populate().execute(filtered);
		}
	}

	private class Populate extends AsyncTask<ArrayList<String>, Void, Void> {
		private final ArrayList<String> items = new ArrayList<String>();
		private final ArrayList<Integer> sectionPos = new ArrayList<Integer>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(ArrayList<String>... params) {

			// The rows are built into this task's own lists and handed to the adapter and index
			// bar on the main thread.
			items.clear();
			sectionPos.clear();

			ArrayList<String> listDisplay = new ArrayList<String>(params[0]);
			if (listDisplay.size() > 0) {
				// Sorting changes a copy of the passed list, leaving listFilter untouched.
				Collections.sort(listDisplay, new SortIgnoreCase());
				String prev_section = "";
				for (String current_item : listDisplay) {
					// The section key is the row's first two characters, which come from the
					// continent, uppercased. A header row is written each time the key differs
					// from the previous row's key, and the rows follow group id order.
					String current_section = current_item.substring(0, 2).toUpperCase(Locale.getDefault());
					if (!prev_section.equals(current_section)) {
						items.add(current_section);
						items.add(current_item);
						sectionPos.add(items.indexOf(current_section));
						prev_section = current_section;
					} else {
						items.add(current_item);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Depict the sorted list
			if (!isCancelled()) {
				mListItems = items;
				mListSectionPos = sectionPos;
				if (mListItems.size() <= 0) {
					listView.setVisibility(View.GONE);
					ymtllCountryList.showEmpty();
				} else {
					setListAdaptor();
					listView.setVisibility(View.VISIBLE);
					ymtllCountryList.hideAll();
				}
			}
			super.onPostExecute(result);
		}
	}
}
