/*
 * Hosts the editor for a long note made of photos and text blocks, where a ListView backed by
 * LongNoteAdapter shows the content and a LongNotePublishPresenter built on that adapter checks
 * it, builds the diary and holds tags and products. The activity adds tags, linked products, an
 * optional activity entry and a country-city location around that content. Inputs arrive three
 * ways: activity results for tags (request 4) and products (request 8), sticky EventBus events for
 * photos and attach info, and a local location broadcast. Publishing queues an upload task and
 * finishes, while drafts and deletes go through confirm dialogs. A global layout listener infers
 * whether the soft keyboard is up and hides the tag bar and delete row while it is.
 */
package com.mimevio.diary.longnotes;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.imagezoom.R;
import com.mimevio.diary.adapter.TagAdapter;
import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.data.LongNoteTaskManager;
import com.mimevio.diary.data.PublishRateLimiter;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.longnotes.adapter.LongNoteAdapter;
import com.mimevio.diary.longnotes.fragment.LongNoteDialog;
import com.mimevio.diary.longnotes.presenter.LongNotePublishPresenter;
import com.mimevio.diary.longnotes.upload.SpecialTopicUploadTask;
import com.mimevio.diary.longnotes.views.LongNoteContentView;
import com.mimevio.diary.model.AttachInfo;
import com.mimevio.diary.model.CloseActivity;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DraftModel;
import com.mimevio.diary.model.PhotoEvent;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.ui.activity.AddTagActivity;
import com.mimevio.diary.ui.activity.PhotoAlbumActivity;
import com.mimevio.diary.view.CountView;
import com.mimevio.diary.view.FlowLayout;
import com.mimevio.diary.view.TagFlowLayout;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.model.ActivityEntity;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.stat.ChangtuwenTracker;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.base.BDLocationClient;
import com.mimevio.shop.reconstract.web.manager.WebUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 长图文编辑页
 * *备注：Product状态均只使用第一项 即产品数量为0或1
 */
public class LongNoteActivity extends BaseActivity {

    @BindView(R.id.lv_long_diary_edit_list)
    ListView lvEditDiary;

    // 标题
    @BindView(R.id.tv_long_note_edit_title)
    TextView tvEditTitle;

    @BindView(R.id.rl_long_note_edit_edit_layout)
    RelativeLayout bottomLayout;

    // 取消按钮
    @BindView(R.id.btn_long_diary_edit_cancel)
    TextView btnCancelEdit;

    // 标签
    @BindView(R.id.custom_flow_tag)
    TagFlowLayout customFlowTag;

    // 产品个数
    @BindView(R.id.cv_long_note_product_count)
    CountView productCount;

    // 添加标签入口
    @BindView(R.id.tv_long_note_add_topic)
    ImageView addTopicTab;

    // 添加产品入口
    @BindView(R.id.tv_long_note_add_product)
    ImageView addProductTab;

    // 添加图片入口
    @BindView(R.id.tv_long_note_choose_photo)
    ImageView addPhotoTab;

    // 显示位置
    @BindView(R.id.tv_long_note_loc_address)
    TextView locAddress;

    // 定位图标
    @BindView(R.id.iv_long_note_loc_pic)
    ImageView locationImg;

    // 定位组件
    @BindView(R.id.rl_long_note_loc_layout)
    RelativeLayout locationLayout;

    // 删除按钮布局
    @BindView(R.id.ll_long_note_delete_layout)
    LinearLayout deleteLayout;

    // 发布按钮
    @BindView(R.id.btn_long_diary_edit_send)
    TextView btnSendNote;

    // 当前页控制类
    private LongNotePublishPresenter controller;

    /**
     * Diary passed in the intent when an existing note or draft is opened, else null;
     * deleteCallback and confirmDelete read its NoteId from here.
     */
    private Diary diary = null;
    /**
     * Last keyboard height measured by layoutListener. It starts at -1, so the first measurement,
     * even 0, differs and sets the toolbar visibility at once.
     */
    private int panelState = -1;
    /**
     * True only after loadLocation found both country and city; onLocationClick uses it to choose
     * between requesting a location and clearing it.
     */
    private boolean hasLocation = false;
    /**
     * True while the keyboard is shown. It stops onScroll from toggling the tag bar and delete
     * row, so they stay GONE until setPanelState sees a height of 0.
     */
    private boolean scrollLocked = false;
    /**
     * Set only when an opened diary is not a draft; each later place that shows the delete row
     * checks it first.
     */
    private boolean canDelete = false;

