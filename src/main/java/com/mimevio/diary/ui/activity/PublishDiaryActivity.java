/*
 * Lets the user compose, edit or finish a draft of a photo or video diary note, then publish it,
 * save it as a draft, or delete it. The Diary comes from the launching Intent or is newly created,
 * and its fields are copied into the views. The views are written back into the same Diary by
 * syncDiaryFromViews before every publish, draft save, or hand-off to another screen. Publishing
 * checks the rate limiter, the word count and the image count, then queues an upload task. Related
 * orders are paged from the server using a last-order-id cursor. Tags return through
 * onActivityResult, and location text arrives by a local broadcast.
 */
package com.mimevio.diary.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.adapter.RelevanceProductAdapter;
import com.mimevio.diary.adapter.TagAdapter;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.data.DiaryFactory;
import com.mimevio.diary.data.LongNoteTaskManager;
import com.mimevio.diary.data.PublishRateLimiter;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.diaryutils.DownloadHelper;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.diary.longnotes.fragment.LongNoteDialog;
import com.mimevio.diary.longnotes.upload.TagImageUploadTask;
import com.mimevio.diary.longnotes.upload.VideoDiaryUploadTask;
import com.mimevio.diary.model.AttachInfo;
import com.mimevio.diary.model.CloseActivity;
import com.mimevio.diary.model.DeleteItem;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DraftModel;
import com.mimevio.diary.model.ObservableModel;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.recylerbase.drag.DragLayout;
import com.mimevio.diary.recylerbase.drag.DragLayoutDelegate;
import com.mimevio.diary.recylerbase.drag.PhotoAdapter;
import com.mimevio.diary.ui.fragment.NoteSettingFragment;
import com.mimevio.diary.video.model.MediaInfo;
import com.mimevio.diary.video.views.PrePublishVideoView;
import com.mimevio.diary.view.CommonDiaryActionBar;
import com.mimevio.diary.view.DeleteView;
import com.mimevio.diary.view.FlowLayout;
import com.mimevio.diary.view.NoScrollListView;
import com.mimevio.diary.view.ScrollEditText;
import com.mimevio.diary.view.TagFlowLayout;
import com.mimevio.diary.view.YMTItemDecoration;
import com.mimevio.shop.R;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.model.ActivityEntity;
import com.tortanix.framework.model.compat.NoteOrderData;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.base.BDLocationClient;
import com.mimevio.shop.reconstract.web.manager.WebUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 分享日记
 */
public class PublishDiaryActivity extends BaseActivity implements Observer {

 /**
  * The single order product linked to the note, or null when none is linked; syncDiaryFromViews
  * turns it into the one-element ProductIds/ProductPics lists.
  */
 private OrderProduct orderProduct = null;
 private Diary diary = null;
 private RelevanceProductAdapter relevanceAdapter = null;

 /**
  * Paging cursor for loadRecentOrders, starting at "0" and advanced to the id of the last order in
  * each successful page.
  */
 private String lastOrderId = "0";
 /**
  * Tags shown in customFlowTag; the reference is replaced by onActivityResult, so the Diary only
  * sees the current list after the next syncDiaryFromViews.
  */
 private List<Tag> customTags = new ArrayList<>();
 private AttachInfo attachInfo;
 private TagAdapter<Tag> tagAdapter;
 /**
  * Set only from an attach of type 1; when present on a new note, publish closes screens via
  * CloseActivity instead of opening the diary entry.
  */
 private ActivityEntity activityEntity = null;
 MediaInfo mediaInfo;
 /**
  * Kept as a string from preferences with default "15", and parsed with Integer.parseInt each time
  * it is checked.
  */
 public String minWordCount;

 @BindView(R.id.action_bar)
 CommonDiaryActionBar actionBar;
 @BindView(R.id.cancel_relevance_product)
 DeleteView cancelRelevanceProduct;
 @BindView(R.id.delete)
 TextView delete;
 @BindView(R.id.layout_relevance_product)
 RelativeLayout layoutRelevanceProduct;
 @BindView(R.id.location_label)
 TextView locationLabel;
 @BindView(R.id.load_more)
 TextView loadMore;
 @BindView(R.id.iv_tag)
 ImageView ivTag;
 @BindView(R.id.iv_location)
 ImageView ivLocation;
 @BindView(R.id.iv_right)
 ImageView ivRight;
 @BindView(R.id.product_desc)
 TextView productDesc;
 @BindView(R.id.product_picture)
 ImageView productPicture;
 @BindView(R.id.delete_layout)
 LinearLayout deleteLayout;
 @BindView(R.id.relevance_list)
 NoScrollListView relevanceList;
 @BindView(R.id.add_custom_tag)
 TextView addCustomTag;
 @BindView(R.id.iv_relevance)
 ImageView ivRelevance;
 @BindView(R.id.click_view)
 View clickView;
 @BindView(R.id.order_list_loading)
 YMTLoadingLayout orderListLoading;
 @BindView(R.id.tv_add_hint)
 TextView tvAddHint;
 @BindView(R.id.bottom_layout)
 RelativeLayout bottomLayout;
 @BindView(R.id.tv_no_relevance)
 TextView tvNoRelevance;
 @BindView(R.id.drag_view)
 DragLayout dragView;
 @BindView(R.id.relevance_layout)
 LinearLayout relevanceLayout;
 @BindView(R.id.relevance_product)
 LinearLayout relevanceProduct;
 @BindView(R.id.rl_tag)
 RelativeLayout rlTag;
 @BindView(R.id.tv_save)
 TextView tvSave;
 @BindView(R.id.save_layout)
 LinearLayout saveLayout;
 @BindView(R.id.custom_flow_tag)
 TagFlowLayout customFlowTag;
 @BindView(R.id.direction)
 ScrollEditText direction;

