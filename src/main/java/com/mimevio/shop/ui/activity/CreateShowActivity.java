/*
 * Builds a post about a purchased order from up to three photos, a brand, a description and up to
 * three tags, then uploads the photos and publishes the post. Photos are kept in sourcePics; every
 * change to it rebuilds displayPics, which adds a "+" tile while fewer than three photos exist,
 * and displayPics is the list shown in the grid. On submit, the form is checked, the photos are
 * uploaded with a growing progress bar and a retry dialog, and the collected URLs go to
 * dataService. The create_show_completed message handler then either re-enables submitting or
 * returns RESULT_OK with the serialized order, optionally sharing first.
 */
package com.mimevio.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.container.GridViewBinder;
import com.momock.data.DataChangedEventArgs;
import com.momock.data.DataList;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.IEventHandler;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IUITaskService;
import com.momock.util.HttpHelper;
import com.momock.util.Logger;
import com.momock.util.SystemHelper;
import com.mimevio.shop.R;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.services.IUploadService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 创建晒单的Activity
 */
public class CreateShowActivity extends BaseActivity {

    /**
     * Sentinel item for the "+" tile; its value only has to differ from every real photo path,
     * because the item binder compares each item with it.
     */
    final String GRID_SHOW_IMAGE_PLUS = "image://grid_show_plus";
    /**
     * Upper bound on photos, used both for hiding the "+" tile and for how many the gallery may
     * still pick.
     */
    final int GRID_SHOW_IMAGE_MAX_COUNT = 3;

    @Inject
    IMessageService messageService;

    @Inject
    IDataService dataService;

    @Inject
    IImageService imageService;

    @Inject
    IUploadService uploadService;

    @Inject
    IShareService shareService;

    @Inject
    IConfigService configService;

    @Inject
    IUITaskService uiTask;

    GridViewBinder gvShowPicsBinder;

    /**
     * Target file for a camera capture; set before the camera is launched and read back when
     * request 245 returns.
     */
    File currCaptureFile;

    OrderItem order;

    /**
     * Raw order JSON from the intent, kept as-is so it can be handed back in the result intent.
     */
    String serialOrder;

    String brand;

    String description;

    List<String> uploadedUrls; // 已上传的图片地址

    List<String> tags; // 标签

    DataList<String> sourcePics;// 原始图片列表
    DataList<String> displayPics;// 用于显示的图片列表，包括+号，跟sourcePics不一定有对应关系

    EditText etBrand, etDesc, etTag1, etTag2, etTag3;
    ToggleButton tbShareToWeChat;
    ProgressBar pbCreateShowProgress;

    TextView tvSubmitShow;
    GridView gvShowPics;