    /**
     * Filled by loadLocation and cleared to empty by onLocationClick. Publish and draft both need
     * the two values non-empty before writing Position.
     */
    private String country;
    private String city;

    private LongNoteAdapter photoAdapter;
    private OrderProduct selectedProduct = null;
    /**
     * Set from a type-1 AttachInfo event. When present, publish copies its activityId into the
     * diary and, for a new note, posts CloseActivity(0) instead of opening the diary entry.
     */
    private ActivityEntity activityEntity = null;

    private LongNoteDialog noteDialog;

    private TagAdapter<Tag> tagAdapter;

    /**
     * Current tags. initData fills it from the diary before bindDiary, the AttachInfo handler may
     * append an activity tag, and onActivityResult replaces it with the list AddTagActivity
     * returns.
     */
    private ArrayList<Tag> customTags = new ArrayList<Tag>();
    /**
     * Linked products, sent to LongNoteProductActivity and replaced by its result. initData and a
     * type-2 AttachInfo each put a single product in it.
     */
    private ArrayList<OrderProduct> products = new ArrayList<OrderProduct>();

    /**
     * Id returned by controller.bindDiary. It is given to the adapter as its note id and passed to
     * most tracker calls.
     */
    private String sessionId;

    /**
     * Guide overlay now on the decor view, or null; showGuideOverlay checks it so repeated resumes
     * never stack a second overlay.
     */
    private View guideOverlay;

