/*
 * Lets the user edit a list of tags handed in by the caller, choosing from activity and
 * recommended tags fetched from the server or from a search screen, and returns the list on save.
 * onCreate binds the views, reads the incoming list, disables the search field, requests the
 * custom tags and sets the search click. When that request succeeds, initFlow stacks an added-tags
 * view, an activity view and a recommended view in linearContainer. All three share tagList and
 * the two id sets. hasData and isChangTag decide whether leaving without saving asks for
 * confirmation.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.Constants;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.CustomTagItem;
import com.mimevio.shop.reconstract.diary.model.CustomTagResult;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.mimevio.shop.reconstract.diary.view.WrapTagView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.utils.DensityUtils;
import com.mimevio.shop.widgets.DialogCreator;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AddTagActivity extends BaseActivity {

    @InjectView(R.id.iv_cancel)
    TextView ivCancel;

    @InjectView(R.id.et_filter)
    TextView etFilter;

    @InjectView(R.id.btn_save)
    TextView btnSave;

    @InjectView(R.id.tag_scroll)
    ScrollView tagScroll;

    @InjectView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;

    @InjectView(R.id.linear_container)
    LinearLayout linearContainer;

    private WrapTagView addedWrapView;

    private WrapTagView reCommendWrapTagView;

    private WrapTagView activityWrapTagView;

    int screenW;

    /**
     * This is the working list. Every add path appends to it in place and save returns it. It is
     * passed to addedWrapView.initResultLayout, and later additions only call notifyDataChanged on
     * that view.
     */
    private List<Tag> tagList = new ArrayList<>();

    /**
     * Holds the TagValId values of incoming tags with ImageTagType 7. It is given to the
     * recommended view as its selection and shrinks when such a tag is deleted.
     */
    private HashSet<String> recommendSet = new HashSet<>();

    /**
     * Same as recommendSet, for incoming tags with ImageTagType 4 and the activity view.
     */
    private HashSet<String> activitySet = new HashSet<>();

    public static int requestCode = 3;

    /**
     * onActivityResult only accepts a search result that carries this code.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_add_tag);
        // Binding must run before the init steps, because they all touch the injected views.
        ButterKnife.inject(this);
        initParams();
        initView();
        initData();
        initEvent();
    }

    private void initParams() {
        screenW = DensityUtils.getScreenWidth(this);
        // The extra is cast without a check. If it is missing the result is null, which the next
        // lines replace with an empty list.
        tagList = (List<Tag>) getIntent().getSerializableExtra("extra_data");
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        // Records whether the screen opened with tags. It is set only here and is read by
        // showAlert.
        hasData = tagList.size() > 0;
    }

    private void initView() {
        // The search field stays disabled until the tag request succeeds. onActivityResult calls
        // addedWrapView, which only exists after initFlow.
        etFilter.setEnabled(false);
    }

    private void initData() {
        DiaryManager.getInstance().getCustomTag(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CustomTagResult result = ((CustomTagItem) data).Result;
                // If Result is null, no views are built and the search field stays disabled. The
                // failure path below leaves it disabled too.
                if (result != null){
                    initFlow(result);
                    tagScroll.setVisibility(View.VISIBLE);
                    etFilter.setEnabled(true);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        },loadingLayout);

        // Exceptions thrown while these three requests are sent are printed and ignored, so the
        // screen still opens.
        try {
            DiaryManager.getInstance().getCategory(new YMTApiCallback(),null);
            DiaryManager.getInstance().getCountry(new YMTApiCallback(),null);
            DiaryManager.getInstance().getBrand(new YMTApiCallback(),null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initFlow(CustomTagResult result) {

        // initTag must fill both sets before setSelect hands them to the views. The add order sets
        // the stacking: added tags first, then activity, then recommended.
        initTag();
        initAddedFlow();
        initActivityFlow(result);
        initRecommendFlow(result);

    }

    /**
     * 初始化标签
     */
    private void initTag() {
        // Tags of any other type stay in tagList but go into neither set. For example, a type 4
        // tag with id "a" gives activitySet {"a"}.
        for (Tag tag:tagList) {
            // 活动标签
            if(tag.ImageTagType==4){
                activitySet.add(tag.TagValId);
            }else if (tag.ImageTagType == 7){ // 推荐标签
                recommendSet.add(tag.TagValId);
            }
        }
    }

    /**
     * 已经添加的标签内容
     */
    private void initAddedFlow() {
        // The override never touches tagList. It removes the id from the matching set, refreshes
        // that view if it exists and marks a change.
        addedWrapView = new WrapTagView(this) {
            @Override
            public void deleteTag(Tag tag) {
                // 活动标签
                if(tag.ImageTagType==4){
                    activitySet.remove(tag.TagValId);
                    if(activityWrapTagView!=null){
                        activityWrapTagView.notifyChange(activitySet);
                    }
                }

                // 推荐标签
                if (tag.ImageTagType == 7){
                    recommendSet.remove(tag.TagValId);
                    if(reCommendWrapTagView!=null){
                        reCommendWrapTagView.notifyChange(recommendSet);
                    }
                }

                // Any delete counts as a change, including tags whose type is neither 4 nor 7.
                isChangTag = true;
            }
        };

        addedWrapView.setTitle("已添加标签");
        addedWrapView.initResultLayout(tagList);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearContainer.addView(addedWrapView, ll);
    }

    /**
     * 推荐标签
     */
    private void initRecommendFlow(CustomTagResult result) {
        if (DataHandler.collectionNotEmpty(result.CustomTags)){
            reCommendWrapTagView = new WrapTagView(this){

                @Override
                public boolean addTag(Tag tag) {
                    boolean isAddSucc = true;
                    // A refused tag returns false and leaves tagList, isChangTag and the added
                    // view unchanged.
                    if (DataHandler.overOrContain(tag, tagList)){ //超过上限或已包含时，不能再添加
                        isAddSucc = false;
                    } else{ // 成功添加时
                        isChangTag = true;
                        tagList.add(tag);
                        addedWrapView.notifyDataChanged();
                    }
                    return isAddSucc;
                }
            };
            reCommendWrapTagView.setTitle("推荐标签");
            reCommendWrapTagView.setSelect(recommendSet);

            reCommendWrapTagView.initTagLayout(result.CustomTags);

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearContainer.addView(reCommendWrapTagView, ll);
        }

    }

    /**
     * 活动标签
     */
    private void initActivityFlow(CustomTagResult result) {
        // The section is only built when ActivityTags is non-empty. Otherwise activityWrapTagView
        // stays null, which is why deleteTag checks it before use.
        if (DataHandler.collectionNotEmpty(result.ActivityTags)){
            activityWrapTagView = new WrapTagView(this){

                @Override
                public boolean addTag(Tag tag) {
                    boolean isAddSucc = true;
                    if (DataHandler.overOrContain(tag, tagList)){ //超过上限或已包含时，不能再添加
                        isAddSucc = false;
                    } else { // 成功添加时
                        isChangTag = true;
                        tagList.add(tag);
                        addedWrapView.notifyDataChanged(); // 添加后通知已添加的流式标签刷新布局

                    }
                    return isAddSucc;
                }
            };

            activityWrapTagView.setTitle("活动标签(参与活动有机会中奖)");
            activityWrapTagView.setSelect(activitySet);
            activityWrapTagView.initTagLayout(result.ActivityTags);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearContainer.addView(activityWrapTagView, ll);
        }

    }

    private void initEvent() {
        etFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddTagActivity.this, SearchCustomTagActivity.class);
                // The result comes back through onActivityResult, which adds the tag only if
                // overOrContain allows it.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void finishActivity(){
        showAlert();
    }

    @OnClick(R.id.btn_save)
    public void save(){
        // The class named here does not route the result. setResult returns the intent to
        // whichever screen started this one for a result.
        Intent it = new Intent(AddTagActivity.this, PublishDiaryActivity.class);
        // With an empty list no extra is attached, so the caller gets RESULT_OK without
        // "extra_data".
        if (DataHandler.collectionNotEmpty(tagList)){
            it.putExtra("extra_data",(Serializable) tagList);
        }
        setResult(Activity.RESULT_OK,it);
        finish();
    }

    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * 根据条件判断是否需要弹出提示框
     */
    private void showAlert() {
        // 原有标签发生改变或者新增了标签时需要弹出对话框
        if ((isChangTag && hasData ) || (!hasData && tagList.size() > 0)){
            // Opening with 2 tags and deleting one gives isChangTag true and hasData true, so the
            // dialog shows. Opening empty and adding one gives size 1, so it also shows. Opening
            // empty, adding then deleting gives size 0 and hasData false, so the screen closes
            // with no dialog.
            DialogCreator.newInstance(DataHandler.createTwoBtn(getString(R.string.cancel_add_tag), getString(R.string.click_err), getString(R.string.confirm_abandon)), new DialogCreator.OnClickButtonListener() {
                @Override
                public void onClick(View v, DialogCreator.ClickType type) {
                    // Any other click keeps the screen open. Finishing here never calls setResult,
                    // so the caller gets the default canceled result.
                    if (type == DialogCreator.ClickType.CONFIRM) {
                        finish();
                    }
                }
            }).show(this);
        } else{
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This activity's requestCode field is shadowed here by the parameter, so only
        // REQUEST_CODE is compared.
        if (resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE){
            if (data!=null){
                Tag resultTag = (Tag)data.getSerializableExtra(Constants.SEARCH_RESULT);
                // Search results go through the same check as the tag views. This path also
                // sets isChangTag.
                if (!DataHandler.overOrContain(resultTag,tagList)){
                    isChangTag = true;
                    tagList.add(resultTag);
                    addedWrapView.notifyDataChanged();
                }
            }
        }
    }

    /**
     * Set once in initParams, from whether the incoming list was non-empty.
     */
    public boolean hasData = false;

    /**
     * Set by every add and delete path and never reset, so a tag added and then removed still
     * counts as a change.
     */
    public boolean isChangTag = false;
}
