/*
 * Shows a searchable list of countries under two-letter section headers and returns the picked
 * country to the caller as a Tag. Countries come from a cached API call and are flattened into
 * comma-joined strings kept in allCountries. LoadCountriesTask sorts a list of such strings by
 * group id off the UI thread and inserts a header row before each new prefix. On the UI thread it
 * then swaps in displayList and sectionIndexes and rebuilds the adapter, the pinned header and the
 * index bar. CountryFilter searches allCountries and sends its matches through the same task, and
 * the index bar is hidden while filter text is present.
 */
package com.mimevio.diary.ui.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.imagezoom.R;
import com.mimevio.diary.adapter.CountryListAdapter;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.Country;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.view.IndexBarView;
import com.mimevio.diary.view.PinnedHeaderListView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryListActivity extends BaseActivity {

    /**
     * 显示的所有国家列表，含分组标签
     */
    ArrayList<String> displayList;
    /**
     * 存放分组标签在displaylist中位置的列表
     */
    ArrayList<Integer> sectionIndexes;
    /**
     * Null until the first task result arrives, and the filter watcher skips filtering while it is
     * null.
     */
    CountryListAdapter adapter;
    private boolean fromExtra = false;
    /**
     * These fields are assigned when ButterKnife.bind runs in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.expand_activities_button) EditText etFilter;
    @BindView(R.id.activity_chooser_view_content) ImageView ivCancel;
    @BindView(R.id.default_activity_button) PinnedHeaderListView listView;
    @BindView(R.id.title_template) YMTLoadingLayout ymtllCountryList;

    /**
     * 所有原始国家列表
     */
    private ArrayList<String> allCountries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_layout);
        ButterKnife.bind(this);

        // Start empty; each LoadCountriesTask result replaces these references rather than filling
        // these lists.
        sectionIndexes = new ArrayList<>();
        displayList = new ArrayList<>();

        // Loading is asynchronous: this returns before any data arrives, and the list appears only
        // after the callback and the background task have both run.
        loadCountries();
        bindListeners();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                UmengEventUtil.onEvent(getApplicationContext(), "b_btn_choose_area_f_d_q_b_q_click");

                // Country rows follow the Continent,CountryNameZh,CountryId,CountryName,GroupId
                // layout, so index 1 is the Chinese name and index 2 the id. A header row such as
                // "AS" has no comma and splits into one element, which the length check skips.
                String item = parent.getItemAtPosition(position).toString();

                if (item != null && item.length() > 0) {
                    String[] itemArr = item.split(",");
                    if (itemArr.length > 1) {
                        Tag tag = new Tag();
                        tag.TagVal = itemArr[1];
                        tag.TagValId = itemArr[2];
                        tag.ImageTagType = 1;
                        Intent intent = new Intent(CountryListActivity.this, EditTagActivity.class);
                        intent.putExtra("tag_result", tag);
                        // The Tag goes back under "tag_result". The intent only carries result
                        // data, so naming EditTagActivity here starts nothing.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_d_q_b_q_click");
                finish();
            }
        });

        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(CountryListActivity.this, "b_btn_search_f_d_q_b_q_click");
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Attached here, after onCreate has bound etFilter.
        etFilter.addTextChangedListener(filterWatcher);
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Orders country strings by their fifth comma-separated field, the group id, ignoring case.
     * Only raw five-field country strings reach it, never header rows.
     */
    public class GroupIdComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareGroupId((String) o1, (String) o2);
        }

        public int compareGroupId(String groupId1, String groupId2) {
            String[] str1 = groupId1.split(",");
            String[] str2 = groupId2.split(",");
            return str1[4].compareToIgnoreCase(str2[4]);
        }
    }

    /**
     * Runs on every task result, so each load or filter change builds a new adapter and inflates a
     * new pinned header and index bar over the current displayList and sectionIndexes.
     */
    private void setupListView() {

        adapter = new CountryListAdapter(this, displayList, sectionIndexes);

        listView.setAdapter(adapter);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View pinnedHeaderView = inflater.inflate(R.layout.section_row_view, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);

        final IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view, listView, false);
        indexBarView.setData(listView, displayList, sectionIndexes);

        listView.setIndexBarView(indexBarView);
        listView.setOnScrollListener(adapter);

    }

    /**
     * Hides the index bar whenever the filter text is non-empty, and shows it for empty or null
     * text.
     */
    private void updateIndexBarVisibility(String filter) {

        if (filter != null && filter.length() > 0) {

            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }

    }

    /**
     * Only afterTextChanged acts; the other two callbacks exist because the interface requires
     * them.
     */
    private TextWatcher filterWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            String filterString = s.toString();
            // Text typed before the first load finishes is ignored because adapter is still null,
            // and it is not re-applied when the list later appears.
            if (adapter != null && filterString != null) {
                adapter.getFilter().filter(filterString);
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * 获取国家数据并展示列表
     */
    private void loadCountries() {

        fromExtra = getIntent().getBooleanExtra("extra_data", false);
        DiaryApiService.getInstance().loadCountriesCached(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null payload leaves the loading layout as it is, and failures go only to the
                // base callback.
                if (data != null) {
                    List<Country> countries = (List<Country>) data;
                    // buildCountryStrings also sets allCountries and returns that same list, so
                    // the task sorts allCountries in place.
                    new LoadCountriesTask().execute(buildCountryStrings(countries));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

            }
        }, ymtllCountryList);

    }

    /**
     * 将Country转成可显示的字符串：
     * Continent,CountryNameZh,CountryId,CountryName,GroupId
     */
    private ArrayList<String> buildCountryStrings(List<Country> countries) {
        // Replaced on every load; it is the only list CountryFilter searches.
        allCountries = new ArrayList<>();
        for (Country country : countries) {
            StringBuilder sb = new StringBuilder();
            // For example Continent "Asia", id 81, name "Japan" and group "J" give
            // "Asia,日本,81,Japan,J". A field that contains a comma would shift every later field.
            sb.append(country.Continent).append(",").append(country.CountryNameZh).append(",")
                    .append(country.CountryId).append(",").append(country.CountryName)
                    .append(",").append(country.getGroupId());
            String formatedCountry = sb.toString();
            allCountries.add(formatedCountry);

        }

        return allCountries;
    }

    /**
     * Case-insensitive substring match over the whole joined string, so a query can hit the
     * continent, either name, the id or the group id; "jap" matches "Asia,日本,81,Japan,J".
     */
    public class CountryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase(Locale.getDefault());

            FilterResults results = new FilterResults();
            // An empty constraint returns a copy of the full list.
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<String> filteredItems = new ArrayList<>();

                synchronized (this) {
                    for (String item : allCountries) {
                        if (item.toLowerCase(Locale.getDefault()).contains(filterString)) {
                            filteredItems.add(item);
                        }
                    }
                    results.count = filteredItems.size();
                    results.values = filteredItems;
                }
            } else {
                synchronized (this) {
                    results.count = allCountries.size();
                    // Returns a copy, so the task's in-place sort of the results leaves
                    // allCountries untouched.
                    results.values = new ArrayList<>(allCountries);
                }

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, where an AsyncTask must be started.
            ArrayList<String> values = (ArrayList<String>) results.values;
            updateIndexBarVisibility(constraint.toString());
            new LoadCountriesTask().execute(values);
        }
    }

    /**
     * Builds display rows and header positions from a flat list of country strings off the UI
     * thread, then hands them to the activity on the UI thread.
     */
    private class LoadCountriesTask extends AsyncTask<ArrayList<String>, String, Void> {

        /**
         * Results stay in task fields until onPostExecute, so the activity's lists are only ever
         * replaced on the UI thread.
         */
        private ArrayList<String> resultList;
        private ArrayList<Integer> resultIndexes;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(ArrayList<String>... param) {

            /*
             * 新建数据和标签位置列表
             */
            ArrayList<String> displayList = new ArrayList<>();
            ArrayList<Integer> sectionIndexes = new ArrayList<>();
            /*
            * 按分组排序国家列表并插入分组标签
            */
            ArrayList<String> countries = param[0];
            // An empty input leaves both lists empty, and showCountries then shows the empty
            // state.
            if (countries.size() > 0) {

                // Sorts the passed list in place; on the first load that list is allCountries
                // itself.
                Collections.sort(countries, new GroupIdComparator());

                String tag = "";
                String displayTag;
                for (String item : countries) {
                    // The header is the first two characters, upper-cased. For the sorted input
                    // "Asia,…", "Asia,…", "Euro,…" this gives rows ["AS", a1, a2, "EU", e1] with
                    // section indexes [0, 3].
                    displayTag = item.substring(0, 2).toUpperCase(Locale.getDefault());
                    if (!tag.equals(displayTag)) {
                        // 不同就设置新的标签，并添加标签
                        displayList.add(displayTag);
                        displayList.add(item);
                        tag = displayTag;
                        // 并记录
                        sectionIndexes.add(displayList.indexOf(tag));
                    } else {
                        displayList.add(item);
                    }
                }

            }

            resultList = displayList;
            resultIndexes = sectionIndexes;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // On the UI thread, so setupListView, called next through showCountries, sees the new
            // lists.
            displayList = resultList;
            sectionIndexes = resultIndexes;
            showCountries(result);

        }

        protected void showCountries(Void result) {
            if (!isCancelled()) {

                // An empty result, whether from loading or from a filter that matches nothing,
                // hides the list and shows the loading layout's empty view.
                if (displayList.size() > 0) {
                    setupListView();
                    listView.setVisibility(View.VISIBLE);
                    ymtllCountryList.hideAll();
                } else {
                    listView.setVisibility(View.GONE);
                    ymtllCountryList.showEmpty();

                }

            }

            super.onPostExecute(result);
        }

    }



}