    /**
     * Set once publishing succeeds; the back button then finishes without asking to discard.
     */
    boolean isShowSucc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_show);
        App.get().inject(this);
        onCreate();
        onAttach();
        if (savedInstanceState != null) {
            currCaptureFile = (File) savedInstanceState.getSerializable("state://curr_capture_file");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("state://curr_capture_file", currCaptureFile);
    }

    @Override
    protected void onDestroy() {
        messageService.removeAllHandlers("msg://create_show_completed");
        super.onDestroy();
    }

    /**
     * Must run before onAttach, which reads order and binds displayPics built here.
     */
    private void onCreate() {
        serialOrder = this.getIntent().getExtras().getString("data://curr_serial_order");
        order = JsonUtil.fromJson(serialOrder, OrderItem.class);
        Logger.check(order != null, "order == null");

        uploadedUrls = new ArrayList<String>();
        tags = new ArrayList<String>();

        // Item views are square; for example, on a 720-pixel-wide screen where dip2px(20) gives
        // 40, each side is 720 / 3 - 40 = 200 pixels.
        gvShowPicsBinder = new GridViewBinder(new IItemBinder() {

            @Override
            public View onCreateItemView(View convertView, Object item, final IContainerBinder container) {
                if (convertView == null) {
                    convertView = ViewHolder.create(CreateShowActivity.this, R.layout.item_create_show_pic).getView();
                    int itemWidth = SystemHelper.getScreenWidth(CreateShowActivity.this);
                    int width = itemWidth / 3 - DensityHelper.dip2px(CreateShowActivity.this, 20);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
                    convertView.setLayoutParams(params);
                }
                final String path = (String) item;
                final ImageView ivShowPic = (ImageView) ViewHolder.get(convertView, R.id.ivShowPic).getView();
                final ImageView ivRemoveBtn = (ImageView) ViewHolder.get(convertView, R.id.ivRemoveBtn).getView();
                // Removing from sourcePics, not displayPics, so the change handler rebuilds the
                // shown list and the "+" tile comes back when needed.
                ivRemoveBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sourcePics.removeItem(path);
                    }
                });
                if (path.equals(GRID_SHOW_IMAGE_PLUS)) {
                    ivShowPic.setImageResource(R.drawable.show_pic_add_tip);
                    ivShowPic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            HoloDialogFragment
                                    .createBuilder(CreateShowActivity.this)
                                    .setTitle(TextHolder.get(R.string.create_show_image_picker_title))
                                    .setItems(
                                            new String[] {
                                                    TextHolder.get(R.string.create_show_image_picker_gallery)
                                                            .getText(),
                                                    TextHolder.get(R.string.create_show_image_picker_camera).getText() },
                                            new HoloDialogFragment.OnItemClickListener() {

                                                @Override
                                                public void onItemClickListener(String item, int position, Object data) {
                                                    // Position 0 is the gallery entry, matching the
                                                    // order of the two strings passed to setItems.
                                                    if (position == 0) {
                                                        // 相册
                                                        Bundle extras = new Bundle();
                                                        // Tells the gallery how many more it may pick; with
                                                        // one photo already chosen this is 3 - 1 = 2.
                                                        extras.putInt("extras://can_selected_count",
                                                                GRID_SHOW_IMAGE_MAX_COUNT - sourcePics.getItemCount());
                                                        ActivityHelper.startActivityForResult(CreateShowActivity.this,
                                                                GalleryActivity.class, 246, extras);
                                                    } else { // 拍照
                                                        // The camera writes the full image to EXTRA_OUTPUT;
                                                        // its name is the current time in milliseconds, so
                                                        // each capture gets its own cache file.
                                                        Intent intentFromCapture = new Intent(
                                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                                        String currCapturePath = String.valueOf(System
                                                                .currentTimeMillis());
                                                        currCaptureFile = imageService.getCacheOf(currCapturePath);
                                                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                                                Uri.fromFile(currCaptureFile));
                                                        startActivityForResult(intentFromCapture, 245);
                                                    }
                                                }
                                            }).show();
                        }
                    });
                    // The "+" tile has nothing to remove.
                    ivRemoveBtn.setVisibility(View.GONE);
                } else {
                    // Loads the same 600 by 800 variant that is later uploaded.
                    Bitmap bitmap = imageService.loadBitmap("file://"
                            + imageService.getFullUri(path, 600, 800));
                    if (bitmap == null) { // 这里是OOM导致的
                        GlobalUtil.shortToast(CreateShowActivity.this, R.string.create_show_outofmem_tip);
                        // Removal is deferred 200 ms through uiTask instead of happening here, so
                        // the list is not rebuilt while the grid is still creating this item's
                        // view.
                        uiTask.runDelayed(new Runnable() {

                            @Override
                            public void run() {
                                sourcePics.removeItem(path);
                            }
                        }, 200);
                    } else {
                        ivShowPic.setImageBitmap(bitmap);
                        // Clears any "+" click listener left over when a recycled view is reused
                        // for a real photo.
                        ivShowPic.setOnClickListener(null);
                        ivRemoveBtn.setVisibility(View.VISIBLE);
                    }
                }
                return convertView;
            }
        });

        // 对sourcePics的改动会同步到displayPics，绑定的是displayPics
        sourcePics = new DataList<String>(); // 图片列表跟数据有关的都在这里操作
        displayPics = new DataList<String>();

        // Rebuilds displayPics as a copy of sourcePics plus the "+" tile; for example, two photos
        // give three items, the last being "+", while three photos give exactly three with no "+".
        sourcePics.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {

            @Override
            public void process(Object sender, DataChangedEventArgs args) {
                displayPics.beginBatchChange();
                displayPics.removeAllItems();
                for (int i = 0; i < sourcePics.getItemCount(); i++) {
                    displayPics.addItem(sourcePics.getItem(i));
                }

                if (displayPics.getItemCount() < GRID_SHOW_IMAGE_MAX_COUNT) {
                    displayPics.addItem(GRID_SHOW_IMAGE_PLUS);
                }
                displayPics.endBatchChange();
            }
        });
        // Runs the handler once so the grid starts with only the "+" tile.
        sourcePics.fireDataChangedEvent();
        // Drops any handler already registered for this topic so that only this instance reacts to
        // the result.
        messageService.removeAllHandlers("msg://create_show_completed");
        messageService.addHandler("msg://create_show_completed", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // Non-null data signals failure; the bar is filled and the submit button is
                // restored so the user can try again.
                if (msg.getData() != null) { // 说明消息有数据，出错了
                    pbCreateShowProgress.setProgress(100);
                    tvSubmitShow.setText(R.string.create_show_submit);
                    tvSubmitShow.setEnabled(true);
                    GlobalUtil.shortToast(CreateShowActivity.this, R.string.create_show_fail_tip);
                } else {
                    // On success the sender carries the new post's id.
                    String showId = (String) sender;
                    tvSubmitShow.setText(R.string.create_show_succ);
                    GlobalUtil.shortToast(CreateShowActivity.this, R.string.create_show_succ);
                    isShowSucc = true;
                    Bundle extras = new Bundle();
                    extras.putString("data://curr_serial_order", serialOrder);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    setResult(Activity.RESULT_OK, intent);
                    // Without sharing the screen closes at once; with sharing it stays open, and
                    // the result set above is still delivered when it finishes.
                    if (!tbShareToWeChat.isChecked()) {
                        finish();
                    } else {
                        Logger.check(showId != null && uploadedUrls.size() > 0, "showId != null && uploadedUrls.size() > 0 failed");
                        // The share link is the configured base URL plus the post id, with
                        // share=true added as a query parameter, and the first uploaded image is
                        // used as the picture.
                        String url = configService.getShareOrderWebInfoUrl() + showId;
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("share", "true");
                        String fullShareUrl = HttpHelper.getFullUrl(url, params);
                        shareService.shareMyShow(CreateShowActivity.this, description, fullShareUrl, uploadedUrls.get(0));
                    }
                }
            }
        });
    }

    /**
     * Must run after onCreate because it reads order and binds displayPics.
     */
    private void onAttach() {
        // 标题栏
        ImageButton backButton = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After a successful post, leaving returns the order JSON with RESULT_OK;
                // otherwise the user has to confirm discarding the draft.
                if (isShowSucc) {
                    finish();
                    Bundle extras = new Bundle();
                    extras.putString("data://curr_serial_order", serialOrder);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    HoloDialogFragment.createBuilder(CreateShowActivity.this)
                            .setMessage(TextHolder.get(R.string.create_show_discard_tip))
                            .setNegativeButton(TextHolder.get(R.string.alert_dialog_cancel), null)
                            .setPositiveButton(TextHolder.get(R.string.alert_dialog_ok), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                }
            }
        });
        ((TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView()).setText(R.string.title_create_show);
        // 基本信息
        TextView tvCountry = (TextView) ViewHolder.get(this, R.id.tvCountry).getView();
        tvCountry.setText(order.getSellerCountryName());
        TextView tvPrice = (TextView) ViewHolder.get(this, R.id.tvPrice).getView();
        tvPrice.setText("￥" + order.getPrice());
        etBrand = (EditText) ViewHolder.get(this, R.id.etBrand).getView();
        etBrand.setText(order.getBrand());
        etDesc = (EditText) ViewHolder.get(this, R.id.etDesc).getView();
        etTag1 = (EditText) ViewHolder.get(this, R.id.etTag1).getView();
        etTag2 = (EditText) ViewHolder.get(this, R.id.etTag2).getView();
        etTag3 = (EditText) ViewHolder.get(this, R.id.etTag3).getView();
        tbShareToWeChat = (ToggleButton) ViewHolder.get(this, R.id.tbShareToWeChat).getView();
        // 提交状态
        tvSubmitShow = (TextView) ViewHolder.get(this, R.id.tvSubmitShow).getView();
        // Validation order is photos, brand, description; the first failure shows its toast and
        // break leaves the do-while(false) without uploading.
        tvSubmitShow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                do {
                    if (sourcePics.getItemCount() <= 0) {
                        GlobalUtil.shortToast(CreateShowActivity.this, R.string.create_show_pics_empty_tip);
                        break;
                    }
                    brand = etBrand.getText().toString();
                    if (TextUtils.isEmpty(brand)) {
                        GlobalUtil.shortToast(CreateShowActivity.this, R.string.create_show_brand_empty_tip);
                        break;
                    }
                    description = etDesc.getText().toString();
                    if (TextUtils.isEmpty(description)) {
                        GlobalUtil.shortToast(CreateShowActivity.this, R.string.create_show_desc_empty_tip);
                        break;
                    }
                    String tag1, tag2, tag3;
                    tag1 = etTag1.getText().toString();
                    tag2 = etTag2.getText().toString();
                    tag3 = etTag3.getText().toString();
                    // Tags are rebuilt on every submit and empty fields are skipped, so filling
                    // only fields one and three gives a two-item list.
                    tags.clear();
                    if (!TextUtils.isEmpty(tag1)) {
                        tags.add(tag1);
                    }
                    if (!TextUtils.isEmpty(tag2)) {
                        tags.add(tag2);
                    }
                    if (!TextUtils.isEmpty(tag3)) {
                        tags.add(tag3);
                    }

                    // 开始上传图片
                    List<String> uploadUris = new ArrayList<String>();
                    // Upload URIs use the same 600 by 800 variant that the grid shows.
                    for (int i = 0; i < sourcePics.getItemCount(); i++) {
                        String path = sourcePics.getItem(i);
                        uploadUris.add("file://" + imageService.getFullUri(path, 600, 800));
                    }
                    uploadShowPics(uploadUris, false);
                    // The bar starts at 10 and onProgress scales later progress into the remaining
                    // range; the button stays disabled until an outcome resets it.
                    pbCreateShowProgress.setProgress(10);
                    tvSubmitShow.setText(R.string.create_show_progressing);
                    tvSubmitShow.setEnabled(false);

                } while (false);
            }
        });
        // 晒单中的各个子组件
        pbCreateShowProgress = (ProgressBar) ViewHolder.get(this, R.id.pbCreateShowProgress).getView();
        gvShowPics = (GridView) ViewHolder.get(this, R.id.gvShowPics).getView();
        // Binding last means the grid starts from the "+" tile already placed in displayPics.
        gvShowPicsBinder.bind(gvShowPics, displayPics);

    }

    /**
     * 上传图片数据
     */
    protected void uploadShowPics(List<String> uploadUris, boolean reUpload) {
        // A fresh upload starts from an empty URL list, while a retry keeps the URLs that
        // succeeded before and only resends the failed ones.
        if (!reUpload) {
            uploadedUrls.clear();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("UploadType", String.valueOf(6));
        uploadService.doUpload(configService.getGeneralUploadPicUrl(), params, uploadUris, new IUploadService.UploadAllListener() {

            @Override
            public void onError(final List<String> succUrls, final List<String> failUrls) {
                // Partial successes are kept, so a retry that then completes still publishes every
                // photo.
                uploadedUrls.addAll(succUrls);
                HoloDialogFragment.createBuilder(CreateShowActivity.this)
                        .setMessage(TextHolder.get(R.string.create_show_upload_fail_tip))
                        .setPositiveButton(TextHolder.get(R.string.create_show_upload_retry_tip), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Retries only the failed URIs, with reUpload true so earlier
                                // results are kept.
                                uploadShowPics(failUrls, true);
                            }
                        }).setNegativeButton(TextHolder.get(R.string.create_show_upload_cancel_tip), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel restores the submit button, and the partial URLs are
                                // cleared by the next fresh upload.
                                pbCreateShowProgress.setProgress(100);
                                tvSubmitShow.setText(R.string.create_show_submit);
                                tvSubmitShow.setEnabled(true);
                            }
                        }).show();
            }

            @Override
            public void onCompeled(List<String> succUrls) {
                pbCreateShowProgress.setProgress(100);
                // The bar is filled before publishing; only the create_show_completed handler
                // changes the button after this point.
                uploadedUrls.addAll(succUrls);
                tvSubmitShow.setText(R.string.create_show_submiting);

                // 开始发布晒单
                dataService.loadSubmitShowResult(order.getOrderId(), order.getSellerId(), String.valueOf(order.getPrice()),
                        order.getSellerCountryName(), brand, uploadedUrls, description, tags);
            }

            @Override
            public void onProgress(int progress) {
                int originProgress = pbCreateShowProgress.getProgress();
                // Each report moves the bar through the part still left from its current value;
                // for example, from 10 a report of 50 gives 10 + 0.5 * 90 = 55, and a later 100
                // gives 100.
                int nowProgress = (int) (originProgress + (progress / 100.0f) * (100 - originProgress));
                pbCreateShowProgress.setProgress(nowProgress);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 246 is the gallery started from the "+" dialog, and 245 is the camera.
        if (requestCode == 246) {
            if (resultCode == Activity.RESULT_OK) {
                // All picked paths are added within one batch change of sourcePics.
                ArrayList<String> selectedPath = data.getStringArrayListExtra("extras://selected_path");
                sourcePics.beginBatchChange();
                for (String path : selectedPath) {
                    sourcePics.addItem(path);
                }
                sourcePics.endBatchChange();
            }
        } else if (requestCode == 245) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera returns no path itself; the file chosen before launch is used.
                String path = currCaptureFile.getAbsolutePath();
                sourcePics.addItem(path);
            }
        }
    }
}
