/*
 * Lets the user search tags by typing into a filter field, then returns the choice to the calling
 * screen. A SearchTasker watcher runs searches on non-blank text and, through postResult, fills
 * the list and the header. Blank text hides both. Picking a list item returns that Tag, while the
 * header's button returns a new Tag built from the typed text. Both paths set RESULT_OK with the
 * Tag under Constants.SEARCH_RESULT and finish.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.shop.Constants;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.adapter.TagSearchAdapter;
import com.mimevio.shop.reconstract.diary.diaryutils.SearchTasker;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.mimevio.shop.reconstract.diary.view.DeleteView;
import com.mimevio.shop.ui.activity.BaseActivity;

import java.util.List;

public class SearchCustomTagActivity extends BaseActivity {

    @InjectView(R.id.et_filter)
    EditText etFilter;
    @InjectView(R.id.iv_clear) 
    DeleteView ivClear;
    @InjectView(R.id.add_tag)
    TextView addTag;
    @InjectView(R.id.add_new_sort)
    TextView addNewSort;
    @InjectView(R.id.header_layout)
    RelativeLayout headerLayout;
    @InjectView(R.id.list_tag)
    ListView listTag;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, since every bound view is required.
        setContentView(R.layout.activity_search_tag_layout);
        ButterKnife.inject(this);
        initView();
        initEvent();
    }

    private void initView(){
        addNewSort.setText("使用新标签");
    }

    private void initEvent() {
        etFilter.addTextChangedListener(new SearchTasker() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is trimmed only for this check. So "  " hides the list just like an empty
                // field, while " ab" is passed on with its spaces.
                if(s.toString().trim().length()>0){
                    super.onTextChanged(s, start, before, count);
                }else{
                    resetView();
                }
            }

            @Override
            public void postResult(boolean isEq, List<Tag> tagList) {
                // A new adapter is built for each result, and the header shows the current field
                // text. When isEq is true the header is hidden; when it is false the header is
                // shown.
                super.postResult(isEq, tagList);
                TagSearchAdapter adapter = new TagSearchAdapter(SearchCustomTagActivity.this);
                adapter.setTags(tagList);
                listTag.setAdapter(adapter);
                listTag.setVisibility(View.VISIBLE);
                addTag.setText(etFilter.getText().toString());
                headerLayout.setVisibility(isEq?View.GONE:View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.add_new_sort)
    public void addSort(){
        // The text is used untrimmed, so leading or trailing spaces stay in TagVal.
        String tagName = etFilter.getText().toString();
        Tag tag = new Tag();
        tag.TagVal = tagName;
        tag.ImageTagType = 6;
        Intent intent = new Intent(SearchCustomTagActivity.this, AddTagActivity.class);
        intent.putExtra(Constants.SEARCH_RESULT, tag);
        // The Intent only carries the result back; the caller receives it in onActivityResult, and
        // AddTagActivity is not started from here.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnItemClick(R.id.list_tag)
    public void tagItemClick(AdapterView<?> parent, View view, int position, long id){
        // The item is cast to Tag, so the list's adapter must hold Tag objects.
        Tag tag = (Tag) parent.getItemAtPosition(position);
        Intent intent = new Intent(SearchCustomTagActivity.this, AddTagActivity.class);
        intent.putExtra(Constants.SEARCH_RESULT, tag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void resetView(){
        listTag.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_clear)
    public void clearText(){
        // setText also fires the text watcher, whose blank branch already calls resetView. The
        // second call leaves the same state.
        etFilter.setText("");
        resetView();
    }

    @OnClick(R.id.iv_back)
    public void finishActivity(){
        finish();
    }
}
