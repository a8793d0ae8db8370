/*
 * Lets the user pick up to maxCount photos from the device albums in a three-column grid, then
 * compresses the picks and passes them on. onCreate reads the incoming extras, lays out the grid
 * and loads the albums. The first album fills the adapter once, and any earlier picks are restored
 * into it. The picks live in checkList: update replaces it with the observed map and sorts it, and
 * the preview, camera and next steps all pass it along. goNext compresses the picks, then opens
 * the beautify screen when mode is 0, or else posts a PhotoEvent and finishes.
 */
package com.mimevio.diary.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.diary.adapter.PhotoGridAdapter;
import com.mimevio.diary.data.MediaAlbumLoader;
import com.mimevio.diary.diaryutils.PhotoCompressor;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.diary.model.Album;
import com.mimevio.diary.model.AttachInfo;
import com.mimevio.diary.model.CloseActivity;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.PhotoEvent;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.view.DiaryDialogFragment;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class PhotoAlbumActivity extends BaseActivity implements Observer {

    @BindView(R.id.tv_select_album)
    TextView tv_select_album;
    @BindView(R.id.album_gird)
    GridView album_gird;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.take_pic)
    ImageView take_pic;
    @BindView(R.id.tv_go)
    TextView tvGo;
    /**
     * Flow selector read from the extras. A value of 0 (also the default when the extra is absent)
     * sends the result to BeautifyActivity; any other value returns it through a PhotoEvent.
     */
    int mode;
    boolean cover;
    /**
     * True when this screen is reopened from the camera, so the newest picked photo may need to be
     * put at the front of the grid.
     */
    boolean fromCamera;

    private PhotoGridAdapter adapter;
    private int maxCount = 6;
    public Diary diary = null;
    private List<Album> albumList = new ArrayList<>();
    /**
     * Photos picked so far, kept in timeFlag order by update. Its size drives the label and
     * enabled state of the next button and the limit check on the camera cell.
     */
    private List<PhotoItem> checkList = new ArrayList<>();
    private AttachInfo attachInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);
        //注册bus
        EventBus.getDefault().register(this);
        UmengEventUtil.onEvent(PhotoAlbumActivity.this, "b_pg_bj_select_photo");
        beginPage("shequ_select_photo", "shequ_select_photo");
        readIntentExtras();
        setupGrid();
        // Runs last because the album callback reads checkList, fromCamera and maxCount, which
        // readIntentExtras sets.
        loadAlbums();
    }

    private void setupGrid() {
        album_gird.setHorizontalSpacing(0);
        album_gird.setVerticalSpacing(0);
        album_gird.setNumColumns(3);
        // Three equal columns, each one third of the screen width, with no spacing, so the cells
        // tile the screen edge to edge.
        album_gird.setColumnWidth(DensityUtils.getScreenWidth() / 3);
        ((ViewGroup.MarginLayoutParams) album_gird.getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Defaults apply only when the key is missing: six photos, no cover and not from the
            // camera.
            maxCount = bundle.getInt("data://diary//max//count", 6);
            cover = bundle.getBoolean("data://diary//cover", false);
            mode = bundle.getInt("data://diary//mode");
            diary = (Diary) bundle.getSerializable("data://DIARY_OBJ");
            fromCamera = bundle.getBoolean("data://from//camera", false);
            attachInfo = (AttachInfo) bundle.getSerializable("data://dairy//attach");
            // checkList is only replaced when an earlier selection was passed in; otherwise it
            // stays the empty list it was created with.
            if (bundle.getSerializable("data://check//list") != null) {
                checkList = (List<PhotoItem>) bundle.getSerializable("data://check//list");
            }
        }
        // Called here so the label shows the restored count, for example "(2/6)", before the
        // albums finish loading.
        updateNextButton();
    }

    private void loadAlbums() {
        MediaAlbumLoader loader = new MediaAlbumLoader(this);
        loader.setCallback(new MediaAlbumLoader.AlbumsCallback() {
            @Override
            public void onAlbumsLoaded(List<Album> albums) {
                albumList = albums;
                // The adapter is built only on the first callback; later loads update albumList
                // alone.
                if (adapter == null) {
                    // init default Album
                    List<PhotoItem> photoItems = albums.get(0).getPhotos();
                    // check if camera picture is existed
                    if (ListUtils.isNotEmpty(checkList) && ListUtils.isNotEmpty(photoItems)) {
                        PhotoItem lastCheckPhotoItem = checkList.get(checkList.size() - 1);
                        PhotoItem firstIconPhotoItem = photoItems.get(0);
                        // If the last picked photo (the newest camera shot) is not already first
                        // in the default album, it is inserted at index 0 so it appears in the
                        // grid and can be restored as selected.
                        if (fromCamera && lastCheckPhotoItem != null && firstIconPhotoItem != null
                            && !TextUtils.equals(firstIconPhotoItem.getImageUri(), lastCheckPhotoItem.getImageUri())) {
                            photoItems.add(0, lastCheckPhotoItem);
                        }
                    }

                    adapter = new PhotoGridAdapter(PhotoAlbumActivity.this, photoItems, maxCount);
                    album_gird.setAdapter(adapter);
                    // Restores the selection only after the adapter is attached, so the grid marks
                    // photos that were picked before this screen opened.
                    adapter.restoreSelection(checkList);
                }
            }
        });
        loader.load(false);
    }

    /**
     * greenrobot EventBus delivers this on the main thread; any CloseActivity event posted while
     * this screen is registered finishes it.
     */
    public void onEventMainThread(CloseActivity closeActivity) {
        if (closeActivity != null) {
            finish();
        }
    }

    @OnClick(R.id.tv_select_album)
    public void showAlbumPop() {
        UmengEventUtil.onEvent(PhotoAlbumActivity.this, "b_btn_choose_f_t_j_z_p_click");

        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_data", (Serializable) albumList);
        DiaryDialogFragment dialogFragment = DiaryDialogFragment.newInstance(arguments);
        dialogFragment.setOnAlbumSelectedListener(new DiaryDialogFragment.AlbumPickListener() {
            @Override
            public void onAlbumSelected(Album album) {
                // Picking an album swaps the grid contents and the title, but leaves checkList
                // unchanged, so picks made in another album are kept.
                adapter.setPhotos(album.getPhotos());
                tv_select_album.setText(album.getTitle());
            }
        });
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_select_album.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanded_arrow,0);
            }
        });
        // The arrow points up while the album dialog is open; the dismiss listener above turns it
        // back down.
        tv_select_album.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanded_arrow_up, 0);
        dialogFragment.show(getSupportFragmentManager().beginTransaction(), "dialogFragment");
    }

    @OnClick(R.id.iv_cancel)
    public void finishActivity() {
        UmengEventUtil.onEvent(PhotoAlbumActivity.this, "b_btn_back_f_t_j_z_p_click");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null if the albums never finished loading, so it is only unregistered when it
        // exists.
        if (adapter != null) {
            adapter.unregisterBus();
        }
        //销毁bus
        EventBus.getDefault().unregister(this);
    }

    @OnItemClick(R.id.album_gird)
    public void choiceImage(AdapterView<?> adapterView, View view, int i, long l) {
        // Grid position 0 is treated as the camera cell; every other position opens the preview.
        if (i == 0) {
            //选取拍照的数量已经最大数量，无法在拍照
            if (checkList.size() >= maxCount){
                AndroidUtils.showAppToast("哈尼，一次最多只能选择"+maxCount+"张照片哦~");
                return;
            }
            openCamera(view);
        } else {
            openImagePreview(view, i);
        }
    }

    private void openImagePreview(View view, int i) {
        Intent intent = new Intent(PhotoAlbumActivity.this, DiaryImagesActivity.class);
        intent.putExtra("data://diary//max//count", maxCount);
        intent.putExtra("extra_url_array", (Serializable) adapter.getPhotos());
        // Grid positions are one ahead of the photo list because of the camera cell, so tapping
        // position 3 opens photo index 2. The result is clamped so it never goes below 0.
        int curPosition = i - 1;
        intent.putExtra("current_pos", curPosition < 0 ? 0 : curPosition);
        intent.putExtra("check_images", (Serializable) checkList);
        intent.putExtra("data://diary//mode", mode);
        intent.putExtra("data://diary//cover", cover);
        if (attachInfo != null) {
            intent.putExtra("data://dairy//attach", attachInfo);
        }
        if (diary != null) {
            intent.putExtra("data://DIARY_OBJ", diary);
        }
        // The preview grows from the centre of the tapped cell.
        ActivityCompat.startActivity(PhotoAlbumActivity.this, intent,
            ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth() / 2, view.getHeight() / 2).toBundle());
    }

    /**
     * 打开照相机
     */
    private void openCamera(View view) {
        ShequActionTracker.getInstance().trackTakePhoto();

        UmengEventUtil.onEvent(PhotoAlbumActivity.this, "b_btn_photograph_f_t_j_z_p_click");

        Intent intent = new Intent(this, Camera2Activity.class);
        // The camera screen receives the current picks and settings. This activity then finishes,
        // which is why every piece of state it needs is copied into the bundle.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data://check//list", (Serializable) checkList);
        bundle.putInt("data://diary//mode", mode);
        bundle.putInt("data://diary//max//count", maxCount);
        bundle.putSerializable("data://DIARY_OBJ", diary);
        bundle.putSerializable("data://diary//cover", cover);
        if (attachInfo != null) {
            bundle.putSerializable("data://dairy//attach", attachInfo);
        }
        intent.putExtras(bundle);
        ActivityCompat.startActivity(PhotoAlbumActivity.this, intent,
            ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth() / 2, view.getHeight() / 2).toBundle());
        finish();
    }

    /**
     * 跳转下一页
     */
    @OnClick(R.id.tv_go)
    public void goNext() {
        // Disabled until compression finishes, so repeated taps cannot start several compressions
        // at once.
        tvGo.setEnabled(false);

        showLoading();
        // 没有选择固定也是封面的情况
        if (cover && ListUtils.isNotEmpty(checkList)) {
            // When a cover is required, the first photo in timeFlag order is marked as the cover.
            checkList.get(0).isCover = true;
        }

        // 压缩&&跳转
        PhotoCompressor compressor = new PhotoCompressor(this, checkList) {
            @Override
            public void onProcessed(List<PhotoItem> photoItems) {
                super.onProcessed(photoItems);
                tvGo.setEnabled(true);
                PhotoAlbumActivity.this.cancelLoading();
                Intent intent = new Intent();
                // The compressed list, not checkList, is what gets passed on.
                intent.putExtra("data://check//list", (Serializable) photoItems);
                if (mode == 0) {
                    if (diary != null) {
                        intent.putExtra("data://DIARY_OBJ", diary);
                    }
                    if (attachInfo != null) {
                        intent.putExtra("data://dairy//attach", attachInfo);
                    }
                    intent.setClass(PhotoAlbumActivity.this, BeautifyActivity.class);
                    startActivity(intent);
                } else {
                    // 将结果重新返回让调用的页面
                    PhotoEvent photoEvent = new PhotoEvent();
                    photoEvent.isCover = cover;
                    photoEvent.mode = mode;
                    photoEvent.checkList = photoItems;
                    EventBus.getDefault().post(photoEvent);
                    finish();
                }
            }
        };
        // cropAll is used only when returning a result (mode is not 0) without a cover; the
        // beautify flow and the cover case use resizeAll. Both are given 1080.
        if (mode != 0 && !cover) {
            compressor.cropAll(1080);
        } else {
            compressor.resizeAll(1080);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null) {
            // The observed data is expected to be an ArrayMap of picked photos. It replaces
            // checkList entirely; with null data the existing list is only re-sorted.
            ArrayMap<Integer, PhotoItem> map = (ArrayMap<Integer, PhotoItem>) data;
            checkList.clear();
            checkList.addAll(map.values());
        }
        // Sorts oldest first by timeFlag. For example, items with timeFlag 5 and 3 give compare 1,
        // so the item with 3 comes first.
        Collections.sort(checkList, new Comparator() {
            @Override
            public boolean equals(Object object) {
                return false;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareItems((PhotoItem) o1, (PhotoItem) o2);
            }

            public int compareItems(PhotoItem photoItem1, PhotoItem photoItem2) {
                // Turns the difference into -1, 0 or 1, which keeps compare's int result to a sign
                // however large the gap between the flags is.
                return photoItem1.timeFlag - photoItem2.timeFlag > 0 ? 1 : photoItem1.timeFlag -
                    photoItem2.timeFlag < 0 ? -1 : 0;
            }


        });
        updateNextButton();
    }

    private void updateNextButton() {
        // The label shows the count against the limit; with 2 of 6 picked it reads "(2/6)"
        // followed by the button word.
        String txt = String.format(Locale.CHINA, "(%d/%d)继续", checkList.size(), maxCount);
        tvGo.setText(txt);
        // The next step needs at least one photo.
        tvGo.setEnabled(checkList.size() > 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ShequActionTracker.getInstance().trackSelectPhoto();
    }

}
