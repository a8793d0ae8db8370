/*
 * Feedback form for the app. It loads feedback types from SettingsApi, falling back to FeedData
 * defaults when the request fails, and shows them as tags where one can be picked. It takes text
 * of at most 200 characters and up to 6 photos; the photo album and preview screens report back
 * through EventBus events. When a logged-in user submits, feedParams is filled and handed to
 * FeedTask together with this activity as its UploadDelegate. The delegate overrides validate the
 * params and show progress, a retry prompt or a success view. picAdapter is rebuilt on every photo
 * change, and its item list is what gets submitted.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.adapter.TagAdapter;
import com.mimevio.diary.model.PhotoEvent;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.recylerbase.drag.DragLayout;
import com.mimevio.diary.recylerbase.drag.DragLayoutDelegate;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.diary.view.FlowLayout;
import com.mimevio.diary.view.TagFlowLayout;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.comment.CommentPreviewActivity;
import com.mimevio.shop.reconstract.cart.comment.event.PicDeleteEvent;
import com.mimevio.shop.reconstract.cart.comment.manager.CommentPicAdapter;
import com.mimevio.shop.reconstract.settings.manager.LengthCounterWatcher;
import com.mimevio.shop.reconstract.settings.manager.SettingsApi;
import com.mimevio.shop.reconstract.settings.model.FeedData;
import com.mimevio.shop.reconstract.settings.model.FeedData.FeedType;
import com.mimevio.shop.reconstract.settings.model.FeedParams;
import com.mimevio.shop.reconstract.settings.utils.FeedTask;
import com.mimevio.shop.reconstract.settings.views.FeedSuccessView;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.model.compat.UploadDelegate;
import com.tortanix.framework.model.compat.UploadResult;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements UploadDelegate
{
    @BindView(R.id.iv_back)
    ImageView       ivBack;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.view_more)
    ActionBarMoreView viewMore;
    @BindView(R.id.layout_tag)
    TagFlowLayout   layoutTag;
    @BindView(R.id.drag_layout)
    DragLayout      photoLayout;
    @BindView(R.id.btn_submit)
    Button          btnSubmit;
    @BindView(R.id.et_feedback)
    EditText        etFeedback;
    @BindView(R.id.tv_num_calculator)
    TextView        tvNumCalculator;
    @BindView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.bottom_frame)
    FrameLayout bottomFrame;

    /**
     * Sent as the delete tag to the preview screen and compared against PicDeleteEvent.tag, so
     * only deletions started here are applied.
     */
    private static final String CLASS_NAME   = FeedBackActivity.class.getName();

    private List<FeedType> feedTypes;
    private CommentPicAdapter picAdapter;
    private TagAdapter<FeedType> feedTypeAdapter;
    private View          selectedTagView;
    private FeedType      selectedFeedType;
    private FeedParams    feedParams;
    private FeedTask      feedTask;

    {
        // A blank default, so submitFeedback can read isChecked before any tag is tapped. An
        // unchecked type means the blank default id is submitted.
        selectedFeedType = new FeedType();
        feedParams = new FeedParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // Registers for the PhotoEvent and PicDeleteEvent handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Filled before the request so the failure branch has a list to show.
        feedTypes = FeedData.getDefaultFeeds();
        initTitleAndInput();
        initLoadingLayout();
        loadFeedTypes();
    }

    private void initLoadingLayout()
    {
        loadingLayout.showLoading();
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeedTypes();
            }
        });
    }

    private void loadFeedTypes()
    {
        // Both outcomes run the same setup: show tags, create the photo layout and enable submit.
        // That means picAdapter exists only once this request has finished.
        SettingsApi.fetchFeeds(new BaseCallback(){

            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                // On failure the defaults loaded in onCreate are shown instead of server data.
                showFeedTypes(feedTypes);
                initPhotoLayout();
                btnSubmit.setEnabled(true);
                loadingLayout.hideAll();
            }

            @Override
            public void onSuccess(Object o)
            {
                super.onSuccess(o);
                FeedData data = (FeedData)o;
                // An empty or null list hides the tag area in showFeedTypes.
                showFeedTypes(data.list);
                initPhotoLayout();
                btnSubmit.setEnabled(true);
                loadingLayout.hideAll();
            }
            
        });
    }

    private void initTitleAndInput()
    {
        viewMore.setVisibility(View.INVISIBLE);
        tvTitle.setText("App意见反馈");
        // The counter limit of 200 matches the length check in preCheck.
        etFeedback.addTextChangedListener(new LengthCounterWatcher(tvNumCalculator, 200));
    }

    private void initPhotoLayout()
    {
        picAdapter = new CommentPicAdapter(photoLayout);
        photoLayout.setDragAdapter(picAdapter);
        photoLayout.bindActivity(this);
        photoLayout.setDelegate(new DragLayoutDelegate() {
            @Override
            public void onClickPhotoItem(DragLayout photoLayout, View itemView, int position, Object item, List itemList) {
                openPhotoPreview(position);
            }

            @Override
            public void addPhotoItem(DragLayout photoLayout, View itemView, int currentSize, List plusIconList) {
                // Six photos at most: with 2 already added, the album is opened allowing 4 more.
                openPhotoAlbum(6 - currentSize);
            }
        });
    }

    private void showFeedTypes(List<FeedType> types)
    {
        if (ListUtils.isNotEmpty(types))
        {
            layoutTag.setVisibility(View.VISIBLE);
            feedTypeAdapter = new TagAdapter<FeedData.FeedType>() {
    
                @Override
                public View getView(FlowLayout parent, int position, FeedType entity)
                {
                    TextView textView = (TextView)LayoutInflater.from(FeedBackActivity.this).inflate(R.layout.item_feedback_tag, parent, false);
                    // Caps a tag at 80% of the screen width, for example 864 px on a 1080 px wide
                    // screen.
                    textView.setMaxWidth(Math.round(DensityUtils.getScreenWidth() * 0.8F));
                    textView.setText(entity.text);
                    return textView;
                }
            };
    
            feedTypeAdapter.setmTagDatas(types);
            layoutTag.setAdapter(feedTypeAdapter);
            layoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Stops the tag copying its parent's state, so its own selected state set
                    // below is what shows.
                    if (view.isDuplicateParentStateEnabled()) {
                        view.setDuplicateParentStateEnabled(false);
                    }
                    FeedType entity = feedTypeAdapter.getItem(position);
                    // The model's checked flag and the view's selected state are toggled together.
                    entity.isChecked = !entity.isChecked;
                    view.setSelected(entity.isChecked);
                    // Single choice: selecting a different tag clears the previous one. Tapping
                    // the same tag again toggles it off but keeps it as selectedFeedType; its id
                    // is not submitted while it is unchecked.
                    if (selectedTagView != null)
                    {
                        FeedType lastEntity = selectedFeedType;
                        // Ids are compared instead of object identity, so tapping the tag that is
                        // already selected never clears it here.
                        if (lastEntity != null && lastEntity.id != entity.id)
                        {
                            selectedTagView.setSelected(false);
                            selectedFeedType.isChecked = false;
                        }
                    }
                    selectedTagView = view;
                    selectedFeedType = entity;
                    // Returns false after handling the tap.
                    return false;
                }
            });
        } else
        {
            layoutTag.setVisibility(View.GONE);
        }
    }
    
    private void openPhotoPreview(int position)
    {
        Intent intent = new Intent(this, CommentPreviewActivity.class);
        // The preview screen gets the current pictures, the tapped position and this class's
        // delete tag.
        intent.putExtra("extra_data", (Serializable) picAdapter.getItems());
        intent.putExtra("extra_code", position);
        intent.putExtra("del_tag",CLASS_NAME);
        this.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.iv_back:
            finish();
            break;
        case R.id.btn_submit:
            submitFeedback();
            break;
        default:
            break;
        }
    }

    private void submitFeedback()
    {
        // 判断登录
        if (!AccountController.getInstance().isLoggedIn())
        {
            AccountController.getInstance().gotoLogin(this, false);
        } else
        {
            // The chosen type's id is used only while it is still checked; otherwise the blank
            // default's id goes into the params.
            feedParams.typeId = selectedFeedType.isChecked ? selectedFeedType.id : new FeedType().id;
            feedParams.desc = etFeedback.getText().toString();
            // The adapter's live list is submitted, so it holds every photo added or removed so
            // far.
            feedParams.picList = picAdapter.getItems();
            feedTask = new FeedTask(feedParams, this);
            // The task receives this activity as its UploadDelegate; the overrides below supply
            // its checks and UI feedback.
            feedTask.uploadPics();
        }
    }

    public void onEventMainThread(@NonNull PhotoEvent event)
    {
        // Mode 3 is the mode openPhotoAlbum passes to the album, so other photo events are
        // ignored.
        if (event.mode == 3
                && ListUtils.isNotEmpty(event.checkList))
        {
            List<PhotoItem> items = event.checkList;
            List<Pic> result = new ArrayList<>();
            for (PhotoItem item : items)
            {
                Pic pic  = new Pic();
                pic.url = item.getImageUri();
                result.add(pic);
            }
            List<Pic> oldPicList = picAdapter.getItems();
            // New photos are appended to the current list, and the adapter is then recreated and
            // given the merged data.
            oldPicList.addAll(result);
            picAdapter = new CommentPicAdapter(photoLayout);
            photoLayout.setDragAdapter(picAdapter);
            photoLayout.setData(oldPicList);
            
        }
    }

    public void onEventMainThread(@NonNull PicDeleteEvent event)
    {
        // Ignores deletions from previews that other screens opened with a different tag.
        if (!StringUtils.isSame(event.tag, CLASS_NAME))
        {
            return;
        }
        List<Pic> oldList = picAdapter.getItems();
        Pic existPic = null;
        for (Pic pic : oldList)
        {
            // Only the first picture with a matching url is removed, so of two entries with the
            // same url one stays.
            if (StringUtils.isSame(pic.url, event.picUrl))
            {
                existPic = pic;
                break;
            }
        }
        if (existPic != null)
        {
            int index = oldList.indexOf(existPic);
            if (index > -1)
            {
                oldList.remove(index);
            }
            picAdapter = new CommentPicAdapter(photoLayout);
            photoLayout.setDragAdapter(picAdapter);
            photoLayout.setData(oldList);
        }
    }

    /**
     * The annotation range is 0 to 5, but addPhotoItem passes 6 minus the current count.
     */
    private void openPhotoAlbum(@IntRange(from = 0, to = 5) int selectCount)
    {
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra("data://diary//max//count", selectCount);
        intent.putExtra("data://diary//mode", 3);
        startActivity(intent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in onCreate, so the event handlers stop once the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading()
    {
        showLoadingMessage("正在提交...", true);
    }

    @Override
    public void cancelLoading()
    {
        super.cancelLoading();
    }

    @Override
    public void showFail(HttpError error)
    {
        DialogCreator.createConfirmDialogMixed("反馈失败是否重试？", R.string.cancel,
                R.string.confirm, new DialogCreator.OnDialogClickListener(){
                    @Override
                    public void onClick(View view, DialogCreator.ClickType type)
                    {
                        if (type == DialogCreator.ClickType.CONFIRM)
                        {
                            // A retry reuses the existing task through restart; a new task from
                            // the same feedParams is made only if none exists.
                            if (feedTask != null)
                            {
                                feedTask.restart();
                            } else
                            {
                                feedTask = new FeedTask(feedParams, FeedBackActivity.this);
                                feedTask.uploadPics();
                            }
                        }
                    }
            
        }).show(FeedBackActivity.this);
    }

    @Override
    public void showSuccess(Object result)
    {
        // Only a successful UploadResult changes the UI. Any other result leaves the form as it
        // is.
        if (result instanceof UploadResult)
        {
            UploadResult uploadResult = (UploadResult)result;
            if (uploadResult.success)
            {
                // Hides the bottom area and adds the success view into the loading layout.
                bottomFrame.setVisibility(View.GONE);
                FeedSuccessView successView = new FeedSuccessView(this);
                loadingLayout.addView(successView);
            }
        }
    }

    @Override
    public boolean preCheck()
    {
        // Checks run in order: type, then non-empty text, then length. The first failure shows a
        // prompt and returns false; for example, 201 characters of text gets the 200-character
        // message.
        if (feedParams.typeId < 0)
        {
            AndroidUtils.showAppToast("请选择反馈类型");
            return false;
        }
        if (StringUtils.isEmpty(feedParams.desc))
        {
            AndroidUtils.showAppToast("请填写具体内容");
            return false;
        }
        if (feedParams.desc.length() > 200)
        {
            AndroidUtils.showAppToast("最多200字哦~");
            return false;
        }
        return true;
    }
}