    /**
     * Callback for the delete request that confirmDelete starts just before finishing. On success
     * it tells other screens through a local broadcast carrying the NoteId and a PublishDiaryEvent
     * of type 3, then shows a toast; on failure it only shows the message.
     */
    private MessageCallback deleteCallback = new MessageCallback() {
        @Override
        public void onSuccess(Object object) {
            // 发送删除广播
            Intent intent = new Intent("ACTION_DELETE_DIARY");
            intent.putExtra("bc_intent_data", diary.NoteId);
            LocalBroadcasts.send(intent);
            PublishDiaryEvent event = new PublishDiaryEvent(diary.NoteId, 3);
            EventBus.getDefault().post(event);
            AndroidUtils.showToastText(LongNoteActivity.this, "删除笔记成功!");
        }

        @Override
        public void onFailed(String message) {
            AndroidUtils.showToastText(LongNoteActivity.this, message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before any init. initListView creates the
        // controller and adapter that initData needs for controller.bindDiary. initTagFlow runs after
        // initData, so the tags already loaded from the diary are shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_long_edit);
        ButterKnife.bind(this);
        initDialog();
        initListView();
        initData();
        initTagFlow();
        // Sticky registration also delivers a PhotoEvent or AttachInfo posted before this page
        // opened. The AttachInfo handler removes its sticky copy so it is not delivered again.
        EventBus.getDefault().registerSticky(this);
        registerLayoutListener();
        // Starts a location request at once; the result arrives through the location broadcast
        // handled in onBroadcastIntent.
        BDLocationClient.getInstance().startLocation();

        beginPage("shequ_publish_changtuwen", "shequ_publish_changtuwen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengEventUtil.onEvent(this, "b_pg_bj_changtuwen");
        ChangtuwenTracker.getInstance().trackShow();
        // Called on every resume; showGuideOverlay itself decides whether an overlay is needed.
        showGuideOverlay();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lvEditDiary != null) {
            hideKeyboard(lvEditDiary);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (lvEditDiary != null) {
            // The listener added in registerLayoutListener is removed so it no longer touches
            // views after destroy; below API 16 the method has the older name
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16) {
                lvEditDiary.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                lvEditDiary.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_long_diary_edit_cancel)
    public void cancelBtnClick() {
        if (lvEditDiary != null) {
            hideKeyboard(lvEditDiary);
        }
        if (controller != null) {
            // An empty editor closes at once. Anything entered opens noteDialog, whose actions
            // save a draft or discard the edit. Nothing happens while controller is null.
            if (controller.isEmpty()) {
                finish();
            } else {
                noteDialog.showIn(this);
            }
        }
    }

    @OnClick(R.id.btn_long_diary_edit_send)
    public void sendLongNote() {
        if (controller == null) {
            return;
        }
        // A null result means the content cannot be published yet, and the click ends here with no
        // tracking and no upload.
        Diary diary = controller.getPublishableDiary();
        if (diary == null) {
            return;
        }

        UmengEventUtil.onEvent(this, "b_btn_ publish_l_f_b_r_j_click");
        ChangtuwenTracker.getInstance().publish(diary.NoteId);

        // Position is set only when both parts are known, joined by a comma, e.g. France and Paris
        // give "France,Paris".
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(city)) {
            diary.Position = country + "," + city;
        }
        if (activityEntity != null) {
            diary.ActivityId = activityEntity.activityId;
        }

        // The upload is queued in LongNoteTaskManager rather than run here, which lets the page
        // finish right after; the rate limiter then records this publish.
        LongNoteTaskManager.getInstance().addTask(new SpecialTopicUploadTask(diary));
        PublishRateLimiter.getInstance().recordPublish();

        // 活动入口如果不是编辑的话
        if (activityEntity != null && !diary.isUpdateDiary) {
            EventBus.getDefault().post(new CloseActivity(0));
        } else {
            // Edits, and notes not started from an activity entry, open the diary entry page
            // instead of posting CloseActivity.
            DiaryNavigator.openDiaryEntry(this);
        }
        finish();
    }

    @OnClick(R.id.tv_long_note_delete)
    public void onDeleteDiaryClick() {
        confirmDelete();
    }

    @OnClick(R.id.tv_long_note_add_product)
    public void onAddProductClicked() {
        Intent intent = new Intent();
        intent.setClass(this, LongNoteProductActivity.class);
        // Sends the current products and a count of 1; the picked list comes back under request
        // code 8 and is handled in onActivityResult.
        intent.putExtra("data://long_note_relative_product", products);
        intent.putExtra("long_note_relative_product_count", 1);
        startActivityForResult(intent, 8);
    }

    @OnClick(R.id.tv_long_note_add_topic)
    public void onAddTopicClick() {
        Intent intent = new Intent(this, AddTagActivity.class);
        if(customTags!=null){
            intent.putExtra("extra_data", customTags);
        }
        // Request code 4 brings the edited tag list back to onActivityResult.
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.tv_long_note_choose_photo)
    public void addPhotoClicked() {
        UmengEventUtil.onEvent(this, "b_btn_add_photo_l_f_b_r_j_click");
        ChangtuwenTracker.getInstance().addPhoto(sessionId);
        // getSelectablePicLimit is how many more photos the adapter accepts; at 0 a toast asks to
        // trim instead. The album starts without a result, and picked photos return as a
        // PhotoEvent with mode 1.
        if (photoAdapter != null && photoAdapter.getSelectablePicLimit() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, PhotoAlbumActivity.class);
            intent.putExtra("data://diary//mode", 1);
            intent.putExtra("data://diary//max//count", photoAdapter.getSelectablePicLimit());
            intent.putExtra("data://diary//cover", false);
            startActivity(intent);
        } else {
            AndroidUtils.showAppToast("哈尼，图片有点多，精选一下吧~");
        }
    }

    @OnClick({R.id.iv_long_note_loc_pic, R.id.tv_long_note_loc_address})
    public void onLocationClick() {
        UmengEventUtil.onEvent(this, "b_btn_location_l_f_b_r_j_click");
        ChangtuwenTracker.getInstance().location(sessionId);
        // The location row toggles. With no location it requests one; with one it clears country
        // and city, restores the placeholder text and grey color, and deselects the icon.
        if (!hasLocation) {
            BDLocationClient.getInstance().startLocation();
        } else {
            country = "";
            city = "";
            locAddress.setTextColor(getResources().getColor(R.color.color_c5));
            locAddress.setText("国家-城市");
            locationImg.setSelected(false);
            hasLocation = false;
        }
    }

    /**
     * Mode 1 matches the mode extra sent in addPhotoClicked, so only album results meant for this
     * editor are used; isCover chooses between setting the cover and appending photos.
     */
    public void onEventMainThread(PhotoEvent event) {
        if (event != null && event.mode == 1) {
            if (!event.isCover) {
                addPhotos(event.checkList);
            } else {
                setCoverPhotos(event.checkList);
            }
        }
    }

    public void onEventMainThread(AttachInfo attachInfo) {
        if (attachInfo != null) {
            // Type 1 attaches an activity entry and shows it as a tag of ImageTagType 4, and type
            // 2 makes the given product the only linked one. Every path, including a null event
            // and other types, removes the sticky AttachInfo.
            if (attachInfo.type == 1) {
                // A type-1 event without an entity is dropped and leaves activityEntity unchanged.
                if (attachInfo.activityEntity == null) {
                    EventBus.getDefault().removeStickyEvent(AttachInfo.class);
                    return;
                }

                activityEntity = attachInfo.activityEntity;
                // activityEntity is already set here. If a tag with the same TagValId exists, no
                // second tag is added and the adapter is not refreshed.
                for (Tag tag : customTags) {
                    if (TextUtils.equals(tag.TagValId, activityEntity.activityId)) {
                        EventBus.getDefault().removeStickyEvent(AttachInfo.class);
                        return;
                    }
                }
                Tag tag = new Tag();
                tag.ImageTagType = 4;
                tag.TagValId = activityEntity.activityId;
                tag.TagVal = activityEntity.activityName;
                customTags.add(tag);
                tagAdapter.setmTagDatas(customTags);
                EventBus.getDefault().removeStickyEvent(AttachInfo.class);
                return;

            } else if (attachInfo.type == 2) {
                selectedProduct = attachInfo.orderProduct;
                // The list is cleared and refilled, so the event replaces any earlier product; the
                // count view, adapter and presenter all get the one-item list.
                if (products != null && selectedProduct != null) {
                    products.clear();
                    products.add(selectedProduct);
                    productCount.setCount(products.size());
                    setProducts(products);
                    if (controller != null) {
                        controller.setProducts(products);
                    }
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(AttachInfo.class);
    }

    @OnClick({R.id.tv_long_note_save_hint, R.id.iv_long_note_save_img})
    public void onSaveClick() {
        saveDraft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled tag or product picker leaves the current lists
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                customTags = (ArrayList<Tag>) data.getSerializableExtra("extra_data");
                // A null or empty result becomes a new empty list, so customTags is never null
                // afterwards. A non-empty one is tracked with its values joined by commas, e.g.
                // tags A, B, C give "A,B,C".
                if (customTags == null || customTags.size() == 0) {
                    customTags = new ArrayList<Tag>();
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < customTags.size(); i++) {
                        builder.append(customTags.get(i).TagVal);
                        if (i != (customTags.size() - 1)) {
                            builder.append(",");
                        }
                    }
                    UmengEventUtil.onEvent(this, "b_btn_add_tag_l_f_b_r_j_click");
                    ChangtuwenTracker.getInstance().addTag(sessionId, builder.toString());
                }
                tagAdapter.setmTagDatas(customTags);
                if (controller != null) {
                    controller.setTags(customTags);
                }
            }
            if (requestCode == 8) {
                // The returned list replaces products outright; the tracker gets one linkGoods
                // call per product with its id and sub-order id.
                products = (ArrayList<OrderProduct>) data.getSerializableExtra("data://long_note_relative_product");

                if (products != null) {
                    UmengEventUtil.onEvent(this, "b_btn_add_goods_l_f_b_r_j_click");
                    for (int i = 0; i < products.size(); i++) {
                        ChangtuwenTracker.getInstance().linkGoods(sessionId, products.get(i).id, products.get(i).subOrderId);
                    }
                }

                setProducts(products);
                if (controller != null) {
                    controller.setProducts(products);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (lvEditDiary != null) {
            hideKeyboard(lvEditDiary);
        }
        // Back behaves like the cancel button: super.onBackPressed is not called, so back closes
        // the page directly only when the editor is empty.
        if (controller != null) {
            if (controller.isEmpty()) {
                finish();
            } else {
                noteDialog.showIn(LongNoteActivity.this);
            }
        }
    }

    /**
     * 加载数据
     */
    private void initData() {
        // The diary is present only when an existing note or draft is opened. A new note passes
        // null to controller.bindDiary with empty product and tag lists.
        diary = (Diary) getIntent().getSerializableExtra("data://DIARY_OBJ");
        if (diary != null) {
            // Tags come from NoteInfo.CustomTags. Only the first product id and first product
            // picture are used, together with the note's order and seller ids, to rebuild a single
            // OrderProduct.
            if (diary.NoteInfo != null) {
                customTags.clear();
                customTags.addAll(diary.NoteInfo.CustomTags);

                if (diary.NoteInfo != null) {
                    OrderProduct product = new OrderProduct();
                    if (diary.NoteInfo.ProductIds != null && !diary.NoteInfo.ProductIds.isEmpty()) {
                        product.id = diary.NoteInfo.ProductIds.get(0);
                    }
                    // A product is restored only when a first id exists; otherwise products stays
                    // empty and the adapter gets no products here.
                    if (!TextUtils.isEmpty(product.id)) {

                        if (diary.NoteInfo.ProductPics.size() > 0) {
                            product.pic = diary.NoteInfo.ProductPics.get(0);
                        }

                        product.subOrderId = diary.NoteInfo.OrderId;
                        product.sellerId = diary.NoteInfo.SellerId;
                        products.clear();
                        products.add(product);
                        setProducts(products);
                    }
                }
            }

            // Only a note that is not a draft can be deleted, so canDelete and the delete row
            // follow isDraft.
            if (!diary.isDraft) {
                canDelete = true;
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
            }
        }
        sessionId = controller.bindDiary(diary, products, customTags);
        if (photoAdapter != null) {
            // The adapter gets the same id that the tracker calls use as sessionId.
            photoAdapter.setNoteId(sessionId);
        }
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        // One dialog is created and reused by both the cancel button and back. Its save action
        // runs the same checks as the save button.
        noteDialog = LongNoteDialog.newInstance(null);
        noteDialog.setListener(new LongNoteDialog.OnActionListener() {

            @Override
            public void onSaveDraft() {
                saveDraft();
            }

            @Override
            public void onDelete() {
                if (controller != null) {
                    // isUpdating picks which cancel event is tracked, editing an existing note or
                    // abandoning a new one; either way the page finishes without saving.
                    if (controller.isUpdating()) {
                        ChangtuwenTracker.getInstance().cancelEdit(controller.getNoteId());
                        UmengEventUtil.onEvent(LongNoteActivity.this, "b_btn_ cancel_edit_l_f_b_r_j_click");
                    } else {
                        UmengEventUtil.onEvent(LongNoteActivity.this, "b_btn_cancel_l_f_b_r_j_click");
                        ChangtuwenTracker.getInstance().cancel(controller.getNoteId());
                    }
                }
                finish();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        photoAdapter = new LongNoteAdapter(this) {
            @Override
            public void onProductCountChanged(int count) {
                // A count above 0 is written to the count view, while 0 hides it as INVISIBLE, so
                // its space in the layout is kept.
                if (count > 0) {
                    productCount.setCount(count);
                } else {
                    productCount.setVisibility(View.INVISIBLE);
                }
            }
        };
        controller = new LongNotePublishPresenter(photoAdapter);
        lvEditDiary.setAdapter(photoAdapter);
        lvEditDiary.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch scroll clears the adapter's focus position, hides the keyboard and gives
                // focus to the list itself, so no row's input keeps focus while scrolling;
                // FOCUS_BEFORE_DESCENDANTS lets the list take focus ahead of its children.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        photoAdapter.clearFocusPosition();
                        hideKeyboard(view);
                        lvEditDiary.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        lvEditDiary.requestFocus();
                        break;
                    default:
                        lvEditDiary.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Unless the keyboard has locked it, the tag bar and delete row show only when the
                // last item is visible, e.g. first 5 plus 4 visible equals 9 total. The footer
                // counts as an item, so this means scrolled to the very end.
                if (!scrollLocked) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        customFlowTag.setVisibility(View.VISIBLE);
                        if (canDelete) {
                            deleteLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        customFlowTag.setVisibility(View.INVISIBLE);
                        deleteLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // 添加脚布局
        FrameLayout layout = new FrameLayout(this);
        // The footer is a white area at least 200dp high; tapping it puts the cursor in the lowest
        // visible text block.
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumHeight(DensityUtils.dp2px(200.0F));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children are scanned from the bottom, so the lowest visible LongNoteContentView
                // with an input view wins. Its adapter position is firstVisiblePosition plus the
                // child index, e.g. 3 and 2 give 5, and the insert position is reset to -1 before
                // focusing it.
                for (int i = lvEditDiary.getChildCount() - 1; i >= 0; i--) {
                    View child = lvEditDiary.getChildAt(i);
                    if (child instanceof LongNoteContentView) {
                        child.requestFocus();
                        EditText editText = ((LongNoteContentView) child).getInputView();
                        if (editText != null) {
                            if (photoAdapter != null) {
                                photoAdapter.setInsertPosition(-1);
                                photoAdapter.setFocusPosition(lvEditDiary.getFirstVisiblePosition() + i);
                            }
                            showKeyboard(editText);
                            ((LongNoteContentView) child).requestEditFocus();

                            UmengEventUtil.onEvent(LongNoteActivity.this, "b_btn_add_txt_l_f_b_r_j_click");
                            ChangtuwenTracker.getInstance().addTxt(sessionId);
                            break;
                        }
                    }
                }
            }
        });
        lvEditDiary.addFooterView(layout);
        // The icon stays unselected until loadLocation finds both country and city.
        locationImg.setSelected(false);
    }

    // 初始化标签工具条
    private void initTagFlow() {
        // Tags are shown on at most two lines and cannot be selected; each appears as "#" followed
        // by its TagVal.
        customFlowTag.setMaxLine(2);
        customFlowTag.setSelectable(false);
        tagAdapter = new TagAdapter() {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (Tag) o);
            }

            public View createTagView(FlowLayout parent, int position, Tag data) {
                TextView tv = (TextView) LayoutInflater.from(LongNoteActivity.this).inflate(R.layout.item_custom_tag_layout, parent, false);
                tv.setBackgroundColor(LongNoteActivity.this.getResources().getColor(R.color.color_write));
                tv.setText(String.format("#%s", data.TagVal));
                return tv;
            }
        };
        tagAdapter.setmTagDatas(customTags);
        customFlowTag.setAdapter(tagAdapter);
    }

    private void loadLocation() {
        // Reads the last result from BDLocationClient. Only a non-empty country and city count,
        // shown as "country-city". With one part missing, hasLocation becomes false and the label
        // and icon stay as they were, while the fields keep the partial values, which publish and
        // draft skip.
        BDLocationClient helper = BDLocationClient.getInstance();
        country = helper.getCountry();
        city = helper.getCity();
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(city)) {
            locAddress.setTextColor(getResources().getColor(R.color.color_c9));
            locAddress.setText(String.format("%s-%s", country, city));
            locationImg.setSelected(true);
            hasLocation = true;
        } else {
            hasLocation = false;
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[] { "ActionACTION_LOCATION" };
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
        // Each location broadcast reads the result and then stops the client, so another fix needs
        // a new startLocation, as onLocationClick does.
        if ("ActionACTION_LOCATION".equals(action)) {
            loadLocation();
            BDLocationClient.getInstance().stopLocation();
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void addPhotos(List<PhotoItem> list) {
        if (photoAdapter != null) {
            photoAdapter.addPhotos(list);
        }
    }

    private void setCoverPhotos(List<PhotoItem> list) {
        if (photoAdapter != null) {
            photoAdapter.setCoverPhoto(list);
        }
    }

    private void setProducts(ArrayList<OrderProduct> products) {
        if (photoAdapter != null) {
            photoAdapter.setProducts(products);
        }
    }

    private void saveDraft() {
        if (controller != null) {
            hideKeyboard(lvEditDiary);
            // The diary is built before the checks so the confirm listener can capture it; it is
            // final for that reason.
            final Diary diary = controller.buildDiary();

            UmengEventUtil.onEvent(this, "b_btn_caogao_l_f_b_r_j_click");
            ChangtuwenTracker.getInstance().saveDraft(sessionId);

            // A draft needs both a title and a cover. A missing title is reported before a missing
            // cover, and Position is added the same way as when publishing.
            if (controller.hasTitle() && controller.hasCover()) {
                if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(city)) {
                    diary.Position = country + "," + city;
                }
                DraftDao<DraftModel> dao = new DraftDao<DraftModel>(this, DraftModel.class);
                // The limit counts every stored draft: 49 saved still allows one more, while 50 or
                // more refuses with a toast.
                if (dao.queryAll().size() >= 50) {
                    AndroidUtils.showAppToast("保存失败，哈尼，你已经保存了太多的草稿了~");
                } else {
                    DialogCreator.createConfirmDialog("确认保存草稿箱么？", "取消", "确定", new DialogCreator.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, DialogCreator.ClickType type) {
                            if (type == DialogCreator.ClickType.CONFIRM) {
                                // Only the confirm button saves; the draft is written,
                                // CloseActivity(0) is posted and the page finishes.
                                DiaryUtils.saveDraft(LongNoteActivity.this, diary);
                                EventBus.getDefault().post(new CloseActivity(0));
                                finish();
                            }
                        }
                    }).show(LongNoteActivity.this);
                }
            } else if (!controller.hasTitle()) {
                AndroidUtils.showAppToast("哈尼，你还没有设置标题呢~");
            } else if (!controller.hasCover()) {
                AndroidUtils.showAppToast("哈尼，你还没有设置封面呢~");
            }
        } else {
            // Without a controller the cover message is shown and nothing is saved.
            AndroidUtils.showAppToast("哈尼，你还没有设置封面呢~");
        }
    }

    private void confirmDelete() {
        // On confirm the delete request starts, CloseActivity with the diary detail id is posted,
        // and the page finishes without waiting, so the outcome is reported by deleteCallback.
        DialogCreator.newInstance(DiaryUtils.buildDialogBundle("确定删除这次笔记吗？", "不，点错了", "删除"), new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType type) {
                if (type == DialogCreator.ClickType.CONFIRM) {
                    DiaryApiService.getInstance().deleteDiary(diary, deleteCallback);
                    EventBus.getDefault().post(new CloseActivity(WebUtils.DIARY_DETAIL_ID));
                    finish();
                }
            }
        }).show(this);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Keyboard height is the root view height minus the bottom of the visible frame, e.g.
            // 1920 minus 1200 gives 720, read as keyboard up, and 0 means hidden; negative values
            // are ignored.
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference >= 0) {
                setPanelState(heightDifference);
            }
        }
    };

    private void registerLayoutListener() {
        lvEditDiary.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void setPanelState(int heightDifference) {
        // Acts only when the height changes. Height 0 shows the tag bar, and the delete row if
        // canDelete, and unlocks scroll handling; any other height hides both with GONE and locks
        // it.
        if (panelState != heightDifference) {
            panelState = heightDifference;
            if (panelState == 0) {
                // 隐藏键盘时 显示底部工具栏
                customFlowTag.requestLayout();
                customFlowTag.setVisibility(View.VISIBLE);
                if (canDelete) {
                    deleteLayout.requestLayout();
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                scrollLocked = false;
            } else {
                // 显示键盘时 隐藏底部工具栏

                customFlowTag.setVisibility(View.GONE);

                deleteLayout.setVisibility(View.GONE);
                scrollLocked = true;
            }
        }
    }

    /**
     * 显示引导层
     */
    private void showGuideOverlay() {
        // The guide is shown until the user taps it. The flag is stored only on that tap, so every
        // resume before then keeps it shown, with only one overlay added at a time.
        if (guideOverlay == null && !PreferenceUtil.getBoolean2("has_shown_long_note_guide", false)) {
            // A transparent RelativeLayout holds a full-size guide image stretched with FIT_XY and
            // is added straight to the decor view, cast to FrameLayout, so it covers the whole
            // window, list and toolbars included.
            RelativeLayout layout = new RelativeLayout(this);
            layout.setBackgroundColor(Color.parseColor("#00000000"));
            layout.setGravity(Gravity.CENTER);

            ImageView dropDownImage = new ImageView(this);
            dropDownImage.setImageResource(R.drawable.long_note_guide_mask_buyer);
            dropDownImage.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(dropDownImage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.addView(layout);
            guideOverlay = layout;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FrameLayout) getWindow().getDecorView()).removeView(layout);
                    PreferenceUtil.putBoolean("has_shown_long_note_guide", true);
                    guideOverlay = null;
                }
            });
        }
    }
}
