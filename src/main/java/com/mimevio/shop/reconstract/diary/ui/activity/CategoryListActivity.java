/*
 * Lets the user pick a diary category, or add a new one, and returns it to the caller as a Tag
 * with ImageTagType 2 under the "tag_result" extra. onCreate binds the views, builds the adapter,
 * wires the listeners and then asks DiaryManager for the server categories. handleData merges
 * those with the names cached through DataHandler. Typing in the filter box swaps the list for
 * matches from DiaryDao and the cache, and shows the add-new header only when nothing matches
 * exactly.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.adapter.CategoryAdapter;
import com.mimevio.shop.reconstract.diary.dao.DiaryDao;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.listener.SimpleTextWatcher;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.Category;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 分类选择
 */
public class CategoryListActivity extends BaseActivity {

	@InjectView(R.id.iv_cancel)
	ImageView ivCancel;

	@InjectView(R.id.et_filter)
	EditText etFilter;

	@InjectView(R.id.list_category)
	ListView listCategory;

	@InjectView(R.id.ymtll_category_list)
	YMTLoadingLayout ymtLoadingLayout;

	@InjectView(R.id.add_tag)
	TextView addTag;
	@InjectView(R.id.add_new_sort)
	TextView addNewSort;
	@InjectView(R.id.category_header)
	RelativeLayout categoryHeader;

	private CategoryAdapter categoryAdapter;
	/**
	 * This is the full unfiltered list, which is restored when the filter text is cleared. It
	 * stays null until the server call succeeds.
	 */
	private List<Category> categoryList; // 本地缓存的分类加服务器返回的分类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_layout);
		// Injection must come before initView, which dereferences the bound views.
		ButterKnife.inject(this);

		initView();
		initEvent();
		initData();
	}

	private void initView() {
		categoryHeader.setVisibility(View.GONE);
		categoryAdapter = new CategoryAdapter(this);
		listCategory.setAdapter(categoryAdapter);
	}

	DiaryDao<Category> diaryDao;

	private void initData() {
		diaryDao = new DiaryDao<Category>(this, Category.class);

		DiaryManager.getInstance().getCategory(new YMTApiCallback() {

			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				handleData((List<Category>) obj);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
			}
		}, ymtLoadingLayout);

	}

	/**
	 * Inserts each cached name at index i, so cached entries come first, in cache order, ahead of
	 * the server list, and the passed list is changed in place. For a cache of [a, b] and server
	 * categories [X, Y] the list becomes [a, b, X, Y]. Cached entries have only their name set,
	 * and a name present in both sources appears twice.
	 */
	private void handleData(List<Category> categories) {
		List<String> cacheString = DataHandler.getCache("category_cache");
		if (cacheString != null) {
			for (int i = 0; i < cacheString.size(); i++) {
				Category category = new Category();
				category.CategoryName = cacheString.get(i);
				categories.add(i, category);
			}
		}
		categoryList = categories;
		categoryAdapter.setCategories(categories);
	}

	private void initEvent() {

		// 添加信息
		addNewSort.setOnClickListener(new View.OnClickListener() {// 添加新标签
			@Override
			public void onClick(View view) {
				UmentEventUtil.onEvent(CategoryListActivity.this, "b_btn_add_new_tag_f_p_l_b_q_click");

				Intent resultIntent = new Intent(CategoryListActivity.this, EditTagActivity.class);
				Tag tag = new Tag();
				// addTag holds the untrimmed filter text, mirrored by the text watcher, so
				// trimming here drops the surrounding spaces.
				tag.TagVal = addTag.getText().toString().trim();
				tag.ImageTagType = 2;
				resultIntent.putExtra("tag_result", tag);
				setResult(RESULT_OK, resultIntent);

				// An empty list stands in for a missing cache so the contains check can run. A
				// name already cached is not cached again.
				List<String> catDiscription = DataHandler.getCache("category_cache");
				if (catDiscription == null) {
					catDiscription = new ArrayList<>();// 如果为空则添加首项
				}
				if (!catDiscription.contains(tag.TagVal)) {
					DataHandler.cacheData("category_cache", tag.TagVal);
				}

				finish();
			}
		});
		// 点击标签
		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UmentEventUtil.onEvent(getApplicationContext(), "b_btn_choose_tag_f_p_l_b_q_click");

				Intent intent = new Intent(CategoryListActivity.this, EditTagActivity.class);
				Tag tag = new Tag();
				tag.ImageTagType = 2;
				// A category that came only from the cache has just its name set, so TagValId
				// carries whatever CategoryId holds by default.
				Category cate = (Category) parent.getItemAtPosition(position);
				tag.TagVal = cate.CategoryName;
				tag.TagValId = cate.CategoryId + "";
				intent.putExtra("tag_result", tag);
				setResult(RESULT_OK, intent);

				finish();
			}
		});

		// 取消事件
		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				UmentEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_p_l_b_q_click");
				finish();
			}
		});

		// 输入即搜索
		etFilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmentEventUtil.onEvent(CategoryListActivity.this, "b_btn_search_f_p_l_b_q_click");
			}
		});

		etFilter.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the raw text on every change so the add button can read it.
				addTag.setText(s.toString());
				if (s.toString().trim().length() > 0) {// 可以刷新数据

					// queryLike gathers partial matches and queryForEq gathers exact ones for the
					// trimmed text on the CategoryName column.
					List<Category> rs = diaryDao.queryLike("CategoryName", s.toString().trim());
					List<Category> eqs = diaryDao.queryForEq("CategoryName", s.toString().trim());

					List<String> categorise = DataHandler.getCache("category_cache");
					if (categorise != null) {
						for (String categoryCache : categorise) {
							// An exact match against the trimmed text goes into both lists, so
							// it can appear in rs alongside database matches.
							if (TextUtils.equals(categoryCache, s.toString().trim())) {
								Category category = new Category();
								category.CategoryName = categoryCache;
								eqs.add(category);
								rs.add(category);
							} else if (categoryCache.toLowerCase().contains(s.toString().trim().toLowerCase())) {
								Category category = new Category();
								category.CategoryName = categoryCache;
								rs.add(category);
							}
						}
					}

					categoryAdapter.setCategories(rs);
					// The add-new header appears only when neither source had an exact match.
					categoryHeader.setVisibility(eqs.size() > 0 ? View.GONE : View.VISIBLE);
					if ((rs.size() + eqs.size()) > 0)
						ymtLoadingLayout.hideAll();
					else
						ymtLoadingLayout.showEmpty();
				} else {
					// Clearing the text restores the merged list, which is still null if the
					// server call has not succeeded yet.
					ymtLoadingLayout.hideAll();
					categoryHeader.setVisibility(View.GONE);
					categoryAdapter.setCategories(categoryList);
				}
			}
		});

	}
}
