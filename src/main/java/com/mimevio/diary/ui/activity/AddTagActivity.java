/*
 * Runs a screen where the user builds a tag list for a diary entry. Tags passed in under
 * "extra_data" show in an added-tags view, and a server fetch fills chip views for activity tags
 * and recommended tags. Picking a chip, or getting a tag back from the search screen, appends it
 * to selectedTags unless it duplicates one already there. Deleting from the added view removes the
 * tag's id from the matching id set so that chip view can refresh its selection. Save returns the
 * list under "extra_data", while cancel or back may ask for confirmation first, based on
 * hadInitialTags, tagsChanged and the list size.
 */
package com.mimevio.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.CustomTagItem;
import com.mimevio.diary.model.CustomTagResult;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.view.WrapTagView;
import com.mimevio.shop.R;
import com.tortanix.framework.constants.IntentExtras;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Description：添加标签页面
 */

public class AddTagActivity extends BaseActivity {
    public static int MAX_TAGS = 3;
    public static int SEARCH_REQUEST_CODE = 1;
    @BindView(R.id.iv_cancel) TextView ivCancel;
    @BindView(R.id.et_filter) TextView etFilter;
    @BindView(R.id.btn_save) TextView btnSave;
    @BindView(R.id.linear_container) LinearLayout linearContainer;
    @BindView(R.id.tag_scroll) ScrollView tagScroll;
    @BindView(R.id.loading_layout) YMTLoadingLayout loadingLayout;
    int sourceType;

    private WrapTagView activityTagView;
    private WrapTagView recommendTagView;
    private WrapTagView addedTagView;

    /**
     * Tag list shared by all the views. The added view is given it and refreshed after each
     * append, both chip views and search results append to it, and save returns it. initData
     * replaces it with the caller's list.
     */
    private List<Tag> selectedTags = new ArrayList<>();
    /**
     * Ids of type-7 tags present on entry, given to the recommended view as its selected set. Ids
     * only leave this set when the added view deletes a tag; chip picks do not add to it.
     */
    private HashSet<String> customTagIds = new HashSet<>();
    /**
     * Same as customTagIds, but for type-4 tags and the activity view.
     */
    private HashSet<String> activityTagIds = new HashSet<>();

