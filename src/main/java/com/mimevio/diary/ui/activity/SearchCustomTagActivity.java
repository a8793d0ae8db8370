/*
 * Lets the user type a tag name, shows matching tags reported by a TagSearchWatcher on the filter
 * field, and hands the picked or newly named Tag back to the calling activity as a RESULT_OK
 * result before finishing. Each search result rebuilds the list adapter and sets the header, while
 * empty or whitespace-only input hides both. The clear button empties the field and hides the
 * results, and back finishes without setting a result.
 */
package com.mimevio.diary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.mimevio.diary.adapter.TagAdapter2;
import com.mimevio.diary.diaryutils.TagSearchWatcher;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.view.DeleteView;
import com.mimevio.shop.R;
import com.tortanix.framework.constants.IntentExtras;
import com.tortanix.framework.ui.base.BaseActivity;

import java.util.List;

/**
 * 搜索自定义标签
 */
public class SearchCustomTagActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_filter)
    EditText etFilter;
    @BindView(R.id.iv_clear)
    DeleteView ivClear;
    @BindView(R.id.add_tag)
    TextView addTag;
    @BindView(R.id.add_new_sort)
    TextView addNewSort;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.list_tag)
    ListView listTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tag_layout);
        // Binding must come after setContentView so the ids resolve, and before the init calls,
        // which use addNewSort and etFilter.
        ButterKnife.bind(this);

        initNewSortText();
        initTextFilter();
    }

    private void initNewSortText() {
        this.addNewSort.setText("使用新标签");
    }

    private void initTextFilter() {
        etFilter.addTextChangedListener(new TagSearchWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input such as "   " count as empty, so it hides
                // the results instead of reaching the watcher's own handling.
                if (s.toString().trim().length() > 0) {
                    super.onTextChanged(s, start, before, count);
                } else {
                    hideResults();
                }
            }

            @Override
            public void onSearchResult(boolean shouldHideHeader,
                                       List<Tag> resultList) {
                super.onSearchResult(shouldHideHeader, resultList);

                // A new adapter is built for every result set, and the add-tag row copies the
                // field's current text at the moment the result arrives.
                TagAdapter2 adapter = new TagAdapter2(SearchCustomTagActivity.this);
                adapter.setTags(resultList);
                listTag.setAdapter(adapter);

                listTag.setVisibility(View.VISIBLE);
                addTag.setText(etFilter.getText().toString());
                headerLayout.setVisibility(shouldHideHeader ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.add_new_sort)
    public void addSort() {
        // The untrimmed field text becomes the tag value, so leading or trailing spaces are kept
        // in the returned Tag.
        String name = etFilter.getText().toString();
        Tag tag = new Tag();
        tag.TagVal = name;
        tag.ImageTagType = 6;

        // setResult only returns this Intent to the caller's onActivityResult; naming
        // AddTagActivity as its component does not start that activity.
        Intent intent = new Intent(this, AddTagActivity.class);
        intent.putExtra(IntentExtras.EXTRA_TAG, tag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnItemClick(R.id.list_tag)
    public void tagItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter holds Tag objects; any other item type would throw
        // ClassCastException.
        Tag tag = (Tag) parent.getItemAtPosition(position);

        Intent intent = new Intent(this, AddTagActivity.class);
        intent.putExtra(IntentExtras.EXTRA_TAG, tag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void hideResults() {
        listTag.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_clear)
    public void clearText() {
        // Setting the text also fires the watcher, and hideResults is then called directly so the
        // list and header end up hidden whatever the watcher did.
        etFilter.setText("");
        hideResults();
    }

    @OnClick(R.id.iv_back)
    public void finishActivity() {
        finish();
    }
}
