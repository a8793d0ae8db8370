/*
 * A brand picker that searches the server as the user types and lists the matches. Picking a
 * match, or the row offering the typed text as a new brand, returns a Tag with ImageTagType 3
 * through setResult and closes the screen. headerLayout holds that new-brand row and is shown only
 * when a search returns no brands. searchSeq makes sure only the newest search can update the
 * list.
 */
package com.mimevio.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.mimevio.diary.adapter.BrandAdapter;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.BrandData;
import com.mimevio.diary.model.Tag;
import com.mimevio.shop.R;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;

public class BrandListActivity extends BaseActivity {

    @BindView(com.imagezoom.R.id.expand_activities_button)
    EditText etFilter;

    @BindView(com.imagezoom.R.id.activity_chooser_view_content)
    ImageView ivCancel;

    @BindView(R.id.et_name)
    TextView addNewSort;

    @BindView(com.imagezoom.R.id.default_activity_button)
    ListView listView;

    @BindView(R.id.tv_fail_reason)
    TextView addTag;

    @BindView(com.imagezoom.R.id.list_item)
    RelativeLayout headerLayout;

    BrandAdapter adapter;

    /**
     * Incremented for each search and whenever the box is cleared. Each callback compares the
     * value it captured with the current one. For example, after typing "ab" (seq 1) then "abc"
     * (seq 2), a late reply for "ab" is dropped.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_layout);
        ButterKnife.bind(this);
        // Stays hidden until a search comes back empty.
        headerLayout.setVisibility(View.GONE);
        initViews();
    }

    private void initViews() {

        addNewSort.setText("使用新品牌");
        adapter = new BrandAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Each keystroke starts a new search. Only the response to the latest search is applied.
     */
    private void loadBrands(String brand) {
        final int seq = ++searchSeq;
        showLoading();
        DiaryApiService.getInstance().searchBrands(new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // A stale reply only clears its loading indicator and leaves the list alone.
                if (seq != searchSeq) {
                    cancelLoading();
                    return;
                }
                List<BrandData.BrandItem> items = (List) o;
                adapter.setBrands(items);
                // The new-brand row appears only when there are no results, so the typed name can
                // be used as a new brand.
                headerLayout.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                cancelLoading();
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                cancelLoading();
            }
        }, brand);

    }

    @OnItemClick(com.imagezoom.R.id.default_activity_button)
    public void selectItem(AdapterView<?> parent, View view, int position, long id) {
        UmengEventUtil.onEvent(getApplicationContext(), "b_btn_choose_brand_f_p_p_b_q_click");
        BrandData.BrandItem item = (BrandData.BrandItem) parent.getItemAtPosition(position);

        Tag tag = new Tag();
        // An existing brand carries its server id. addNewTag leaves TagValId unset.
        tag.TagValId = item.id;
        tag.TagVal = item.name;
        tag.ImageTagType = 3;
        Intent intent = new Intent(this, EditTagActivity.class);
        intent.putExtra("tag_result", tag);
        // The intent only carries the Tag back to the caller; the EditTagActivity class set on it
        // is not used to start anything.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(com.imagezoom.R.id.activity_chooser_view_content)
    public void backClick() {
        UmengEventUtil.onEvent(getApplicationContext(), "b_btn_cancle_f_p_p_b_q_click");
        finish();
    }

    @OnTextChanged(com.imagezoom.R.id.expand_activities_button)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // addTag mirrors the raw text; addNewTag later reads it back and trims it.
        addTag.setText(s);
        if (TextUtils.isEmpty(s.toString().trim())) {
            // Bumping the sequence invalidates any search still in flight, so a late reply cannot
            // refill the list after it has been cleared.
            searchSeq++;
            adapter.setBrands(null);
            headerLayout.setVisibility(View.GONE);
        } else {
            // Only the trimmed text is sent. For example, " ab " searches for "ab".
            loadBrands(s.toString().trim());
        }
    }

    @OnClick(com.imagezoom.R.id.expand_activities_button)
    public void filterClick() {
        UmengEventUtil.onEvent(this, "b_btn_search_f_p_p_b_q_click");
    }

    @OnClick(R.id.et_name)
    public void addNewTag() {
        UmengEventUtil.onEvent(this, "b_btn_add_new_brand_f_p_p_b_q_click");
        Tag tag = new Tag();
        tag.TagVal = addTag.getText().toString().trim();
        tag.ImageTagType = 3;
        Intent intent = new Intent(this, EditTagActivity.class);
        intent.putExtra("tag_result", tag);
        // The name is cached under "branch_cache" before the result is returned.
        DiaryUtils.appendCachedValue("branch_cache", tag.TagVal);
        setResult(RESULT_OK, intent);
        finish();
    }
}
