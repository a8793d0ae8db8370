/*
 * Pages full-screen through a set of photos and lets the user check up to maxCount of them. The
 * checked ones are kept in checkedMap keyed by image URI, and each toggle is mirrored on the
 * photo's own flag and over EventBus. The continue button rebuilds checkImages from the map in
 * check order and compresses them. It then either opens BeautifyActivity (mode 0) or posts the
 * result as a PhotoEvent followed by a CloseActivity and finishes. The activity registers with
 * EventBus in onCreate, unregisters in onDestroy, and finishes itself on any CloseActivity event.
 */
package com.mimevio.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.imagezoom.R;
import com.mimevio.diary.adapter.DiaryPreviewAdapter;
import com.mimevio.diary.diaryutils.PhotoCompressor;
import com.mimevio.diary.model.CloseActivity;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.PhotoEvent;
import com.mimevio.diary.model.PhotoItem;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** @Description: 日记本图片选择预览界面 */
public class DiaryImagesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView        ivBack;
    @BindView(R.id.tv_edit)
    TextView         tvEdit;
    @BindView(R.id.top_bar)
    RelativeLayout   topBar;
    @BindView(R.id.vp_image_preview)
    ViewPager        vpImagePreview;
    @BindView(R.id.iv_check)
    ImageView        ivCheck;
    @BindView(R.id.check_layout)
    RelativeLayout   checkLayout;

    /**
     * Read from the intent with a default of 6; checking an unchecked photo is refused once
     * checkedMap holds this many.
     */
    int                maxCount;
    int                mode;                             // 0 opens the beautify screen, otherwise the checked photos are posted back
    /**
     * When set, the first photo of the sorted checked list is marked as cover before compression.
     */
    public boolean     coverMode;
    /**
     * Only the starting page; changeState reads the pager's current item instead.
     */
    int                currentPos;
    /**
     * Initial checked count from the intent, used only for the first button text; later counts
     * come from checkedMap.
     */
    private int        checkedCount;
    /**
     * Photos checked on entry; goEdit overwrites it with the map's contents sorted by timeFlag.
     */
    List<PhotoItem>    checkImages;
    /**
     * The pages: pager position i is extraPhotos.get(i), and imageUris holds their URIs in the
     * same order.
     */
    List<PhotoItem>    extraPhotos;
    private List<String> imageUris = new ArrayList<>();

    private DiaryPreviewAdapter previewAdapter = null;

    /**
     * Keyed by image URI, so two photos with the same URI count as one check.
     */
    ArrayMap<String, PhotoItem> checkedMap = new ArrayMap<>();

    public boolean barVisible = true;

    public Diary diary = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_image_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        readIntentExtras();

        // Missing extras become empty lists so the loops and pager setup below never see null.
        if (checkImages == null) {
            checkImages = new ArrayList<>();
        }

        if (extraPhotos == null) {
            extraPhotos = new ArrayList<>();
        }

        for (PhotoItem item : checkImages) {
            checkedMap.put(item.getImageUri(), item);
        }

        checkedCount = checkImages.size();

        // The URI list is filled before setupPager, because the adapter takes it at construction.
        collectExtraUrls();
        setupPager();
    }

    private void readIntentExtras(){
        checkedMap.clear();

        diary = (Diary) getIntent().getSerializableExtra("data://DIARY_OBJ");
        mode = getIntent().getIntExtra("data://diary//mode", 0);
        maxCount = getIntent().getIntExtra("data://diary//max//count", 6);
        currentPos = getIntent().getIntExtra("current_pos", 0);
        checkImages = (List<PhotoItem>)getIntent().getSerializableExtra("check_images");
        extraPhotos = (List<PhotoItem>)getIntent().getSerializableExtra("extra_url_array");
        coverMode = getIntent().getBooleanExtra("data://diary//cover", false);
    }

    private void collectExtraUrls(){
        if (ListUtils.isNotEmpty(extraPhotos)) {
            for (PhotoItem item : extraPhotos) {
                imageUris.add(item.getImageUri());
            }
        }
    }

    public void onEventMainThread(CloseActivity event) {
        if (event != null) {
            finish();
        }
    }

    private void setupPager(){

        String buttonText = String.format(Locale.CHINA, "(%d/%d)继续", checkedCount, maxCount);
        tvEdit.setText(buttonText);
        tvEdit.setEnabled(checkedCount > 0);

        // extraPhotos must have an item at currentPos; the check button starts in that photo's
        // checked state and then follows the flag of each selected page.
        ivCheck.setSelected(extraPhotos.get(currentPos).isChecked());

        previewAdapter = new DiaryPreviewAdapter(this, imageUris, toggleBarListener);
        vpImagePreview.setAdapter(previewAdapter);
        vpImagePreview.setCurrentItem(currentPos);
        vpImagePreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override public void onPageSelected(int position) {
                super.onPageSelected(position);
                ivCheck.setSelected(extraPhotos.get(position).isChecked());
            }
        });
    }

    /**
     * Each tap on a preview slides checkLayout by its own height over 150 ms, up when shown and
     * back down when hidden; translationYBy moves relative to the current offset, so barVisible
     * must stay in step with the position.
     */
    View.OnClickListener toggleBarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (barVisible) {
                checkLayout.animate().setDuration(150).translationYBy(-checkLayout.getHeight());
                barVisible = false;
            } else {
                checkLayout.animate().setDuration(150).translationYBy(checkLayout.getHeight());
                barVisible = true;
            }
        }
    };

    @OnClick(R.id.iv_back)
    public void finishActivity(){
        finish();
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.tv_edit)
    public void goEdit(){
        // Disabled until compression reports back, so a second tap cannot start another pass.
        tvEdit.setEnabled(false);
        syncCheckedList();

        showLoading();

        if (coverMode && ListUtils.isNotEmpty(checkImages)) {
            checkImages.get(0).isCover = true;
        }

        // onProcessed receives the compressed list and re-enables the button before routing by
        // mode.
        PhotoCompressor processor = new PhotoCompressor(this, checkImages){
            @Override
            public void onProcessed(List<PhotoItem> checkList) {
                super.onProcessed(checkList);
                tvEdit.setEnabled(true);
                //  关闭提示框
                cancelLoading();
                Intent intent = new Intent();
                intent.putExtra("data://check//list", (Serializable) checkList);
                if (mode == 0) {
                    intent.setClass(DiaryImagesActivity.this, BeautifyActivity.class);
                    if (diary != null) {
                        intent.putExtra("data://DIARY_OBJ", diary);
                    }
                    startActivity(intent);
                } else {
                    PhotoEvent event = new PhotoEvent();
                    event.isCover = coverMode;
                    event.mode = mode;
                    event.checkList = checkList;
                    EventBus.getDefault().post(event);
                    // This CloseActivity post also reaches this activity's own onEventMainThread,
                    // which finishes it as well.
                    EventBus.getDefault().post(new CloseActivity(0));
                    finish();
                }
            }
        };
        // Mode 0 crops every photo and any other mode resizes; both take the same size argument.
        if (mode == 0) {
            processor.cropAll(1080);
        } else {
            processor.resizeAll(1080);
        }
    }

    private void syncCheckedList(){
        checkImages.clear();
        checkImages.addAll(checkedMap.values());
        // Ascending timeFlag puts photos in the order they were checked, since changeState stamps
        // the current time on each check.
        Collections.sort(checkImages, new Comparator<PhotoItem>() {
            @Override         public int compare(PhotoItem lhs, PhotoItem rhs) {
                return compareByTime(lhs, rhs);
            }

            @Override         public boolean equals(Object object) {
                return false;
            }

            // Only the sign of the difference is returned, as timeFlag holds a millisecond clock
            // value whose difference may not fit in an int.
            int compareByTime(PhotoItem lhs, PhotoItem rhs){
                return lhs.timeFlag - rhs.timeFlag > 0 ? 1 : (lhs.timeFlag - rhs.timeFlag < 0 ? -1: 0);
            }
        });
    }

    @OnClick(R.id.iv_check)
    public void changeState(){
        int currentPos = vpImagePreview.getCurrentItem();
        PhotoItem photoItem = extraPhotos.get(currentPos);

        // The limit applies only to adding: at maxCount 6 with six checked, tapping an unchecked
        // photo shows a toast, while a checked one can still be unchecked.
        if (checkedMap.size() >= maxCount && !photoItem.isChecked()) {
            AndroidUtils.showAppToast("最多选择" + maxCount + "张照片哦~");
            return;
        }

        // The map is updated from the old flag before the flag is flipped below.
        if (photoItem.isChecked()) {
            checkedMap.remove(photoItem.getImageUri());
        } else {
            photoItem.timeFlag = System.currentTimeMillis();
            checkedMap.put(photoItem.getImageUri(), photoItem);
        }

        photoItem.setChecked(!photoItem.isChecked());
        ivCheck.setSelected(photoItem.isChecked());

        String buttonText = String.format(Locale.CHINA, "(%d/%d)继续", checkedMap.size(), maxCount);
        tvEdit.setText(buttonText);
        // The button is enabled only while at least one photo is checked.
        tvEdit.setEnabled(checkedMap.size() <= 0? false: true);

        // The toggled PhotoItem is posted on EventBus after its flag has been flipped.
        EventBus.getDefault().post(photoItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
