/*
 * Fetches diary brands, encodes each as a string of its index key, trimmed name, the separator
 * "@,@" and its id, and shows them in a pinned-header list grouped by first character, with an
 * index bar beside it. Sorting and grouping run in LoadBrandsTask off the UI thread. Its result
 * replaces brandItems and sectionPositions and rebuilds the adapter and list views each time.
 * Typing in the filter box runs the adapter's filter once an adapter exists, and BrandFilter feeds
 * its matches back through the same task. Tapping a brand row opens a brand-tag page in the web
 * container through a view intent.
 */
package com.mimevio.diary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.imagezoom.R;
import com.mimevio.diary.adapter.BrandListAdapter;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.DiaryBrand;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.view.IndexBarView;
import com.mimevio.diary.view.PinnedHeaderListView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.SimpleTextWatcher;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** @Description: 选择品牌
 */
public class DiaryBrandActivity extends Activity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_filter)
    EditText etFilter;
    @BindView(R.id.list_view)
    PinnedHeaderListView listView;
    @BindView(R.id.ymtll_branch_list)
    YMTLoadingLayout ymtllBranchList;

    /**
     * Indices in brandItems of the section label rows; replaced whole by each finished
     * LoadBrandsTask, so the adapter and index bar built in setupListView keep reading the lists
     * they were given.
     */
    ArrayList<Integer> sectionPositions;
    ArrayList<String> brandItems;

    /**
     * Null until the first load finishes with at least one row; text typed before then is not
     * filtered.
     */
    BrandListAdapter brandAdapter;

    /**
     * 品牌列表原始数据
     */
    private ArrayList<String> brandStrings;

    private HashSet<String> brandSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_diary_layout);
        ButterKnife.bind(this);

        // Empty lists so the fields are never null before the first load result arrives.
        sectionPositions = new ArrayList<>();
        brandItems = new ArrayList<>();

        loadBrands();
        bindListeners();
    }

    private void bindListeners(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventUtil.onEvent(getApplicationContext(), "b_btn_choose_brand_f_p_p_b_q_click");

                // position indexes brandItems directly, so a section label row such as "A" has no
                // "@,@", splits into one part and leaves the tag fields as Tag sets them.
                String string = brandItems.get(position);
                String[] split = string.split("@,@");
                Tag tag = new Tag();
                if (split.length > 1) {
                    // Drops the one-character key prefix of the name part, so "NNike" becomes
                    // "Nike".
                    tag.TagVal = split[0].substring(1);
                    tag.TagValId = split[1];
                    tag.ImageTagType = 3;
                }
                String url = ApiEndpoints.buildBrandTagUrl(tag.TagValId, tag.TagVal);
                // The title and the nested url are encoded, so any '&' or '?' in them stays within
                // its own parameter.
                Uri uri = Uri.parse(String.format(Locale.CHINA, "ymtweb://webcontainer/brandtag?title=%s&pageType=%s&url=%s",
                        Uri.encode(tag.TagVal), 0, Uri.encode(url)));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_p_p_b_q_click");
                finish();
            }
        });

        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(DiaryBrandActivity.this, "b_btn_search_f_p_p_b_q_click");
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Attached after onCreate has already started the load; keyword changes that come before
        // the adapter exists are dropped by the null check below.
        etFilter.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (brandAdapter != null && keyword != null) {
                    brandAdapter.getFilter().filter(keyword);
                }
            }
        });

        super.onPostCreate(savedInstanceState);
    }

    /**
     * Called on every non-empty result: builds a fresh adapter, pinned header and index bar over
     * the current brandItems and sectionPositions instead of updating the old ones, so the views
     * match the lists the last task produced.
     */
    private void setupListView() {
        // Setup the adapter for the listview
        brandAdapter = new BrandListAdapter(this, brandItems, sectionPositions);
        listView.setAdapter(brandAdapter);

        // Add a custom section header view to the listview
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pinnedHeaderView = inflater.inflate(R.layout.section_row_view, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);

        // Setup the index list view
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view, listView, false);
        // The index bar gets the same two lists as the adapter, so its sections line up with the
        // rows.
        indexBarView.setData(listView, brandItems, sectionPositions);
        listView.setIndexBarView(indexBarView);

        // Attach listeners
        listView.setOnScrollListener(brandAdapter);
    }

    /**
     * Called from BrandFilter.publishResults with the keyword; a null or empty key shows the index
     * bar, so clearing the box brings it back.
     */
    private void updateIndexBar(String key) {
        if (key != null && key.length() > 0) {
            // Hide the index bar when a filter is active
            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }
    }

    /**
     * Asks the service for the brand list, passing the loading layout along with the callback. On
     * success the brands are encoded and then sorted in the background; a failure does nothing
     * here beyond the base callback.
     */
    private void loadBrands() {
        DiaryApiService.getInstance().loadDiaryBrandsCached(new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object != null) {
                    // The service delivers the brand list as a plain Object, so it is cast to a
                    // DiaryBrand list before encoding.
                    List<DiaryBrand> brands = (List<DiaryBrand>) object;
                    new LoadBrandsTask().execute(buildBrandStrings(brands));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        }, ymtllBranchList);
    }

    /**
     * Reuses one brandStrings list and clears it first, so repeated loads replace rather than
     * append; the returned list is the field itself, which LoadBrandsTask then sorts in place.
     */
    private ArrayList<String> buildBrandStrings(List<DiaryBrand> brands) {
        if (brandStrings == null) {
            brandStrings = new ArrayList<>();
        }
        brandStrings.clear();

        for (DiaryBrand brand : brands) {
            // A brand with no key gets "Z" and so lands in the Z section; e.g. Key "N", BrandName
            // " Nike ", BrandId 12 gives "NNike@,@12".
            String brandString = (TextUtils.isEmpty(brand.Key) ? "Z" : brand.Key) + brand.BrandName.trim() + "@,@" + brand.BrandId;
            brandStrings.add(brandString);
        }

        return brandStrings;
    }
    
    /**
     * Matches a keyword against brandStrings and passes the matches to LoadBrandsTask for
     * regrouping; performFiltering runs on the filter's worker thread and publishResults on the UI
     * thread.
     */
    public class BrandFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String lowerCaseKeyword = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults results = new FilterResults();

            // With no keyword a copy of the full brandStrings list is returned, so the sort in
            // LoadBrandsTask does not reorder the list that another filter pass reads.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    results.count = brandStrings.size();
                    results.values = new ArrayList<>(brandStrings);
                }
                return results;
            }

            ArrayList<String> filterList = new ArrayList<>();
            synchronized (this) {
                for (String word : brandStrings) {
                    // Matching is a case-insensitive substring test on the whole encoded string,
                    // so the key prefix and id match too: both "12" and "nn" find "NNike@,@12".
                    if (word.toLowerCase(Locale.getDefault()).contains(lowerCaseKeyword)) {
                        filterList.add(word);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            ArrayList<String> filterList = (ArrayList<String>) results.values;
            // Index bar visibility is set from the keyword before the matches are regrouped, so
            // the list rebuilt in showResult appears with the bar already in its new state.
            updateIndexBar(constraint.toString());

            new LoadBrandsTask().execute(filterList);
        }
    }

    /**
     * Sorts and groups one list of encoded brand strings on a background thread, then swaps the
     * result into the activity on the UI thread; only the first argument list is used.
     */
    private class LoadBrandsTask extends AsyncTask<ArrayList<String>, Void, Void> {

        private ArrayList<String> builtItems;
        private ArrayList<Integer> builtPositions;

        /**
         * The loading layout covers the list until showResult either hides it or shows the empty
         * state.
         */
        @Override
        protected void onPreExecute() {
            ymtllBranchList.showLoading();
            super.onPreExecute();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(ArrayList<String>... arrayLists) {
            buildSections(arrayLists);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        /**
         * Sections are keyed by the upper-cased first character, which is the brand's key prefix;
         * since the sort ignores case, strings whose first letters differ only in case sit
         * together and share one label.
         */
        @SafeVarargs
        protected final void buildSections(ArrayList<String>... arrayLists) {
            // New lists are built on the worker thread and handed to the activity on the UI
            // thread, so the current adapter keeps reading its own lists meanwhile.
            ArrayList<String> brandItems = new ArrayList<>();
            ArrayList<Integer> sectionPositions = new ArrayList<>();
            builtItems = brandItems;
            builtPositions = sectionPositions;

            // First sort the data array
            Collections.sort(arrayLists[0], new BrandComparator());

            // A label row is inserted before the first brand of each section and its index
            // recorded; e.g. sorted "AAdidas@,@3", "AAsics@,@4", "NNike@,@12" give rows A,
            // AAdidas, AAsics, N, NNike and positions 0 and 3.
            String prevLabel = "";
            for (String brand : arrayLists[0]) {

                // Get the current first letter
                String currLabel = brand.substring(0, 1).toUpperCase(Locale.getDefault());

                // If the current label is not the same as the previous, then we
                // have a new section
                if (!prevLabel.equals(currLabel)) {
                    brandItems.add(currLabel);
                    brandItems.add(brand);
                    // Label rows are single characters and brand rows always contain "@,@", so
                    // indexOf can only match label rows.
                    sectionPositions.add(brandItems.indexOf(currLabel));
                    prevLabel = currLabel;
                } else {
                    // Otherwise just add the item to the current section
                    brandItems.add(brand);
                }
            }
        }

        /**
         * Runs from onPostExecute on the UI thread; a cancelled task leaves the current lists and
         * views untouched.
         */
        protected void showResult(Void result) {
            if (!isCancelled()) {
                brandItems = builtItems;
                sectionPositions = builtPositions;
                // No rows, e.g. a keyword with no matches, hides the list and shows the empty
                // state instead of building an adapter.
                if (brandItems.size() <= 0) {
                    listView.setVisibility(View.GONE);
                    ymtllBranchList.showEmpty();
                } else {
                    setupListView();
                    listView.setVisibility(View.VISIBLE);
                    ymtllBranchList.hideAll();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Orders whole encoded strings ignoring case, so the key prefix decides first and the brand
     * name breaks ties within a key.
     */
    public class BrandComparator implements Comparator<String> {

        @Override
        public int compare(String brand1, String brand2) {
            return compareStrings(brand1, brand2);
        }

        public int compareStrings(String b1, String b2) {
            return b1.compareToIgnoreCase(b2);
        }
    }
}
