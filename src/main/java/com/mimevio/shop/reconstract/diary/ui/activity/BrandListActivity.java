/*
 * Shows a searchable brand list split into alphabetical sections and returns the chosen brand to
 * the caller as a Tag in the "tag_result" extra. On create it requests brands from DiaryManager
 * and flattens each one into an encoded string with getFilterList. It hands that list to the
 * Populate task, which sorts it, inserts one-character section headers and installs a new
 * BrandAdapter. Typing echoes the text into addTag, shows the add-new header only when the text
 * matches no stored or cached brand, and runs the adapter's filter. Picking a row or the add-new
 * button finishes with RESULT_OK, and the add-new path also caches the name under "branch_cache".
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.adapter.BrandAdapter;
import com.mimevio.shop.reconstract.diary.dao.DiaryDao;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.listener.SimpleTextWatcher;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.Branch;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.mimevio.shop.reconstract.diary.view.IndexBarView;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BrandListActivity extends Activity {

    @InjectView(R.id.iv_cancel)
    ImageView ivCancel;
    @InjectView(R.id.et_filter)
    EditText etFilter;
    @InjectView(R.id.list_view)
    PinnedHeaderListView listView;

    @InjectView(R.id.ymtll_branch_list)
    YMTLoadingLayout ymtllBranchList;


    @InjectView(R.id.add_tag)
    TextView addTag;
    @InjectView(R.id.add_new_sort)
    TextView addNewSort;
    @InjectView(R.id.branch_header)
    RelativeLayout headerLayout;

    /**
     * Replaced by a new adapter each time a Populate task completes with rows; it stays null until
     * the first list arrives.
     */
    BrandAdapter mAdaptor;

    /**
     * Shared flat list built by getFilterList and read by ListFilter; it is reused and cleared on
     * each rebuild.
     */
    private ArrayList<String> listFilter;
    /**
     * Rows as displayed, section header strings included, so adapter positions index straight into
     * it.
     */
    ArrayList<String> mListItems;
    /**
     * Row indices in mListItems that hold section headers.
     */
    ArrayList<Integer> mListSectionPos;
    DiaryDao<Branch> diaryDao;
    /**
     * True when the typed text equals a stored brand name or a cached custom name; it decides
     * whether the add-new header is shown.
     */
    boolean isEq = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_layout);
        ButterKnife.inject(this);

        // The add-new header stays hidden until the user types a name that is not already known.
        headerLayout.setVisibility(View.GONE);

        // These start empty so that clicks and the index bar never see null before the first
        // Populate replaces them.
        mListSectionPos = new ArrayList<>();
        mListItems = new ArrayList<>();

        initView();
        initData();
        initEvent();

    }


    private void initView() {
        addNewSort.setText("使用新品牌");
    }

    private void initData() {
        //品牌数据

        DiaryManager.getInstance().getBrand(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null result leaves the list untouched; a non-null one is cast unchecked to a
                // list of Branch.
                if (data != null) {
                    List<Branch> branchList = (List<Branch>) data;
                    // Populate copies the returned shared list before sorting, so the task does
                    // not reorder listFilter.
                    new Populate().execute(getFilterList(branchList));
                }

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        }, ymtllBranchList);
        // The DAO is created here, before initEvent installs the text watcher that queries it.
        diaryDao = new DiaryDao<>(this, Branch.class);

    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmentEventUtil.onEvent(getApplicationContext(), "b_btn_choose_brand_f_p_p_b_q_click");
                // The position indexes mListItems, so a header row such as "A" has no "@,@" and no
                // "#" prefix, and it yields an empty Tag.
                String str = mListItems.get(position);
                Tag tag = new Tag();
                // Example: "~3M@,@9@,@alias" splits into three parts, which gives TagVal "3M" and
                // TagValId "9".
                String[] split = str.split("@,@");
                if (str != null && split.length > 1) {
                    String val = split[0];
                    String idStr = split[1];
                    if (val.startsWith("~")) {
                        // Strips the "~" that getFilterList adds to names that do not start with a
                        // letter.
                        val = split[0].substring(1, val.length());
                    } else {
                        val = split[0];
                    }
                    tag.TagVal = val;
                    tag.TagValId = idStr;
                    tag.ImageTagType = 3;
                } else if (str.startsWith("#")) {
                    tag.TagVal = str.substring(1, str.length());
                    tag.ImageTagType = 3;
                }
                Intent intent = new Intent(BrandListActivity.this, EditTagActivity.class);
                intent.putExtra("tag_result", tag);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmentEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_p_p_b_q_click");
                finish();
            }
        });
        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmentEventUtil.onEvent(BrandListActivity.this, "b_btn_search_f_p_p_b_q_click");
            }
        });
        addNewSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmentEventUtil.onEvent(BrandListActivity.this, "b_btn_add_new_brand_f_p_p_b_q_click");
                Tag tag = new Tag();
                // addTag mirrors the filter text through the text watcher, so this is the typed
                // name, trimmed.
                tag.TagVal = addTag.getText().toString().trim();
                tag.ImageTagType = 3;
                Intent intent = new Intent(BrandListActivity.this, EditTagActivity.class);
                intent.putExtra("tag_result", tag);
                // Caching the name makes it appear as a "#" entry the next time the list is built,
                // and it counts as a match in the text watcher.
                DataHandler.cacheData("branch_cache", tag.TagVal);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etFilter.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                addTag.setText(s);
                // Exact match against the stored BrandName column, using the trimmed text.
                List<Branch> brandEq =
                        diaryDao.queryForEq("BrandName", s.toString().trim());

                isEq = brandEq.size() > 0;
                String str = s.toString();

                // A cached custom name with the same trimmed text also counts as a match.
                List<String> cache = DataHandler.getCache("branch_cache");
                for (String cacheItem : cache) {
                    if (TextUtils.equals(cacheItem, s.toString().trim())) {
                        isEq = true;
                        break;
                    }
                }
                // Example: typing "Foo" when no stored or cached brand is named "Foo" shows the
                // header; clearing the text always hides it.
                if (s.length() > 0) {
                    headerLayout.setVisibility(isEq ? View.GONE : View.VISIBLE);
                } else {
                    headerLayout.setVisibility(View.GONE);
                }

                // Filtering only starts once the first Populate task has created an adapter.
                if (mAdaptor != null && str != null) {
                    mAdaptor.getFilter().filter(str);
                }
            }
        });


    }


    /**
     * Rebuilds the adapter, pinned header and index bar from the current mListItems and
     * mListSectionPos, which onPostExecute has just replaced.
     */
    private void setListAdaptor() {
        mAdaptor = new BrandAdapter(this, mListItems, mListSectionPos);
        listView.setAdapter(mAdaptor);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


        //For pinned header
        View pinnedHeaderView = inflater.inflate(R.layout.section_row_view, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);

        //For the index bar
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view, listView, false);

        indexBarView.setData(listView, mListItems, mListSectionPos);
        listView.setIndexBarView(indexBarView);

        // The adapter also serves as the list's scroll listener.
        listView.setOnScrollListener(mAdaptor);
    }

    /**
     * The index bar is hidden while a non-empty filter string is active and shown otherwise.
     */
    private void setIndexBarViewVisibility(String charSequence) {
        if (charSequence != null && charSequence.length() > 0) {
            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }
    }

    // Entries are "name@,@id[@,@alias]"; names not starting with a letter get a "~" prefix,
    // cached custom brands are added with a "#" prefix
    private ArrayList<String> getFilterList(List<Branch> branchList) {
        if (listFilter == null) {
            listFilter = new ArrayList<>();
        }

        // Clearing first stops repeated calls from duplicating entries.
        listFilter.clear();

        for (Branch branch : branchList) {
            StringBuilder builder = new StringBuilder();
            // Example: "apple" with id 5 and alias "Apfel" becomes "apple@,@5@,@Apfel", while "3M"
            // becomes "~3M@,@…". Under the case-insensitive sort, "~" falls after the letters and
            // "#" before them, so these entries form the last and first sections.
            if (branch.BrandName.trim().toLowerCase(Locale.getDefault()).charAt(0) >= 'a'
                    && branch.BrandName.trim().toLowerCase(Locale.getDefault()).charAt(0) <= 'z') {
                builder.append(branch.BrandName.trim()).append("@,@").append(branch.BrandId);
                // An alias stored as the text "null", in any case, is left out.
                if (branch.BrandAlias != null && !branch.BrandAlias.equalsIgnoreCase("null")) {
                    builder.append("@,@").append(branch.BrandAlias);
                }
                listFilter.add(builder.toString());
            } else {
                builder.append("~").append(branch.BrandName.trim()).append("@,@").append(branch.BrandId);
                if (branch.BrandAlias != null && !branch.BrandAlias.equalsIgnoreCase("null")) {
                    builder.append("@,@").append(branch.BrandAlias);
                }
                listFilter.add(builder.toString());
            }

        }
        List<String> tempList = new ArrayList<>();



        List<String> cache = DataHandler.getCache("branch_cache");
        // Cached entries are appended after the brands; a null cache adds nothing.
        if (cache != null) {
            for (String cacheStr : cache) {
                tempList.add("#" + cacheStr);
            }

            listFilter.addAll(tempList);
        }

        return listFilter;
    }

    /**
     * performFiltering keeps the items of listFilter whose lowercased text contains the lowercased
     * constraint, and an empty constraint keeps all of them. publishResults passes the result to a
     * new Populate task.
     */
    public class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            constraint = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults result = new FilterResults();

            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<String> filterItems = new ArrayList<>();

                // Locks on this ListFilter instance while it reads the shared list.
                synchronized (this) {
                    for (String item : listFilter) {
                        if (item.toLowerCase(Locale.getDefault()).contains(constraint)) {
                            filterItems.add(item);
                            // isEq is set only when a whole item equals the lowercased constraint.
                            if (TextUtils.equals(item, constraint)) {
                                isEq = true;
                            }
                        }
                    }
                    result.count = filterItems.size();
                    result.values = filterItems;
                }
            } else {
                synchronized (this) {
                    result.count = listFilter.size();
                    // Returns the shared list itself, and Populate copies it before sorting.
                    result.values = listFilter;
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<String> filtered = (ArrayList<String>) results.values;
            setIndexBarViewVisibility(constraint.toString());
            new Populate().execute(filtered);

        }
    }

    /**
     * Shows the loading state, builds sectioned rows off the UI thread, then swaps them in and
     * rebuilds the adapter on the UI thread.
     */
    private class Populate extends AsyncTask<ArrayList<String>, Void, Void> {

        /**
         * Per-task buffers, so the activity fields are swapped only in onPostExecute.
         */
        private final ArrayList<String> newItems = new ArrayList<>();
        private final ArrayList<Integer> newSectionPos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            ymtllBranchList.showLoading();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(ArrayList<String>... lists) {
            String current_item;
            String prev_section = "";
            String current_section;
            // Only the first argument is used, and copying it keeps the sort from reordering the
            // caller's list.
            ArrayList<String> items = new ArrayList<>(lists[0]);
            if (items.size() > 0) {

                Collections.sort(items, new SortIgnoreCase());

                for (Iterator<String> it = items.iterator(); it.hasNext(); ) {
                    current_item = it.next();
                    // Example: sorted ["#Mine", "apple…", "avocado…", "~3M…"] yields rows ["#",
                    // "#Mine", "A", "apple…", "avocado…", "~", "~3M…"] with section positions [0,
                    // 2, 5].
                    current_section = current_item.substring(0, 1).toUpperCase(Locale.getDefault());

                    if (!prev_section.equals(current_section)) {
                        newItems.add(current_section);//section
                        newItems.add(current_item);
                        // Records the row index of the header, found as the first row equal to it.
                        newSectionPos.add(newItems.indexOf(current_section));
                        prev_section = current_section;
                    } else {
                        newItems.add(current_item);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A cancelled task leaves the current list and adapter in place.
            if (!isCancelled()) {
                mListItems = newItems;
                mListSectionPos = newSectionPos;
                // With no rows, the list is hidden and the loading layout shows its empty state.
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


    /**
     * Orders entries by compareToIgnoreCase, so "Apple" and "apple" sort together. Symbols are
     * placed by their character codes, "#" before the letters and "~" after them.
     */
    public class SortIgnoreCase implements Comparator<String> {

        @Override
        public int compare(final String s1, final String s2) {
            return s1.compareToIgnoreCase(s2);
        }
    }


}