 @BindView(R.id.pre_video_view)
 PrePublishVideoView preVideoView;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_publish_diary_layout);
  ButterKnife.bind(this);
  setup();
 }

 private void setup() {
  // Must run first: it sets diary, which initViews and every later step read without null checks.
  loadIntentData();

  initViews();

  // Location defaults to on the first time; switchLocation reads the same key with the same
  // default, which matters only before the key is first written.
  setLocationEnabled(PreferenceUtil.getBoolean("IS_OPEN_LOCATION", true));

  // Creates relevanceAdapter and tagAdapter, so it must come before applyAttachInfo, which calls
  // both.
  setupRelevanceAndTags();

  applyAttachInfo();

  // The first page asks for only 2 orders; loadMore later asks for 10 from the saved cursor.
  loadRelevanceProducts(2);

  if (diary.NoteType == 1) {
   beginPage("shequ_publish_photo", "shequ_publish_photo");
  } else {
   beginPage("shequ_publish_video", "shequ_publish_video");
  }
 }

 private void loadIntentData() {
  Intent intent = getIntent();
  minWordCount = PreferenceUtil.getString("sp://diary//limit", "15");
  // A non-null Diary here means an existing note or a draft; null leads to a fresh photo note.
  diary = (Diary) intent.getSerializableExtra("data://DIARY_OBJ");
  attachInfo = (AttachInfo) intent.getSerializableExtra("data://dairy//attach");
  if (diary == null) {
   createNewDiary();
  } else {
   loadExistingDiary();
  }

  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(this, "b_pg_bj_photo_publish");
  } else {
   UmengEventUtil.onEvent(this, "b_pg_bj_video_publish");
  }

  // 处理视频预览,兼容视频草稿
  extractVideoInfo(intent);
  setupVideoPreview();
 }

 private void initViews() {
  setupDragView();

  // Position starts from the Diary; setLocationEnabled, called later in setup, may overwrite the
  // label.
  locationLabel.setText(diary.Position);

  // Type 1 edits text in direction; any other type writes the text into the video view's
  // description.
  if (diary.NoteType == 1) {
   direction.setHint(DiaryNavigator.getRandomSlogan());
   direction.setText(diary.NoteInfo.Content);
  } else {
   preVideoView.setDesc(diary.NoteInfo.Content);
  }

  customFlowTag.setMaxLine(2);

  refreshRelevanceProduct();

  // When editing a published note, location taps are disabled and the delete entry is shown.
  if (diary.isUpdateDiary) {
   actionBar.setTitle("修改笔记");
   actionBar.setCancelName("取消修改");
   actionBar.setConfirmName("保存");

   ivLocation.setClickable(false);
   locationLabel.setClickable(false);
   deleteLayout.setVisibility(View.VISIBLE);
  }
  customFlowTag.setExpandable(false);
 }

 private void setupDragView() {
  dragView.setDragAdapter(new PhotoAdapter(dragView));
  dragView.addItemDecoration(new YMTItemDecoration(getResources().getDimensionPixelSize(R.dimen.listview_divider_height_5)));
  // At most 6 images; the 6 - getItemCount() values passed below tell the next screen how many
  // more can be added, e.g. 4 shown leaves 2.
  dragView.setMaxItemCount(6);
  dragView.setItemSpanCount(3);
  dragView.setIsPlusSwitchOpened(true);
  dragView.setIsSortable(true);
  dragView.setActivity(this);

  dragView.setData(diary.NoteInfo.TagImages);
  dragView.setDelegate(new DragLayoutDelegate() {
   @Override
   public void onClickPhotoItem(DragLayout dragLayout, View view, int position, Object item, List listItems) {
    TagImage image = (TagImage) item;

    // Syncs before the Diary is serialized into the bundle, so the opened sheet sees the latest
    // text, tags and product.
    syncDiaryFromViews();

    // Remote images get their URL copied into localPath, so the sheet can use localPath for both
    // local and uploaded images.
    if (image.Pic.startsWith("http://") || image.Pic.startsWith("https://")) {
     image.localPath = image.Pic;
    }

    Bundle search = new Bundle();
    search.putInt("data://diary//tag//pos", position);
    search.putSerializable("data://diary//tag//image", image);
    search.putInt("data://diary//max//count", 6 - dragView.getItemCount());
    search.putSerializable("data://DIARY_OBJ", diary);
    NoteSettingFragment.newInstance(search).showSheet(PublishDiaryActivity.this);

   }

   @Override
   public void addPhotoItem(DragLayout dragLayout, View view, int position, List listItems) {
    // Syncs for the same reason as on item click: the album screen receives the serialized Diary.
    syncDiaryFromViews();
    Bundle bundle = new Bundle();
    bundle.putInt("data://diary//max//count", 6 - dragView.getItemCount());
    bundle.putSerializable("data://DIARY_OBJ", diary);
    ActivityNavigator.startActivity(PublishDiaryActivity.this, PhotoAlbumActivity.class, bundle);
    // 友盟统计：晒单界面 点击 添加图片
    UmengEventUtil.onEvent(PublishDiaryActivity.this, "b_btn_photo_upload_f_f_b_r_j_click");
    // 统计：晒单页加号点击
    ShequActionTracker.getInstance().trackAddPhoto();
   }
  });
 }

 private void setupRelevanceAndTags() {
  relevanceAdapter = new RelevanceProductAdapter(this);
  relevanceList.setAdapter(relevanceAdapter);

  // The "add tag" hint is visible only while there are no tags; onActivityResult and
  // applyAttachInfo update it later.
  tvAddHint.setVisibility(customTags.size() > 0 ? View.GONE : View.VISIBLE);
  tagAdapter = new TagAdapter<Tag>() {

   @Override
   public View getView(FlowLayout parent, int position, Tag tag) {
    return createTagView(parent, position, tag);
   }

   public View createTagView(FlowLayout parent, int position, Tag tag) {
    TextView tv = (TextView) LayoutInflater.from(PublishDiaryActivity.this).inflate(R.layout.item_custom_tag_layout, parent, false);
    tv.setBackgroundColor(PublishDiaryActivity.this.getResources().getColor(R.color.color_write));
    tv.setText(tag.TagVal);
    return tv;
   }
  };
  tagAdapter.setmTagDatas(customTags);
  customFlowTag.setAdapter(tagAdapter);
 }

 private void createNewDiary() {
  // New notes start as type 1 (photo); extractVideoInfo may switch to type 4 afterwards.
  diary = DiaryFactory.createDiary(1);

  diary.MediaInfo = mediaInfo;
  Intent intent = getIntent();
  orderProduct = (OrderProduct) intent.getSerializableExtra("data://DIARY_ORDER_OBJ");

  List<TagImage> photos = (List<TagImage>) intent.getSerializableExtra("data://diary//image//list;");
  // Preselected images from the Intent replace the factory's list only when the list is non-empty.
  if (ListUtils.isNotEmpty(photos)) {
   diary.NoteInfo.TagImages = photos;
  }
 }

 /**
  * 加载可编辑、草稿的Diary日记
  */
 private void loadExistingDiary() {
  if (diary.NoteInfo.CustomTags != null) {
   customTags.clear();
   customTags.addAll(diary.NoteInfo.CustomTags);
  }
  // Rebuilds orderProduct only when both an order id and at least one product id are saved; only
  // the first product id and first picture are used.
  if (!TextUtils.isEmpty(diary.NoteInfo.OrderId) && diary.NoteInfo.ProductIds.size() > 0) {
   orderProduct = new OrderProduct();
   orderProduct.subOrderId = diary.NoteInfo.OrderId;
   if (diary.NoteInfo.ProductPics.size() > 0) {
    orderProduct.pic = diary.NoteInfo.ProductPics.get(0);
   }
   orderProduct.sellerId = diary.NoteInfo.SellerId;
   orderProduct.id = diary.NoteInfo.ProductIds.get(0);
  }
 }

 private void refreshRelevanceProduct() {
  // Toggles between the linked-product card and the "no relevance" placeholder, and shows the
  // delete control only while a product is linked.
  if (orderProduct != null) {
   ImageLoadUtils.displayRounded(orderProduct.pic, productPicture);
   cancelRelevanceProduct.setVisibility(View.VISIBLE);
   layoutRelevanceProduct.setVisibility(View.VISIBLE);
   tvNoRelevance.setVisibility(View.GONE);
  } else {
   layoutRelevanceProduct.setVisibility(View.GONE);
   tvNoRelevance.setVisibility(View.VISIBLE);
   productPicture.setImageResource(R.drawable.relevance_product_icon);
   cancelRelevanceProduct.setVisibility(View.GONE);
  }
 }

 /**
  * 从Intent中读取视频信息
  * @param intent
  */
 private void extractVideoInfo(Intent intent) {
  // Only fresh notes read video extras; drafts and edits keep the MediaInfo already stored in the
  // Diary.
  if (!diary.isDraft && !diary.isUpdateDiary) {
   String videoUrl = intent.getStringExtra("video_server_path");
   String videoLocalPath = intent.getStringExtra("video_local_path");
   String videoLocalThumbPath = intent.getStringExtra("video_local_thumb_path");
   // A server path marks this as a video note (type 4); without one mediaInfo stays null, so the
   // assignment below clears diary.MediaInfo.
   if (!TextUtils.isEmpty(videoUrl)) {
    mediaInfo = new MediaInfo();
    mediaInfo.CoverPicUrl = videoLocalThumbPath;
    mediaInfo.MediaUrl = StringUtils.toHttpUrl(videoUrl);
    mediaInfo.localPath = videoLocalPath;
    diary.NoteType = 4;
   }
   diary.MediaInfo = mediaInfo;
  }

 }

 /**
  * 设置Video预览
  */
 private void setupVideoPreview() {
  // With no MediaInfo or an empty MediaUrl, the photo editor is shown; otherwise only the video
  // preview is shown.
  if (null == diary.MediaInfo || TextUtils.isEmpty(diary.MediaInfo.MediaUrl)) {
   direction.setVisibility(View.VISIBLE);
   dragView.setVisibility(View.VISIBLE);
   preVideoView.setVisibility(View.GONE);
  } else {
   dragView.setVisibility(View.GONE);
   direction.setVisibility(View.GONE);
   preVideoView.setVisibility(View.VISIBLE);
   // 视频封面
   preVideoView.setTumb(diary.MediaInfo.CoverPicUrl);

   // 修改，则下载临时文件预览
   if (diary.isUpdateDiary) {
    // Edited notes have only a remote video, so it is downloaded and played from the resulting
    // file in onResult; the normalized URL is also written back into the Diary.
    String videoUrl = StringUtils.toHttpUrl(diary.MediaInfo.MediaUrl);
    diary.MediaInfo.MediaUrl = videoUrl;
    new DownloadHelper(this) {
     @Override
     public void onResult(String file) {
      super.onResult(file);
      preVideoView.playVideoUri(file);
     }
    }.download(videoUrl);
   } else {
    // New notes and drafts play the local file; if the file is gone, the loading indicator is just
    // hidden.
    File file = new File(diary.MediaInfo.localPath);
    if (file.exists()) {
     preVideoView.playLocalVideo(diary.MediaInfo.localPath);
    } else {
     preVideoView.hideLoading();
    }
   }
   preVideoView.setDesc(diary.NoteInfo.Content);
  }
 }

 @Override
 protected void onResume() {
  super.onResume();
  ShequActionTracker.getInstance().trackPublishPage(diary.NoteType);
  if (null != preVideoView) {
   // Playback follows the activity lifecycle: it resumes here and pauses in onPause.
   preVideoView.playVideo();
  }
 }

 @Override
 protected void onPause() {
  super.onPause();
  if (null != preVideoView) {
   preVideoView.pauseVideo();
  }
 }

 private void loadRelevanceProducts(final int pageSize) {
  DiaryApiService.getInstance().loadRecentOrders(new BaseCallback() {
   @Override
   public void onSuccess(Object object) {
    super.onSuccess(object);
    hideDotLoading();
    orderListLoading.hideAll();
    // The callback's object is cast to the order list, then flattened into one list of products
    // for the adapter.
    List<NoteOrderData> orders = (List<NoteOrderData>) object;
    List<OrderProduct> products = DiaryUtils.flattenOrderProducts(orders);
    relevanceAdapter.setProducts(products);

    if (relevanceAdapter.getProducts().size() > 0) {
     relevanceLayout.setVisibility(View.VISIBLE);
    } else {
     relevanceLayout.setVisibility(View.GONE);
    }

    // Re-applies a product preselected from a draft, an edit or an attach, then takes the
    // adapter's selected instance back into orderProduct.
    if (orderProduct != null) {
     relevanceAdapter.setSelectedProduct(orderProduct);
     orderProduct = relevanceAdapter.getSelectedProduct();
     refreshRelevanceProduct();
    }

    // A full page suggests more orders: with pageSize 2, getting 2 orders shows and enables "load
    // more", while getting 1 hides it.
    loadMore.setEnabled(pageSize <= orders.size());
    loadMore.setVisibility((pageSize > orders.size() ? View.GONE : View.VISIBLE));
    updateLastOrderId(orders);
   }

   @Override
   public void onFailed(HttpError error) {
    super.onFailed(error);
    // Only the first request (size 2) shows the retry layout; failed "load more" requests just
    // re-enable the button that loadMore disabled.
    if (pageSize == 2) {
     orderListLoading.showRetry();
    }
    loadMore.setEnabled(true);
    hideDotLoading();
   }
  }, pageSize, lastOrderId);
 }

 private void updateLastOrderId(List<NoteOrderData> orders) {
  if (ListUtils.isNotEmpty(orders)) {
   // The cursor is the id of the last order in the page; an empty page leaves it unchanged, so the
   // next request repeats it.
   lastOrderId = orders.get(orders.size() - 1).id;
  }
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
  super.onActivityResult(requestCode, resultCode, intent);

  // The request code is the same constant that toAddTag passes to startActivityForResult.
  if (resultCode == RESULT_OK && requestCode == AddTagActivity.MAX_TAGS) {
   customTags = (List<Tag>) intent.getSerializableExtra("extra_data");
   // A null or empty result is replaced by a new empty list, so customTags is never null
   // afterwards.
   if (customTags != null && customTags.size() != 0) {
    tvAddHint.setVisibility(View.GONE);
   } else {
    tvAddHint.setVisibility(View.VISIBLE);
    customTags = new ArrayList<>();
   }
   tagAdapter.setmTagDatas(customTags);
  }


 }

 @OnClick(2131689801)
 public void publish() {
  ShequActionTracker.getInstance().trackPublish(diary.NoteType);
  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(this, "b_btn_ publish_f_f_b_r_j_click");
  } else {
   UmengEventUtil.onEvent(this, "b_btn_ publish_v_f_b_r_j_click");
  }

  // 判断当前针对图片笔记，必须要有图片以及文字
  int minCount = Integer.parseInt(minWordCount);
  // The rate limiter is checked before anything is synced or validated; recordPublish below counts
  // only publishes that pass validation.
  if (PublishRateLimiter.getInstance().isBlocked()) {
   AndroidUtils.showLongToast(this, "发布速度神一样啊，太累啦，休息一会儿吧~");
   return;
  } else {
   syncDiaryFromViews();
   // Video notes count the trimmed description; e.g. with minWordCount "15", 14 characters is
   // rejected with a toast and nothing is queued.
   if (diary.NoteType == 4) {
    int count = preVideoView.getDescribeText().toString().trim().length();
    if (count < minCount) {
     AndroidUtils.showToastText(PublishDiaryActivity.this, String.format("听说满%s字就能发布呢~", minWordCount));
     return;
    }
    LongNoteTaskManager.getInstance().addTask(new VideoDiaryUploadTask(diary));
   } else {
    // Photo notes need at least one image before the text length is checked.
    if (diary.NoteInfo.TagImages.size() < 1) {
     AndroidUtils.showToastText(PublishDiaryActivity.this, "哈尼，至少上传一张照片哦~");
     return;
    }
    int count = direction.getText().toString().trim().length();
    if (count < minCount) {
     AndroidUtils.showToastText(PublishDiaryActivity.this, String.format("听说满%s字就能发布呢~", minWordCount));
     return;
    }
    LongNoteTaskManager.getInstance().addTask(new TagImageUploadTask(diary));
   }

   PublishRateLimiter.getInstance().recordPublish();
   // A new note started from an activity attach closes screens through CloseActivity(0); all other
   // notes open the diary entry. Either way this screen finishes.
   if (activityEntity != null && !diary.isUpdateDiary) {
    EventBus.getDefault().post(new CloseActivity(0));
   } else {
    DiaryNavigator.openDiaryEntry(this);
   }
   finish();
  }
 }

 @OnClick(2131689761)
 public void deleteDiary() {
  Bundle confirmBundle = DiaryUtils.buildDialogBundle("确定删除这次笔记吗？", "不，点错了", "删除");
  DialogCreator.newInstance(confirmBundle, new DialogCreator.OnDialogClickListener() {
   @Override
   public void onClick(View v, DialogCreator.ClickType type) {
    if (type == DialogCreator.ClickType.CONFIRM) {
     // The delete request is sent and the screen closes at once; deleteCallback handles the server
     // result after that.
     DiaryApiService.getInstance().deleteDiary(diary, deleteCallback);
     EventBus.getDefault().post(new CloseActivity(WebUtils.DIARY_DETAIL_ID));
     finish();
    }
   }
  }).show(this);

 }

 private void syncDiaryFromViews() {
  if (diary.NoteType == 4) {
   // Video notes drop any images, so only the video is kept.
   diary.NoteInfo.TagImages.clear();
   diary.NoteInfo.Content = preVideoView.getDescribeText();
  } else {
   diary.NoteInfo.Content = direction.getText().toString();
  }
  diary.Position = locationLabel.getText().toString();
  diary.NoteInfo.CustomTags = customTags;
  // The product lists are cleared and then refilled with at most the one linked product; with none
  // linked, SellerId and OrderId become empty strings.
  diary.NoteInfo.ProductIds.clear();
  diary.NoteInfo.ProductPics.clear();
  if (null == orderProduct) {
   diary.NoteInfo.SellerId = "";
   diary.NoteInfo.OrderId = "";
  } else {
   diary.NoteInfo.SellerId = orderProduct.sellerId;
   diary.NoteInfo.OrderId = orderProduct.subOrderId;
   diary.NoteInfo.ProductPics.add(orderProduct.pic);
   diary.NoteInfo.ProductIds.add(orderProduct.id);
  }

 }

 @OnClick(2131689800)
 public void cancel() {
  ShequActionTracker.getInstance().trackCancelEdit(diary.NoteType, diary.isUpdateDiary);
  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(this, "b_btn_cancel_f_f_b_r_j_click");
  } else {
   UmengEventUtil.onEvent(this, "b_btn_cancel_v_f_b_r_j_click");
  }
  // The two branches show the same dialog; editing adds an extra cancel-edit event.
  if (diary.isUpdateDiary) {
   if (diary.NoteType == 1) {
    UmengEventUtil.onEvent(this, "b_btn_ cancel_edit_f_f_b_r_j_click");
   } else {
    UmengEventUtil.onEvent(this, "b_btn_ cancel_edit_v_f_b_r_j_click");
   }
   LongNoteDialog dialog = LongNoteDialog.newInstance(null);
   dialog.setListener(new LongNoteDialog.OnActionListener() {
    @Override
    public void onDelete() {
     EventBus.getDefault().post(new CloseActivity(0));
     finish();
    }

    @Override
    public void onSaveDraft() {
     // The views are synced before canSaveDraft, which checks the Diary's images and Content
     // rather than the views.
     syncDiaryFromViews();
     if (canSaveDraft()) {
      DiaryUtils.saveDraft(PublishDiaryActivity.this, diary);
      EventBus.getDefault().post(new CloseActivity(0));
      finish();
     }
    }
   });
   dialog.showIn(this);
  } else {
   LongNoteDialog dialog = LongNoteDialog.newInstance(null);
   dialog.setListener(new LongNoteDialog.OnActionListener() {
    @Override
    public void onDelete() {
     EventBus.getDefault().post(new CloseActivity(0));
     finish();
    }

    @Override
    public void onSaveDraft() {
     syncDiaryFromViews();
     if (canSaveDraft()) {
      DiaryUtils.saveDraft(PublishDiaryActivity.this, diary);
      EventBus.getDefault().post(new CloseActivity(0));
      finish();
     }
    }
   });
   dialog.showIn(this);
  }
 }

 @OnClick(2131689757)
 public void cancelRelevanceProduct() {
  Bundle confirmBundle = DiaryUtils.buildDialogBundle("确定删除关联的商品？", "取消", "删除");
  DialogCreator.newInstance(confirmBundle, new DialogCreator.OnDialogClickListener() {
   @Override
   public void onClick(View v, DialogCreator.ClickType type) {
    if (type == DialogCreator.ClickType.CONFIRM) {
     // Clears the link in this screen and in the adapter's selection; the Diary changes on the
     // next sync.
     orderProduct = null;
     refreshRelevanceProduct();
     relevanceAdapter.setSelectedProduct((OrderProduct) null);
    }
   }
  }).show(this);
  UmengEventUtil.onEvent(this, "b_btn_delet_goods_f_f_b_r_j_click");
 }

 /**
  * 打开添加标签页面
  */
 @OnClick({2131689746, 2131689743, 2131689747})
 public void toAddTag() {
  ShequActionTracker.getInstance().trackAddTag(diary.NoteType);
  Intent intent = new Intent(this, AddTagActivity.class);
  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(this, "b_btn_add_tag_f_f_b_r_j_click");
  } else {
   UmengEventUtil.onEvent(this, "b_btn_add_tag_v_f_b_r_j_click");
  }
  // The current tags go to AddTagActivity, which sends the edited list back under the same
  // "extra_data" key.
  if (customTags != null) {
   intent.putExtra("extra_data", (Serializable) customTags);
  }
  startActivityForResult(intent, AddTagActivity.MAX_TAGS);
 }

 /**
  * Shared by addDirection and addVideoText, so only the very first tap on either text field is
  * tracked.
  */
 int directionClickCount = 0;

 /**
  * 首次点击描述时统计
  */
 @OnClick(2131689742)
 public void addDirection() {
  directionClickCount++;
  if (directionClickCount == 1) {
   ShequActionTracker.getInstance().trackAddText(diary.NoteType);
   UmengEventUtil.onEvent(this, "b_btn_add_text_f_f_b_r_j_click");
  }
 }

 @OnClick(2131689942)
 public void addVideoText() {
  directionClickCount++;
  if (directionClickCount == 1) {
   ShequActionTracker.getInstance().trackAddText(diary.NoteType);
   UmengEventUtil.onEvent(this, "b_btn_add_text_f_f_b_r_j_click");
  }
 }

 /**
  * 设置关联商品
  */
 @OnItemClick(2131689758)
 public void relevanceItemClick(AdapterView<?> adapterView, View view, int position, long id) {
  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(view.getContext(), "b_btn_add_goods_f_f_b_r_j_click");
  } else {
   UmengEventUtil.onEvent(view.getContext(), "b_btn_add_goods_v_f_b_r_j_click");
  }
  // Selecting a list row replaces any linked product, including one from a draft or an attach.
  orderProduct = relevanceAdapter.getItem(position);
  ShequActionTracker.getInstance().trackAddGoods(diary.NoteType, orderProduct);
  refreshRelevanceProduct();
  relevanceAdapter.setSelectedProduct(orderProduct);
 }

 @OnClick(2131689759)
 public void loadMore() {
  showDotLoading();
  // Disabled until the request answers; both callbacks of loadRelevanceProducts re-enable or hide
  // it.
  loadMore.setEnabled(false);
  loadRelevanceProducts(10);
 }

 @OnClick({2131689762, 2131689763})
 public void switchLocation() {
  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(this, "b_btn_location_f_f_b_r_j_click");
  } else {
   UmengEventUtil.onEvent(this, "b_btn_location_v_f_b_r_j_click");
  }
  ShequActionTracker.getInstance().trackLocation(diary.NoteType);
  // Reads with the same default of true as setup; before the key is first written, the first tap
  // sets it to false.
  boolean isOpen = PreferenceUtil.getBoolean("IS_OPEN_LOCATION", true);
  PreferenceUtil.putBoolean("IS_OPEN_LOCATION", !isOpen);
  setLocationEnabled(!isOpen);
 }

 private void setLocationEnabled(boolean isEnabled) {
  // The icon and label reflect the setting through their selected state.
  ivLocation.setSelected(isEnabled);
  locationLabel.setSelected(isEnabled);
  if (isEnabled) {
   // 主动触发
   BDLocationClient.getInstance().startLocation();
   // 更新地址
   showCurrentLocation();
  } else {
   // Turning location off clears the label and shows a placeholder hint; the next sync writes the
   // empty text into Position.
   locationLabel.setText("");
   locationLabel.setHint("国家-城市");
   locationLabel.setTextColor(getResources().getColor(R.color.color_c5));
  }
 }

 @SuppressLint("SetTextI18n")
 private void showCurrentLocation() {
  BDLocationClient helper = BDLocationClient.getInstance();
  String city = helper.getCity();
  String district = helper.getAddress();
  // Joins city and address with a comma.
  locationLabel.setText(city + "," + district);
  locationLabel.setTextColor(getResources().getColor(R.color.color_c9));
  // Position is written at once only for new notes; for edits the label is still copied into
  // Position on the next sync.
  if (!diary.isUpdateDiary) {
   diary.Position = locationLabel.getText().toString();
  }
 }

 @Override
 protected String[] getBroadcastActions() {
  // The only action handled by onBroadcastIntent.
  return new String[]{"ActionACTION_LOCATION"};
 }

 @Override
 protected void onBroadcastIntent(String action, Intent data) {
  super.onBroadcastIntent(action, data);
  if ("ActionACTION_LOCATION".equals(action)) {
   // Location updates are ignored while the user has turned location off.
   boolean isOpenLocation = PreferenceUtil.getBoolean("IS_OPEN_LOCATION", true);
   if (isOpenLocation) {
    showCurrentLocation();
   }
  }
 }

 public void applyAttachInfo() {
  if (attachInfo == null) {
   return;
  }
  // Type 1 adds an activity tag and records the activity id; type 2 preselects an order product.
  // Other types do nothing.
  if (attachInfo.type == 1) {
   // 活动信息不为空
   if (attachInfo.activityEntity != null) {
    tvAddHint.setVisibility(View.GONE);
    activityEntity = attachInfo.activityEntity;
    diary.ActivityId = activityEntity.activityId;
    // If a tag with the activity's id already exists, e.g. from a restored draft, the method
    // returns without adding a second one.
    for (Tag tag : customTags) {
     if (TextUtils.equals(tag.TagValId, activityEntity.activityId)) {
      return;
     }
    }
    Tag tag = new Tag();
    // The activity tag is marked with ImageTagType 4 and is added to the same list the user edits.
    tag.ImageTagType = 4;
    tag.TagValId = activityEntity.activityId;
    tag.TagVal = activityEntity.activityName;
    customTags.add(tag);
    tagAdapter.setmTagDatas(customTags);
   }
  } else if (attachInfo.type == 2) {
   orderProduct = attachInfo.orderProduct;
   relevanceAdapter.setSelectedProduct(orderProduct);
   refreshRelevanceProduct();
  }
 }

 @Override
 public void onBackPressed() {
  // Back always goes through the cancel dialog, so leaving needs an explicit discard or draft
  // save.
  cancel();
 }

 @Override
 protected void onDestroy() {
  BDLocationClient.getInstance().stopLocation();
  EventBus.getDefault().unregister(this);
  super.onDestroy();
 }

 private MessageCallback deleteCallback = new MessageCallback() {
  @Override
  public void onSuccess(Object object) {
   // Sends the deleted note id by local broadcast, and also posts a PublishDiaryEvent with type 3
   // for EventBus listeners.
   Intent intent = new Intent("ACTION_DELETE_DIARY");
   intent.putExtra("bc_intent_data", diary.NoteId);
   LocalBroadcasts.send(intent);
   PublishDiaryEvent event = new PublishDiaryEvent(diary.NoteId, 3);
   EventBus.getDefault().post(event);
   AndroidUtils.showToastText(PublishDiaryActivity.this, "删除笔记成功!");
  }

  @Override
  public void onFailed(String message) {
   AndroidUtils.showToastText(PublishDiaryActivity.this, message);
  }
 };

 @Override
 public void update(Observable observable, Object data) {
  if (data instanceof ObservableModel) {
   ObservableModel observableModel = (ObservableModel) data;
   // The model's position indexes the drag view's current data, so it must match that list at the
   // time of the update.
   TagImage tagImage = (TagImage) dragView.getData().get(observableModel.position);
   // Type 1 removes the image and posts a DeleteItem with its local path; any other type makes
   // that position the cover index.
   if (observableModel.type == 1) {
    DeleteItem item = new DeleteItem();
    item.localPath = tagImage.localPath;
    EventBus.getDefault().post(item);
    dragView.removeItem(observableModel.position);
   } else {
    diary.NoteInfo.CoverCursor = observableModel.position;
    AndroidUtils.showAppToast("设置成功~");
   }
  }
 }

 /**
  * 保存草稿
  */
 @OnClick(2131689764)
 public void saveClick() {
  ShequActionTracker.getInstance().trackSaveDraft(diary.NoteType);
  if (diary.NoteType == 1) {
   UmengEventUtil.onEvent(this, "b_btn_caogao_f_f_b_r_j_click");
  } else {
   UmengEventUtil.onEvent(this, "b_btn_caogao_v_f_b_r_j_click");
  }
  // Validation runs before the confirmation dialog; if it fails, only the toast is shown.
  syncDiaryFromViews();
  if (canSaveDraft()) {
   DialogCreator.createConfirmDialog("确认保存草稿箱么？", "取消", "确定", new DialogCreator.OnDialogClickListener() {
    @Override
    public void onClick(View v, DialogCreator.ClickType type) {
     if (type == DialogCreator.ClickType.CONFIRM) {
      DiaryUtils.saveDraft(PublishDiaryActivity.this, diary);
      EventBus.getDefault().post(new CloseActivity(0));
      finish();
     }
    }
   }
   ).show(this);
  }
 }

 private boolean canSaveDraft() {
  try {
   // Only photo notes need an image; video notes skip this check.
   if (diary.NoteType == 1 && diary.NoteInfo.TagImages.size() <= 0) {
    AndroidUtils.showToastText(PublishDiaryActivity.this, "哈尼，至少上传一张照片哦~");
    return false;
   }
   int min = Integer.parseInt(minWordCount);
   // Uses the synced Content, trimmed; e.g. minWordCount "15" and 10 characters fails with a
   // toast.
   if (diary.NoteInfo.Content.trim().length() < min) {
    AndroidUtils.showToastText(PublishDiaryActivity.this, String.format("笔记需要%s字才能保存哟~", minWordCount));
    return false;
   }
   DraftDao<DraftModel> dao = new DraftDao<>(this, DraftModel.class);
   List<DraftModel> draftSimples = dao.queryByField("userId", UserSession.getInstance().getAccountInfo().getUserId());
   // Each user can have at most 50 drafts; with 50 already stored, saving is refused.
   if (draftSimples.size() >= 50) {
    AndroidUtils.showAppToast("保存失败，哈尼，你已经保存了太多的草稿了~");
    return false;
   }
  } catch (NumberFormatException ex) {
   ex.printStackTrace();
   AndroidUtils.showAppToast("保存失败~");
   return false;
  }
  return true;
 }
}
