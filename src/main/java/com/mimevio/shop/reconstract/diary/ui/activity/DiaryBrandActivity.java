/*
 * Shows a sectioned, searchable list of brands and opens a brand tag page when one is tapped.
 * initData requests the brands and encodes each one as a string row in listFilter. A Populate task
 * sorts those rows and interleaves one-letter section headers into mListItems, recording each
 * header's index in mListSectionPos. On the UI thread it then attaches a fresh adapter, pinned
 * header and index bar. Text typed into the search box runs through the adapter's filter, and its
 * results are fed back through a new Populate, so the shared lists always hold the latest
 * sectioned view.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.adapter.BrandAdapter;
import com.mimevio.shop.reconstract.diary.listener.SimpleTextWatcher;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.DiaryBrand;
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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class DiaryBrandActivity extends Activity {

    @InjectView(R.id.et_filter)
    EditText etFilter;
    @InjectView(R.id.list_view)
    PinnedHeaderListView listView;
    @InjectView(R.id.ymtll_branch_list)
    YMTLoadingLayout ymtllBranchList;

    /**
     * Flat rows shown by the list: one-letter headers mixed with encoded brand rows. The adapter
     * and the index bar receive this same object, so it is refilled in place and never reassigned.
     */
    ArrayList<String> mListItems;
    /**
     * Position in mListItems of each header row, in order.
     */
    ArrayList<Integer> mListSectionPos;
    BrandAdapter mAdaptor;
    /**
     * Unsectioned encoded rows from the last successful request; this is the source the search
     * filters over. getFilterList creates it on first use.
     */
    private ArrayList<String> listFilter;
    private HashSet<String> set = new HashSet<String>();

    @InjectView(R.id.iv_cancel)
    ImageView ivCancel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_diary_layout);
        ButterKnife.inject(this); // inject any views that have already defined
        // Both lists must exist before initData, because Populate's onPostExecute clears and
        // refills them.
        mListSectionPos = new ArrayList<Integer>();
        mListItems = new ArrayList<String>();
        initData();
        initEvent();
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                UmentEventUtil.onEvent(
                        DiaryBrandActivity.this.getApplicationContext(),
                        "b_btn_choose_brand_f_p_p_b_q_click");// 日记详情页-发布日记-创建日记-选择品牌

                // Header rows such as "A" hold no "@,@", so they split into one part and the click
                // does nothing.
                String[] val = mListItems.get(position).split("@,@");
                Tag tag = new Tag();
                if (val.length > 1) {
                    // Strips the leading Key letter from the name part. "AApple@,@12" gives
                    // the name "Apple".
                    tag.TagVal = val[0].substring(1);
                    tag.TagValId = val[1];
                    tag.ImageTagType = 3;
                    // Opens the brand page with the row's id and its name without the key letter.
                    WebPageLoader.getInstance().openBrandTag(DiaryBrandActivity.this, tag.TagValId, tag.TagVal);
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmentEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_p_p_b_q_click");// 日记详情页-发布日记-创建日记-选择品牌-取消
                finish();
            }
        });

        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmentEventUtil.onEvent(DiaryBrandActivity.this, "b_btn_search_f_p_p_b_q_click");// 日记详情页-发布日记-创建日记-选择品牌-搜索

            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        // The filter runs only once mAdaptor exists, which happens after the first load that
        // produced at least one row.
        etFilter.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String filterText = s.toString();
                if (mAdaptor != null && filterText != null) {
                    mAdaptor.getFilter().filter(filterText);
                }
            }
        });
        super.onPostCreate(savedInstanceState);
    }

    // Implementation of SectionListAdaptor
    private void setListAdaptor() {
        // This runs after every non-empty Populate, so each run builds a new adapter over the
        // shared lists and inflates a new pinned header and index bar. The adapter also acts as
        // the scroll listener.
        mAdaptor = new BrandAdapter(DiaryBrandActivity.this, mListItems, mListSectionPos);
        listView.setAdapter(mAdaptor);

        LayoutInflater inflater = (LayoutInflater) DiaryBrandActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Configure Pinned header
        View pinnedHeaderView = inflater.inflate(R.layout.section_row_view, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);

        // Configure Index bar
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view, listView, false);
        indexBarView.setData(listView, mListItems, mListSectionPos);
        listView.setIndexBarView(indexBarView);

        // Pinned header and Index Bar on Scroll
        listView.setOnScrollListener(mAdaptor);
    }

    private void setIndexBarViewVisibility(String searchConstraint) {
        // The index bar is hidden while any search text is present and shown again when the text
        // is null or empty.
        if (searchConstraint != null && searchConstraint.length() > 0) {
            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }
    }

    /**
     * Rows start with their key letter, so sorting them by this comparator groups brands by key
     * first and then by name.
     */
    public class SortIgnoreCase implements Comparator<String> {
        public int compare(String s1, String s2) {
            return s1.compareToIgnoreCase(s2);
        }
    }

    public class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults results = new FilterResults();

            // The match is a case-insensitive substring test over the whole encoded row, so "pp"
            // matches "AApple@,@12", and so do the key letter and the id digits.
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<String> filterList = new ArrayList<String>();
                synchronized (this) {
                    for (String item : listFilter) {
                        if (item.toLowerCase(Locale.getDefault()).contains(filterString)) {
                            filterList.add(item);
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                }
            } else {
                synchronized (this) {
                    results.count = listFilter.size();
                    // With no text, this returns the listFilter object itself, not a copy;
                    // Populate sorts a copy of it.
                    results.values = listFilter;
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered rows are not handed to the adapter directly; a new Populate re-sorts
            // them and rebuilds the headers.
            ArrayList<String> resultList = (ArrayList<String>) results.values;
            setIndexBarViewVisibility(constraint.toString());
            new Populate().execute(resultList);
        }
    }

	private void initData() {
		// On a non-null result the brands are encoded into listFilter and sectioned. On failure
		// only the base callback runs, so the current list stays unchanged. The loading layout is
		// passed along with the callback.
		DiaryManager.getInstance().getDiaryBrand(new YMTApiCallback() {
			
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (null != object) {
					List<DiaryBrand> list = (List<DiaryBrand>) object;

					Populate populate = new Populate();
					populate.execute(getFilterList(list));
				}
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
			}
		}, ymtllBranchList);
	}
	
	/**
	 * onPreExecute shows the loading state, the rows are built off the UI thread, and
	 * onPostExecute publishes them and switches between the list and the empty state.
	 */
	private class Populate extends AsyncTask<ArrayList<String>, Void, Void> {
		private final ArrayList<String> items = new ArrayList<String>();
		private final ArrayList<Integer> sectionPos = new ArrayList<Integer>();

		@Override
		protected void onPreExecute() {
			ymtllBranchList.showLoading();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(ArrayList<String>... unUse) {
			// The rows are built into task-local lists on the worker thread; the shared lists
			// are only replaced in onPostExecute, where a new adapter is set.
			items.clear();
			sectionPos.clear();
			ArrayList<String> listSort = new ArrayList<String>(unUse[0]);
			if (listSort.size() > 0) {
				Collections.sort(listSort, new SortIgnoreCase());
				// Because prev_section starts as "", the first row always opens a section.
				String prev_section = "";
				for (String current_item : listSort) {
					// Each row's section is its first character in upper case. For example,
					// "AApple@,@12", "aAsus@,@7" and "BBose@,@3" give items [A, AApple@,@12,
					// aAsus@,@7, B, BBose@,@3] and sectionPos [0, 3].
					String current_section = current_item.substring(0, 1)
							.toUpperCase(Locale.getDefault());
					if (!prev_section.equals(current_section)) {
						items.add(current_section);
						items.add(current_item);
						sectionPos.add(items
								.indexOf(current_section));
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
			// A cancelled task leaves the view and the lists alone.
			if (!isCancelled()) {
				mListItems.clear();
				mListItems.addAll(items);
				mListSectionPos.clear();
				mListSectionPos.addAll(sectionPos);
				// Tells any existing adapter that the shared lists changed before it may be
				// replaced below.
				if (mAdaptor != null) {
					mAdaptor.notifyDataSetChanged();
				}
				// With no rows the list is hidden and the empty state is shown. mAdaptor keeps
				// whatever value it had before.
				if (mListItems.size() <= 0) {
					listView.setVisibility(View.GONE);
					ymtllBranchList.showEmpty();
				} else {
					setListAdaptor();
					listView.setVisibility(View.VISIBLE);
					ymtllBranchList.hideAll();
				}
			}
			super.onPostExecute(result);
		}
	}

	private ArrayList<String> getFilterList(List<DiaryBrand> list) {
		// The same listFilter object is reused and cleared on each call, so a new response
		// replaces the previous rows rather than adding to them.
		if (null == listFilter) {
			listFilter = new ArrayList<String>();
		}
		listFilter.clear();// 清理后台布局的品牌列表，添加请求接口的列表数据。
		for (DiaryBrand diaryBrand : list) {
			StringBuilder sb = new StringBuilder();
			// A null or empty Key becomes "Z", so those brands sort into the Z section.
			sb.append(TextUtils.isEmpty(diaryBrand.Key) ? "Z" : diaryBrand.Key)
					.append(diaryBrand.BrandName.trim())
					.append("@,@")
					.append(diaryBrand.BrandId);// Key+品牌名称+@,@+品牌ID
			listFilter.add(sb.toString());
		}
		// This returns the field itself, the same object that ListFilter later searches.
		return listFilter;

	}
}
