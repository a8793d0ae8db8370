/*
 * A photo-editing screen that shows one GpuFragment page per image in a ViewPager. When a diary is
 * passed in, its existing tag images come first, followed by newly picked photos. Each page's
 * filter, tags and stickers are kept as a BeautyModel in beautyModels, keyed by page index and
 * refreshed through the Observer update callback. EventBus events switch the static mode, start a
 * crop, or delete and save tags. In tag mode, a tap on the image opens EditTagActivity, and its
 * result comes back through onActivityResult. Continue sends every model to BeautyImageProcessor
 * and then opens publishing with the processed images.
 */
package com.mimevio.diary.ui.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.adapter.GpuVpAdapter;
import com.mimevio.diary.diaryutils.BeautyImageProcessor;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.diary.model.AttachInfo;
import com.mimevio.diary.model.BeautyModel;
import com.mimevio.diary.model.CloseActivity;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.EventType;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.model.TagInfo;
import com.mimevio.diary.ui.fragment.GpuFragment;
import com.mimevio.diary.view.BeautifyView;
import com.mimevio.diary.view.StickerView;
import com.mimevio.shop.R;
import com.tortanix.framework.constants.IntentExtras;
import com.tortanix.framework.model.ViewSize;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 更新图集得界面
 */
public class BeautifyActivity extends BaseActivity implements Observer {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.drawing_view_container)
    RelativeLayout drawingViewContainer;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.view_beauty)
    BeautifyView viewBeauty;

    @BindView(R.id.vp_gpu)
    ViewPager vpGpu;
    @BindView(R.id.tv_go_on)
    TextView tvGoOn;

    /**
     * This field is static, so all instances share it; readIntent resets it to 0 on each launch.
     * At 1, a confirmed single tap opens the tag editor. At 0, updateStickerFocus gives focus to
     * the newest sticker. onEventMainThread sets it from any event position other than 3.
     */
    public static int mode = 0;

    /**
     * onActivityResult treats any successful result whose request code is not 7 as a tag result,
     * so this code only has to differ from 7.
     */
    private final int editTagRequestCode = 4;

    private List<TagImage> tagImages;

    private List<PhotoItem> photoItems;

    private List<GpuFragment> fragments;

    private GpuVpAdapter pagerAdapter;

    /**
     * Maps each page index to that page's edit state. Keys are taken from the map size at
     * insertion, so they run 0..n-1 in the same order as the fragments list and match pager
     * positions.
     */
    ArrayMap<Integer, BeautyModel> beautyModels = new ArrayMap<>();

    private int currentPosition = 0;

    /**
     * This is non-null only when an existing diary was passed in. It decides whether tag pages are
     * built and which publish call continueClick makes.
     */
    private Diary diary = null;

    private int screenWidth;

    private GestureDetector gestureDetector;

    private GpuFragment currentFragment;

    /**
     * This is forwarded to publishing only when diary is null.
     */
    AttachInfo attachInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithOptions(R.layout.activity_process_photo_layout_lib, false, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        beginPage("shequ_edit_photo", "shequ_edit_photo");
        // readIntent must run first because it creates the fragments list and adds the tag pages.
        // Photo pages are appended after them and get the higher indices. The adapter is built
        // only after both loops have filled the list.
        readIntent();
        buildPhotoFragments(photoItems);
        setupViewPager();
        setupListeners();
    }

    private void readIntent() {
        UmengEventUtil.onEvent(this, "b_pg_sticker_f_l_j_b_q");
        screenWidth = DensityUtils.getScreenWidth(this);
        mode = 0;
        Intent intent = getIntent();
        diary = (Diary) intent.getSerializableExtra("data://DIARY_OBJ");
        attachInfo = (AttachInfo) intent.getSerializableExtra("data://dairy//attach");
        currentPosition = intent.getIntExtra("data://diary//vp//current", 0);
        photoItems = (List<PhotoItem>) intent.getSerializableExtra("data://check//list");
        fragments = new ArrayList<>();
        if (diary != null) {
            tagImages = diary.NoteInfo.TagImages;
            buildTagFragments();
        }
        // An absent or empty photo list becomes an empty list, so the size arithmetic in
        // onActivityResult never touches null.
        if (!ListUtils.isNotEmpty(photoItems)) {
            photoItems = new ArrayList<>();
        }
    }

    /**
     * Adds one page per existing tag image. The TagImage itself is passed to the fragment, and its
     * TagInfo is kept as originalInfo in the matching model, with the filter starting at 0.
     */
    private void buildTagFragments() {
        if (tagImages != null) {
            for (TagImage tagImage : tagImages) {
                GpuFragment fragment = new GpuFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data://gpu//url", tagImage.Pic);
                bundle.putInt("data://filter//position", 0);
                bundle.putSerializable("data://diary//tag//image", tagImage);
                // Both this page position and the model key below read beautyModels.size() before
                // put, so they are equal. For example, the third page gets 2.
                bundle.putInt("data://diary//page//pos", beautyModels.size());
                fragment.setArguments(bundle);
                fragments.add(fragment);

                BeautyModel model = new BeautyModel();
                model.imageUrl = tagImage.Pic;
                model.filterPosition = 0;
                model.originalInfo = tagImage.TagInfo;
                beautyModels.put(beautyModels.size(), model);
            }
        }
    }

    /**
     * Appends one page per picked photo after any tag pages, using the same index scheme but with
     * no tag image or originalInfo.
     */
    private void buildPhotoFragments(List<PhotoItem> items) {

        if (ListUtils.isNotEmpty(items)) {
            for (PhotoItem photoItem : items) {
                GpuFragment fragment = new GpuFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data://gpu//url", photoItem.getImageUri());
                bundle.putInt("data://filter//position", 0);
                fragment.setArguments(bundle);
                bundle.putInt("data://diary//page//pos", beautyModels.size());
                fragments.add(fragment);

                BeautyModel model = new BeautyModel();
                model.imageUrl = photoItem.getImageUri();
                model.filterPosition = 0;
                beautyModels.put(beautyModels.size(), model);
            }
        }

    }

    private void setupViewPager() {
        pagerAdapter = new GpuVpAdapter(getSupportFragmentManager(), fragments);
        vpGpu.setAdapter(pagerAdapter);
        vpGpu.setOffscreenPageLimit(0);
        updateCountText(currentPosition);
        vpGpu.setCurrentItem(currentPosition);
        // The page-change listener is registered only later in setupListeners, so setCurrentItem
        // here does not run onPageSelected. The initial currentFragment therefore has to be set
        // directly.
        currentFragment = pagerAdapter.getFragment(vpGpu.getCurrentItem());
    }

    private void setupListeners() {
        vpGpu.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With no pages there is no fragment or model to sync, so the selection is
                // ignored.
                if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
                    return;
                }
                updateCountText(position);
                currentPosition = position;
                currentFragment = pagerAdapter.getFragment(vpGpu.getCurrentItem());
                // This restores the filter bar to the filter saved for the newly shown page, so
                // each image keeps its own choice when paging back and forth.
                BeautyModel model = beautyModels.get(currentPosition);
                int filterPosition = model.filterPosition;
                viewBeauty.selectFilter(filterPosition);
            }
        });
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mode == 1) {
                    openTagEditor(e);// 编辑标签模式
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        vpGpu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void updateCountText(int position) {
        // The text shows a 1-based position and the total page count. For example, position 0 with
        // 4 pages gives (1/4). Locale.CHINA fixes the digit formatting.
        String countText = String.format(Locale.CHINA, "编辑照片(%d/%d)", (position + 1), pagerAdapter.getCount());
        tvCount.setText(countText);
    }

    /**
     * Events with a non-empty tag edit tags on the page currently shown. Tags other than del_tag
     * and save_tag are ignored. Events with an empty tag carry a mode or a crop request in
     * position.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType != null) {
            if (!TextUtils.isEmpty(eventType.getTag())) {
                int currentItem = vpGpu.getCurrentItem();
                GpuFragment fragment = pagerAdapter.getFragment(currentItem);
                if (TextUtils.equals(eventType.getTag(), "del_tag")) {
                    fragment.removeTag(eventType.getType());
                } else if (TextUtils.equals(eventType.getTag(), "save_tag")) {
                    fragment.replaceTag(eventType.getType(), eventType.getItem());
                }
            } else {
                int position = eventType.position;
                // Position 3 starts a crop without changing mode. Any other value switches mode
                // and refreshes sticker focus. Re-sending the current mode does nothing.
                if (position == 3) {
                    startCrop();
                } else if (mode != position) {
                    mode = position;
                    updateStickerFocus();
                }
            }
        }
    }

    private void startCrop() {
        UmengEventUtil.onEvent(this, "b_btn_cut_photo_f_l_j_b_q_click");
        CropActivity.startCrop(this, currentFragment.getBeautyModel().imageUrl);
    }


    /**
     * A page holds at most three tags. A tap starts the editor only if it lands inside the image
     * rectangle centred in the pager; taps on the margins are ignored.
     */
    private void openTagEditor(MotionEvent event) {
        int tagCount = currentFragment.getTagCount();
        if (tagCount >= 3) {
            AndroidUtils.showAppToast("单张图片不能超过三个标签");
            return;
        }
        ViewSize viewSize = currentFragment.getViewSize();
        float x = event.getX();
        float y = event.getY();
        // The image is centred horizontally in the screen width and vertically in the pager
        // height. For example, with screen 1080, image 900x800 and pager 1200, the margins are 90
        // and 200, giving the rectangle (90,200)-(990,1000).
        int leftMargin = (screenWidth - viewSize.width) / 2;
        int topMargin = (vpGpu.getHeight() - viewSize.height) / 2;
        RectF rectF = new RectF(0, 0, viewSize.width, viewSize.height);
        rectF.offset(leftMargin, topMargin);
        if (rectF.contains(x, y)) {
            UmengEventUtil.onEvent(getApplicationContext(), "b_btn_tag_add_f_l_j_b_q_click");
            Intent intent = new Intent(this, EditTagActivity.class);
            TagInfo tagInfo = createTagInfo(event, viewSize);
            intent.putExtra(IntentExtras.EXTRA_EDIT_MODE, false);
            intent.putExtra("extra_data", tagInfo);
            startActivityForResult(intent, editTagRequestCode);
            overridePendingTransition(R.anim.bottom_in, 0);
        }
    }

    @NonNull
    private TagInfo createTagInfo(MotionEvent event, ViewSize viewSize) {
        float x = event.getX();
        float y = event.getY();
        int leftMargin = (screenWidth - viewSize.width) / 2;
        int topMargin = (vpGpu.getHeight() - viewSize.height) / 2;
        float pointX = (x - leftMargin) / viewSize.width;//标签横坐标百分比
        float pointY = (y - topMargin) / viewSize.height;//标签纵坐标百分比
        TagInfo tagInfo = new TagInfo();
        tagInfo.XPoint = pointX;
        tagInfo.YPoint = pointY;
        // firstPointX starts out equal to XPoint.
        tagInfo.firstPointX = pointX;
        return tagInfo;
    }

    @OnClick(R.id.back)
    public void backClick() {
        confirmExit();
    }

    @OnClick(R.id.tv_go_on)
    public void continueClick() {
        // The button stays disabled while processing runs, so a second tap cannot start a parallel
        // run. onProcessed enables it again.
        tvGoOn.setEnabled(false);
        showLoading();
        new BeautyImageProcessor(this, beautyModels) {

            @Override
            public void onProcessed(List<TagImage> processedImages) {
                super.onProcessed(processedImages);
                tvGoOn.setEnabled(true);
                cancelLoading();
                // For an existing diary, the processed images replace its TagImages and the diary
                // is published with the flag true. Otherwise, only the images and attachInfo are
                // passed, with the flag false.
                if (diary != null) {
                    diary.NoteInfo.TagImages = processedImages;
                    DiaryNavigator.startPublish(BeautifyActivity.this, diary, true, null);
                } else {
                    DiaryNavigator.startPublish(BeautifyActivity.this, processedImages, false, attachInfo);
                }
                finish();
            }
        }.startProcessing();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 7) {
                String imageUri = data.getStringExtra("extra://crop//result");
                // currentPosition indexes the whole pager, tag pages included, while photoItems
                // only holds the photos after them; a tag page has no photo item.
                int photoIndex = currentPosition - (fragments.size() - photoItems.size());
                if (photoIndex >= 0) {
                    photoItems.get(photoIndex).setImageUri(imageUri);
                }
                currentFragment.setImageUrl(imageUri);
            } else {
                // Any other successful request is treated as the EditTagActivity result. Its
                // TagInfo is added to the current page without slicing.
                Serializable serializable = data.getSerializableExtra("extra_data");
                TagInfo tagInfo = (TagInfo) serializable;
                boolean tagNeedSlice = false;
                applyTag(tagInfo, tagNeedSlice);
            }
        }
    }

    public void onEventMainThread(CloseActivity event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * First clears focus from every sticker on the shown page. Then, only in mode 0, the last
     * sticker in the list, the most recently added one, gets focus back.
     */
    private void updateStickerFocus() {
        int currentItem = vpGpu.getCurrentItem();
        GpuFragment fragment = pagerAdapter.getFragment(currentItem);
        List<StickerView> stickerViews = fragment.getStickerViews();
        for (StickerView sticker : stickerViews) {
            sticker.setFocusable(false);
        }
        if (ListUtils.isNotEmpty(stickerViews) && mode == 0) {
            StickerView stickerView = stickerViews.get(stickerViews.size() - 1);
            stickerView.setFocusable(true);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        int position = currentPosition;
        if (arg instanceof Integer) {
            position = (int) arg;
        }
        GpuFragment fragment = pagerAdapter.getFragment(position);
        beautyModels.put(position, fragment.getBeautyModel());
        boolean needTagHint = false;
        for (BeautyModel model : beautyModels.values()) {
            if (model.getTagInfo().size() > 0) {
                needTagHint = true;
                break;
            }
        }
        viewBeauty.updateTagHint(needTagHint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        beautyModels.clear();
    }

    public void applyFilter(int position) {
        currentFragment.applyFilter(position);
    }

    /**
     * Stickers are capped at three per page. The return value reports whether the sticker was
     * added, and a toast explains a refusal.
     */
    public boolean addSticker(int resourceId) {
        int size = currentFragment.getStickerViews().size();
        if (size < 3) {
            currentFragment.addSticker(resourceId);
            return true;
        } else {
            AndroidUtils.showAppToast("最多只能添加三张贴纸哦");
            return false;
        }
    }

    public void applyTag(TagInfo tagInfo, boolean tagNeedSlice) {
        currentFragment.addTag(tagInfo, tagNeedSlice);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBeauty.loadWaterMarks(2);
        ShequActionTracker.getInstance().trackEditPhoto();
    }

    /**
     * The exit dialog appears only if at least one page has a filter above 0, a tag or a sticker.
     * Otherwise the screen closes at once. In the dialog, only the confirm choice finishes; the
     * other choice just records an event and stays.
     */
    public void confirmExit() {
        boolean needConfirm = false;
        for (BeautyModel model : beautyModels.values()) {
            if (model.filterPosition > 0 || model.tags.size() > 0 || model.stickerViews.size() > 0) {
                needConfirm = true;
                break;
            }
        }
        if (needConfirm) {
            Bundle bundle = DiaryUtils.buildDialogBundle("哈尼，返回选择会失去所有编辑效果哦，你确定?", "点错了", "确定");
            DialogCreator.newInstance(bundle, new DialogCreator.OnDialogClickListener() {
                @Override
                public void onClick(View v, DialogCreator.ClickType type) {
                    if (type == DialogCreator.ClickType.CONFIRM) {
                        UmengEventUtil.onEvent(BeautifyActivity.this, "b_btn_alert_tag_cancel_f_l_j_b_q_click");
                        finish();
                    } else {
                        UmengEventUtil.onEvent(BeautifyActivity.this, "b_btn_alert_tag_confirm_f_l_j_b_q_click");
                    }
                }
            }).show(this);
        } else {
            finish();
        }
    }
}
