/*
 * Lets the user pick a category, or name a new one, and returns it to the caller as a type-2 Tag
 * in the result intent. Categories come from DiaryApiService through the loading layout, with
 * locally cached names placed first. Typing in the filter box replaces the list with DAO matches
 * on CategoryName plus matching cached names, and shows the add-new header only when nothing
 * matches exactly. Choosing a row or the add-new button sets the result and finishes, and a name
 * added this way is appended to the local cache so later visits list it.
 */
package com.mimevio.diary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.adapter.CategoryAdapter;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.Category;
import com.mimevio.diary.model.Tag;
import com.mimevio.shop.R;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.SimpleTextWatcher;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseActivity {
    @BindView(R.id.et_name)
    TextView addNewSort;

    @BindView(R.id.tv_fail_reason)
    TextView addTag;

    @BindView(com.imagezoom.R.id.expand_activities_button)
    EditText etFilter;

    @BindView(com.imagezoom.R.id.activity_chooser_view_content)
    ImageView ivCancel;

    @BindView(com.imagezoom.R.id.topPanel)
    ListView listCategory;

    @BindView(com.imagezoom.R.id.customPanel)
    RelativeLayout categoryHeader;

    @BindView(com.imagezoom.R.id.custom)
    YMTLoadingLayout ymtllCategoryList;

    private CategoryAdapter categoryAdapter;
    /**
     * Created in loadCategories, which onCreate calls before any text can be typed, so the filter
     * watcher can rely on it being set.
     */
    DraftDao<Category> categoryQuery;
    /**
     * The unfiltered list, kept so that clearing the filter can restore it; it stays null until
     * the first successful load.
     */
    private List<Category> allCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_layout);
        ButterKnife.bind(this);

        initViews();
        bindListeners();
        loadCategories();
    }

    private void initViews() {
        // The add-new header starts hidden and is shown only by the filter when the typed text has
        // no exact match.
        categoryHeader.setVisibility(View.GONE);
        categoryAdapter = new CategoryAdapter(this);
        listCategory.setAdapter(categoryAdapter);
    }

    private void loadCategories() {
        categoryQuery = new DraftDao<>(this, Category.class);
        DiaryApiService.getInstance().loadCategoriesCached(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The data object is cast to a list of Category without a check, so the service
                // must deliver that type.
                showCategories((List<Category>) data);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);

            }
        }, ymtllCategoryList);
    }

    /**
     * Inserting each cached name at index i puts the cached names at the front in cache order; for
     * example, cache [a, b] before server list [x] gives [a, b, x]. The list passed in is changed
     * in place.
     */
    private void showCategories(List<Category> categories) {
        List<String> cachedCategories = DiaryUtils.getCachedList("category_cache");
        if (cachedCategories != null) {
            for (int i = 0; i < cachedCategories.size(); i++) {
                Category cache = new Category();
                cache.CategoryName = cachedCategories.get(i);
                categories.add(i, cache);
            }
        }

        allCategories = categories;
        categoryAdapter.setCategories(allCategories);
    }

    private void bindListeners() {
        addNewSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(CategoryListActivity.this, "b_btn_add_new_tag_f_p_l_b_q_click");
                Intent intent = new Intent(CategoryListActivity.this, EditTagActivity.class);
                Tag tag = new Tag();
                // addTag mirrors the filter text, so the new tag's value is what the user typed,
                // trimmed.
                tag.TagVal = addTag.getText().toString().trim();
                tag.ImageTagType = 2;
                intent.putExtra("tag_result", tag);
                // The intent is never started; it only carries the tag back to the caller as the
                // result data.
                setResult(Activity.RESULT_OK, intent);

                List<String> cachedCategories = DiaryUtils.getCachedList("category_cache");
                if (cachedCategories == null) {
                    cachedCategories = new ArrayList<>();
                }
                // The name is appended only when the cache does not already contain it, so adding
                // the same text again does not duplicate it. A missing cache counts as empty for
                // this check.
                if (!cachedCategories.contains(tag.TagVal)) {
                    DiaryUtils.appendCachedValue("category_cache", tag.TagVal);
                }

                finish();
            }
        });

        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventUtil.onEvent(getApplicationContext(), "b_btn_choose_tag_f_p_l_b_q_click");
                Intent intent = new Intent(CategoryListActivity.this, EditTagActivity.class);
                Tag tag = new Tag();
                tag.ImageTagType = 2;
                Category category = (Category) parent.getItemAtPosition(position);
                tag.TagVal = category.CategoryName;
                // CategoryId is turned into its string form by concatenation with an empty string.
                tag.TagValId = category.CategoryId + "";
                intent.putExtra("tag_result", tag);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_p_l_b_q_click");
                finish();
            }
        });

        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(CategoryListActivity.this, "b_btn_search_f_p_l_b_q_click");
            }
        });

        etFilter.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The header label follows the untrimmed text, while the queries below use the
                // trimmed text.
                addTag.setText(s.toString());
                String filter = s.toString();
                // Text made only of spaces counts as empty and restores the full list.
                if (filter.trim().length() > 0) {
                    List<Category> categoryList = categoryQuery.findContaining("CategoryName", s.toString().trim());
                    List<Category> exactlyCategories = categoryQuery.queryByField("CategoryName", s.toString().trim());
                    List<String> cachedCategories = DiaryUtils.getCachedList("category_cache");
                    // The cached list can be null if nothing has been cached yet, as checked in
                    // showCategories.
                    if (cachedCategories == null) {
                        cachedCategories = new ArrayList<>();
                    }
                    for (String category : cachedCategories) {
                        // An exact match compares against the trimmed text, and a partial match
                        // ignores case; cached exact hits are added to both lists.
                        if (TextUtils.equals(category, s.toString().trim())) {
                            Category cache = new Category();
                            cache.CategoryName = category;
                            exactlyCategories.add(cache);
                            categoryList.add(cache);
                        } else if (category.toLowerCase().contains(s.toString().trim().toLowerCase())) {
                            Category cache = new Category();
                            cache.CategoryName = category;
                            categoryList.add(cache);
                        }
                    }

                    categoryAdapter.setCategories(categoryList);
                    // The header, which offers the typed text as a new category, appears only when
                    // no DAO or cached entry equals that text exactly.
                    categoryHeader.setVisibility(exactlyCategories.size() > 0 ? View.GONE : View.VISIBLE);

                    // An exact cached hit is counted in both lists, but the sum is only compared
                    // with zero, so the double count does not change the outcome.
                    if (categoryList.size() + exactlyCategories.size() > 0) {
                        ymtllCategoryList.hideAll();
                    } else {
                        ymtllCategoryList.showEmpty();
                    }
                } else {
                    // Clearing the filter hides any empty or loading state and puts back the full
                    // list from the last load.
                    ymtllCategoryList.hideAll();
                    categoryHeader.setVisibility(View.GONE);
                    categoryAdapter.setCategories(allCategories);
                }
            }
        });
    }
}