    //开始的时候是否有标签
    public boolean hadInitialTags = false;
    //标签是否有改动
    public boolean tagsChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_add_tag);
        ButterKnife.bind(this);

        // initData must run before loadTags because the success callback reads selectedTags.
        // disableSearch also runs first, so the search field stays off until tags load.
        initData();
        disableSearch();
        loadTags();
        bindSearchListener();
    }

    private void initData() {
        UmengEventUtil.onEvent(this, "b_pg_bj_tags");
        sourceType = DensityUtils.getScreenWidth(this);
        //接收页面数据
        selectedTags = (List<Tag>) getIntent().getSerializableExtra("extra_data");
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        // Fixes which branch of the exit rule in confirmExit applies for the whole visit.
        hadInitialTags = selectedTags.size() > 0;
    }

    private void disableSearch() {
        //搜索默认不可用
        etFilter.setEnabled(false);
    }

    private void loadTags() {
        //标签
        DiaryApiService.getInstance().loadCustomTags(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                CustomTagResult result = ((CustomTagItem) response).Result;
                if (result != null) {
                    // showTagResult fills the id sets before building views, because the chip
                    // views read them. It then adds the added, activity and recommended sections
                    // to linearContainer in that order.
                    showTagResult(result);
                    tagScroll.setVisibility(View.VISIBLE);
                    etFilter.setEnabled(true);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        }, loadingLayout);
        // These three loads pass plain callbacks and no loading layout, and their results are not
        // used here. Any exception while starting them is printed and does not leave the method.
        try {
            DiaryApiService.getInstance().loadCategoriesCached(new BaseCallback(), null);
            DiaryApiService.getInstance().loadCountriesCached(new BaseCallback(), null);
            DiaryApiService.getInstance().loadBranches(new BaseCallback(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示
    private void showTagResult(CustomTagResult result) {
        //标签
        collectTagIds();
        //已经添加的标签
        addAddedTagView();
        //活动标签
        addActivityTagView(result);
        //自定义标签
        addRecommendTagView(result);
    }

    /**
     * Sorts the starting tags' ids by type. For example, tags of type 4 (id "a"), type 7 (id "b")
     * and type 2 (id "c") give activityTagIds {"a"} and customTagIds {"b"}, while "c" goes into
     * neither set. Repeated ids collapse.
     */
    private void collectTagIds() {
        for (Tag tag : selectedTags) {
            if (tag.ImageTagType == 4) {
                activityTagIds.add(tag.TagValId);
            } else if (tag.ImageTagType == 7) {
                customTagIds.add(tag.TagValId);
            }
        }
    }

    private void addAddedTagView() {
        // Each chip view is null when the server sent no tags for that section, hence the null
        // checks. tagsChanged is set for a deletion of any type, even one with no id set.
        addedTagView = new WrapTagView(this) {
            @Override
            public void onTagDeleted(Tag tag) {
                if (tag.ImageTagType == 4) {
                    activityTagIds.remove(tag.TagValId);
                    if (activityTagView != null) {
                        activityTagView.applySelected(activityTagIds);
                    }
                }
                if (tag.ImageTagType == 7) {
                    customTagIds.remove(tag.TagValId);
                    if (recommendTagView != null) {
                        recommendTagView.applySelected(customTagIds);
                    }
                }
                tagsChanged = true;
            }
        };
        addedTagView.setTitle("已添加标签");
        addedTagView.showAddedTags(selectedTags);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearContainer.addView(addedTagView, params);
    }

    //推荐标签
    private void addRecommendTagView(CustomTagResult result) {
        if (DiaryUtils.isNotEmpty(result.CustomTags)) {
            // Selecting a chip does its work inside this check. A tag already in selectedTags is
            // refused. Any other tag is tracked, appended and shown in the added view, and the
            // method returns true.
            recommendTagView = new WrapTagView(this) {
                @Override
                public boolean canSelectTag(Tag tag) {
                    boolean allowed = true;
                    if (DiaryUtils.isTagDuplicate(tag, selectedTags)) {
                        allowed = false;
                    } else {
                        UmengEventUtil.onEvent(AddTagActivity.this, "b_btn_bj_tags_add_tag_hd");
                        tagsChanged = true;
                        selectedTags.add(tag);
                        addedTagView.refresh();
                    }

                    return allowed;
                }
            };
            recommendTagView.setTitle("推荐标签");
            // Marks the type-7 tags the screen started with.
            recommendTagView.setSelect(customTagIds);
            recommendTagView.showFlowTags(result.CustomTags);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearContainer.addView(recommendTagView, params);
        }
    }

    //活动标签
    private void addActivityTagView(CustomTagResult result) {
        // This section exists only when the server returns activity tags; otherwise
        // activityTagView stays null.
        if (DiaryUtils.isNotEmpty(result.ActivityTags)) {
            // Same rules as the recommended view, paired with activityTagIds.
            activityTagView = new WrapTagView(this) {
                @Override
                public boolean canSelectTag(Tag tag) {
                    boolean allowed = true;
                    if (DiaryUtils.isTagDuplicate(tag, selectedTags)) {
                        allowed = false;
                    } else {
                        UmengEventUtil.onEvent(AddTagActivity.this, "b_btn_bj_tags_add_tag_hd");
                        tagsChanged = true;
                        selectedTags.add(tag);
                        addedTagView.refresh();
                    }

                    return allowed;
                }
            };
            activityTagView.setTitle("活动标签(参与活动有机会中奖)");
            activityTagView.setSelect(activityTagIds);
            activityTagView.showFlowTags(result.ActivityTags);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearContainer.addView(activityTagView, params);
        }
    }

    private void bindSearchListener() {
        //搜索按钮
        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点，来自搜索框
                UmengEventUtil.onEvent(AddTagActivity.this, "b_btn_bj_tags_search_tag");
                Intent intent = new Intent(AddTagActivity.this, SearchCustomTagActivity.class);
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void finishActivity() {
        confirmExit();
    }


    @OnClick(R.id.btn_save)
    public void save() {
        Intent intent = new Intent(this, PublishDiaryActivity.class);
        // An empty list adds no extra, so the caller gets RESULT_OK without "extra_data".
        if (DiaryUtils.isNotEmpty(selectedTags))
            intent.putExtra("extra_data", (Serializable) selectedTags);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    //弹框确认退出
    private void confirmExit() {
        // Starting with tags, the dialog appears only if tagsChanged is true. Adding and then
        // deleting the same tag still counts as a change. Starting empty, it appears only if the
        // list now holds at least one tag, whatever tagsChanged says.
        if ((tagsChanged && hadInitialTags) || (!hadInitialTags && selectedTags.size() > 0)) {
            DialogCreator.newInstance(DiaryUtils.buildDialogBundle(getString(R.string.cancel_add_tag),
                    getString(R.string.click_err), getString(R.string.confirm_abandon)),
                    new DialogCreator.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, DialogCreator.ClickType type) {
                            // Only CONFIRM closes the screen; any other click type leaves it open.
                            if (type == DialogCreator.ClickType.CONFIRM) {
                                AddTagActivity.this.finish();
                            }
                        }
                    }).show(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == SEARCH_REQUEST_CODE) {
            if (data != null) {
                Tag tag = (Tag) data.getSerializableExtra(IntentExtras.EXTRA_TAG);
                // Search results skip the tracking event, unlike picks from the
                // chip views.
                if (!DiaryUtils.isTagDuplicate(tag, selectedTags)) {
                    tagsChanged = true;
                    selectedTags.add(tag);
                    addedTagView.refresh();
                }
            }
        }
    }

}
