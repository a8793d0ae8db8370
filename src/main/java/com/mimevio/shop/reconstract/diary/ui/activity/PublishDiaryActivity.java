/*
 * A screen that both creates a new diary note and edits an existing one. A note here holds up to
 * six tagged images, text, a location, tags and an optional related order product. onCreate
 * inflates the layout and injects views, then init reads the intent into diary/product/resultList,
 * fills the views from them, registers with EventBus and requests the first page of related
 * orders. Other screens return edits in two ways: image changes arrive as TagImage events and are
 * merged into diary.TagImages, and the tag list comes back through onActivityResult. publish
 * validates the note, copies the screen's state into diary, queues it with DiaryController and
 * finishes; finish also unregisters from EventBus and stops location updates.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mimevio.shop.Constants;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BDLocationClient;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.cart.order.manager.OrderManager;
import com.mimevio.shop.reconstract.cart.order.model.OrderDataItem;
import com.mimevio.shop.reconstract.diary.adapter.PublishDiaryPicturesAdapter;
import com.mimevio.shop.reconstract.diary.adapter.RelevanceProductAdapter;
import com.mimevio.shop.reconstract.diary.adapter.TagAdapter;
import com.mimevio.shop.reconstract.diary.diaryutils.DataHandler;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.diary.manager.DiaryController;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.manager.ProhibitPublishDiary;
import com.mimevio.shop.reconstract.diary.model.ActivityEntity;
import com.mimevio.shop.reconstract.diary.model.CloseActivity;
import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.diary.model.PublishDiaryEvent;
import com.mimevio.shop.reconstract.diary.model.Tag;
import com.mimevio.shop.reconstract.diary.model.TagImage;
import com.mimevio.shop.reconstract.diary.view.CommonDiaryActionBar;
import com.mimevio.shop.reconstract.diary.view.DeleteView;
import com.mimevio.shop.reconstract.diary.view.FlowLayout;
import com.mimevio.shop.reconstract.diary.view.ScrollEditText;
import com.mimevio.shop.reconstract.diary.view.SmoothCheckBox;
import com.mimevio.shop.reconstract.diary.view.TagFlowLayout;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebUtils;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.DataCallBack;
import com.mimevio.diary.view.NoScrollListView;
import com.tortanix.framework.utils.DensityUtils;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.DialogCreator;
import com.mimevio.shop.widgets.UnScrollGridView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.mimevio.shop.util.ActivityHelper;
import com.tortanix.framework.utils.UmentEventUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 笔记发布/修改的页面
 */
public class PublishDiaryActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * Preference key that remembers the location switch between sessions. initView reads it with a
     * default of true, so the switch starts on the first time.
     */
    private static final String IS_OPEN_LOCATION = "IS_OPEN_LOCATION";

    @InjectView(R.id.cancel)
    TextView cancelButton;

    private PublishDiaryPicturesAdapter picturesAdapter = null;

    @InjectView(R.id.pictures)
    UnScrollGridView pictures;

    @InjectView(R.id.direction)
    ScrollEditText directionTxt;

    @InjectView(R.id.location_label)
    TextView locationLabel;

    @InjectView(R.id.location_switch)
    CheckBox locationSwitch;

    @InjectView(R.id.product_picture)
    ImageView productPicture;

    @InjectView(R.id.cancel_relevance_product)
    DeleteView cancelRelevanceProduct;

    @InjectView(R.id.delete)
    TextView deleteDiary;

    @InjectView(R.id.action_bar)
    CommonDiaryActionBar actionBar;

    @InjectView(R.id.add_custom_tag)
    TextView add_custom_tag;

    @InjectView(R.id.product_desc)
    TextView productDesc;

    @InjectView(R.id.relevance_product)
    LinearLayout relevanceProduct;

    @InjectView(R.id.relevance_list)
    NoScrollListView relevanceList;

    @InjectView(R.id.load_more)
    TextView loadMore;

    @InjectView(R.id.relevance_layout)
    LinearLayout relevanceLayout;

    @InjectView(R.id.custom_flow_tag)
    TagFlowLayout customFlowTag;

    @InjectView(R.id.iv_right)
    ImageView ivRight;

    @InjectView(R.id.rl_tag)
    RelativeLayout rlTag;

    @InjectView(R.id.tv_no_relevance)
    TextView tvNoRelevance;

    @InjectView(R.id.layout_relevance_product)
    RelativeLayout layoutRelevanceProduct;

    @InjectView(R.id.delete_layout)
    LinearLayout deleteLayout;

    @InjectView(R.id.note_location)
    TextView noteLocation;

    @InjectView(R.id.tv_add_hint)
    TextView tvAddHint;

    @InjectView(R.id.iv_location)
    ImageView ivLocation;

    @InjectView(R.id.iv_tag)
    ImageView ivTag;

    @InjectView(R.id.click_view)
    View clickView;

    @InjectView(R.id.iv_relevance)
    ImageView ivRelevance;

    @InjectView(R.id.order_list_loading)
    YMTLoadingLayout orderListLoading;

    /**
     * Renders resultList as tag chips in customFlowTag; onActivityResult swaps in a new list when
     * the tag editor returns.
     */
    private TagAdapter<Tag> tagTagAdapter;

    // 关联的商品
    private OrderDataItem product = null;

    // 要发布或修改的笔记
    private Diary diary = null;

    // 关联商品的适配器
    private RelevanceProductAdapter productAdapter = null;

    // 关联商品拉取最新数据的标记ID。 0表示最新
    private String nextPagerId = "0";

    /**
     * Tags of the note: custom tags plus, when an activity is involved, an extra tag with
     * ImageTagType 4 that carries the activity id and name. It is sent to the tag editor, can be
     * replaced wholesale by onActivityResult, and becomes diary.CustomTags on publish.
     */
    private List<Tag> resultList = new ArrayList<>();

    /**
     * Set only when a new note is started from an activity. publish uses it to choose between
     * posting CloseActivity(0) and opening the main screen.
     */
    private ActivityEntity activityEntity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_diary_layout);
        // setContentView must come before inject, because every binding is a required lookup and
        // would fail on an empty content view.
        ButterKnife.inject(this);
        this.init();
    }

    private void init() {
        // initParams must run before initView, because initView dereferences diary, which
        // initParams either reads from the intent or creates.
        this.initParams();
        this.initView();

        // 通知EventBus注册本对象
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        productAdapter = new RelevanceProductAdapter(this);
        relevanceList.setAdapter(productAdapter);

        // Shows the "add tag" hint only while resultList is empty; onActivityResult keeps the same
        // rule when tags change later.
        if (resultList.size() > 0) {
            tvAddHint.setVisibility(View.GONE);
        } else {
            tvAddHint.setVisibility(View.VISIBLE);
        }
        tagTagAdapter = new TagAdapter<Tag>() {
            @Override
            public View getView(FlowLayout parent, int position, final Tag customTag) {
                // Inflates a fresh TextView for each tag and shows its TagVal, with the background
                // taken from R.color.color_write.
                TextView tv = (TextView) LayoutInflater.from(PublishDiaryActivity.this).inflate(R.layout.item_custom_tag_layout,
                        parent, false);
                tv.setBackgroundColor(getResources().getColor(R.color.color_write));
                tv.setText(customTag.TagVal);
                return tv;
            }
        };
        tagTagAdapter.setmTagDatas(resultList);
        customFlowTag.setAdapter(tagTagAdapter);

        // 拉取关联商品
        requestData(2);
    }

    /**
     * Expects data to be a List<OrderDataItem>, since the cast is unchecked. It calls
     * setDefaultProduct on each item and returns the same list, updated in place.
     */
    private List<OrderDataItem> resetProductList(Object data) {
        List<OrderDataItem> list = (List<OrderDataItem>) data;
        for (OrderDataItem odi : list) {
            // 设置默认商品
            odi.setDefaultProduct();
        }
        return list;
    }

    /**
     * 重新请求或加载更多的点击事件
     */
    private void requestData(final int count) {
        // The retry listener re-issues the request with the same count, and it keeps using
        // nextPagerId, which only advances after a successful response.
        orderListLoading.showLoading();
        // 重试点击
        orderListLoading.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(count);
            }
        });

        OrderManager.getInstance().requestMoreOrderListData(nextPagerId, 4, new DataCallBack() {
            @Override
            public void onSuccess(Object data) {
                orderListLoading.hideAll();
                if (data != null) {
                    List<OrderDataItem> list = resetProductList(data);
                    // A cursor of "0" means the first page, which replaces the list; any later
                    // cursor appends to it.
                    if (nextPagerId.equals("0")) {
                        productAdapter.clear();
                    }
                    // Hides "load more" when a page returns fewer items than count. For example,
                    // loadMore() asks with count 10; a reply of 7 items hides the button, while 10
                    // items keep it visible.
                    if (list.size() < count) {
                        loadMore.setVisibility(View.GONE);
                    } else {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    productAdapter.addList(list);

                    if (productAdapter.getList().size() > 0) {
                        relevanceLayout.setVisibility(View.VISIBLE);
                    } else {
                        relevanceLayout.setVisibility(View.GONE);
                    }

                    // After the list changes, this re-marks the product that is already related so
                    // its row shows as selected.
                    if (product != null) {
                        productAdapter.setCurrentProductId(product.getOrderInfo().getOrderId());
                    }
                }
                // The cursor advances even when data is null; in that case it stays on the current
                // last item. The button is re-enabled on both success and failure because
                // loadMore() disables it before each request.
                nextPager();
                loadMore.setEnabled(true);
            }

            @Override
            public void onFailed(String failMsg) {
                super.onFailed(failMsg);
                orderListLoading.showRetry();
                loadMore.setEnabled(true);
            }
        }, count);
    }

    /**
     * 查询下一页的参数
     */
    private void nextPager() {
        // Moves the cursor to the OrderId of the last loaded item. While the adapter is empty the
        // cursor stays "0", so the next request fetches the first page again.
        int count = productAdapter.getCount();
        if (count > 0) {
            nextPagerId = productAdapter.getItem(count - 1).getOrderInfo().OrderId;
        }
    }

    private void initView() {
        picturesAdapter = new PublishDiaryPicturesAdapter(this);
        pictures.setAdapter(picturesAdapter);
        picturesAdapter.setList(diary.TagImages);

        locationSwitch.setOnCheckedChangeListener(this);
        // setChecked calls the listener registered just above only when the state actually
        // changes. For a new note, turning the switch on runs initLocation, which writes
        // "country,city" into both the label and diary.Position, so the label assignment on the
        // next lines keeps that value.
        boolean isOpenLocation = PreferenceUtil.getBoolean2(IS_OPEN_LOCATION, true);
        locationSwitch.setChecked(isOpenLocation);
        locationLabel.setText(diary.Position);
        directionTxt.setText(diary.Content);
        customFlowTag.setMaxLine(2);

        this.initProductView();

        // In edit mode the action bar switches to modify wording, the location switch stops
        // responding to taps, and the delete row appears.
        if (diary.isUpdateDiry) {
            actionBar.setTitle("修改笔记");
            actionBar.setCancelName("取消修改");
            actionBar.setConfirmName("保存");
            locationSwitch.setClickable(false);
            deleteLayout.setVisibility(View.VISIBLE);
        }
        // The tag chips are display-only here; changes to tags go through toAddTag.
        customFlowTag.canTouch(false);// 更改标签布局为不可触摸
    }

    private void initProductView() {
        // Switches between the related product's rounded thumbnail with its unlink button and the
        // "no related product" placeholder. It runs at start and after every change to product.
        if (product != null) {
            ImageLoadUtils.displayRounded(product.getProductInfo().getProductPic(), productPicture);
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

    private void initParams() {
        // A note passed in the intent means edit mode. Without one, createDiary builds a new note
        // from the other extras.
        this.diary = (Diary) getIntent().getSerializableExtra("data://DIARY_OBJ");

        if (diary == null) {
            this.createDiary();
        } else {

            if (diary.CustomTags != null) {
                resultList.clear();
                resultList.addAll(diary.CustomTags);
            }
            // ActivityId is treated as absent both when it is empty and when it holds the literal
            // text "null" (in any letter case), so no empty activity tag is added.
            if (!TextUtils.isEmpty(diary.ActivityId)
                    && !"null".equalsIgnoreCase(diary.ActivityId)) {
                // ActivityName标签。
                Tag tag = new Tag();
                tag.ImageTagType = 4;
                tag.TagVal = diary.ActivityName;
                tag.TagValId = diary.ActivityId;
                resultList.add(tag);
            }
            diary.isUpdateDiry = true;
            // 初始化关联商品
            if (!TextUtils.isEmpty(diary.OrderId)) {
                // Rebuilds a minimal OrderDataItem from the order fields stored on the note, so
                // initProductView, setCurrentProductId and publish can handle edit mode the same
                // way as a picked product.
                product = new OrderDataItem();
                product.getOrderInfo().OrderId = diary.OrderId;
                product.getProductInfo().ProductDes = diary.ProductDes;
                product.getProductInfo().ProductPic = diary.ProductPic;
                product.getOrderInfo().SellerId = diary.SellerId;
            }
        }
    }

    /**
     * 创建笔记
     */
    private void createDiary() {
        diary = new Diary();
        Intent intent = getIntent();
        // The related order, the first image and the activity are all optional extras; the image
        // is merged through insertOrUpdateTagImage so the same rules apply as for later images.
        product = (OrderDataItem) intent.getSerializableExtra("data://DIARY_ORDER_OBJ");
        TagImage tagImage = (TagImage) intent.getSerializableExtra("data://DIARY_IMAGE_OBJ");
        if (tagImage != null) {
            insertOrUpdateTagImage(tagImage);
        }

        activityEntity = (ActivityEntity) intent.getSerializableExtra("data://DIARY_ACTIVITY_OBJ");
        if (activityEntity != null) {
            // For a new note the activity is carried only as the type-4 tag in resultList, and the
            // note's own activity fields are left empty; publish clears them again.
            diary.ActivityId = "";
            diary.ActivityName = "";
            // ActivityName标签。
            Tag tag = new Tag();
            tag.ImageTagType = 4;
            tag.TagValId = activityEntity.activityId;
            tag.TagVal = activityEntity.activityName;
            resultList.add(tag);
        }
        // Fills device, push-client and user details once at creation; publish refreshes UserId
        // before sending.
        diary.Imei = DensityUtils.getDeviceId(this);
        diary.Ip = DensityUtils.getIpAddress(this);
        diary.CkId = PreferenceUtil.getString3("GETUI_PUSH_CLIENT_ID", null);
        diary.UserId = AccountController.getInstance().getUserId();
        diary.UserName = AccountController.getInstance().getAccount().getNickName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == AddTagActivity.requestCode) {
            // Replaces resultList with the list returned by the tag editor. A null or empty result
            // becomes a new empty list, so toAddTag and publish keep working with a non-null list.
            resultList = (List<Tag>) data.getSerializableExtra("extra_data");
            if (resultList == null || resultList.size() == 0) {
                tvAddHint.setVisibility(View.VISIBLE);
                resultList = new ArrayList<>();
            } else {
                tvAddHint.setVisibility(View.GONE);
            }
            tagTagAdapter.setmTagDatas(resultList);
        }
    }

    // EventBus的发布信息
    public void onEventMainThread(TagImage data) {
        insertOrUpdateTagImage(data);
        picturesAdapter.notifyDataSetChanged();
    }

    /**
     * 添加或修改TagImage数据
     * 
     * @param newTagImage 最新的TagImage数据
     */
    private void insertOrUpdateTagImage(TagImage newTagImage) {
        // A match on either Pic or localPath updates that image in place and returns. A new image
        // is added only while there are fewer than six. For example, with six images, a new
        // picture whose paths match none of them is dropped, while an edited copy of the third
        // image replaces its fields.
        if (diary.TagImages == null) {
            diary.TagImages = new LinkedList<>();
            diary.TagImages.add(newTagImage);
        } else if (diary.TagImages.size() <= 6) {
            for (TagImage tagImage : diary.TagImages) {
                if (newTagImage.Pic.equals(tagImage.Pic) || newTagImage.localPath.equals(tagImage.localPath)) {
                    tagImage.Pic = newTagImage.Pic;
                    tagImage.localPath = newTagImage.localPath;
                    tagImage.TagInfo = newTagImage.TagInfo;
                    tagImage.filterType = newTagImage.filterType;
                    return;
                }
            }
            if (diary.TagImages.size() < 6) {
                diary.TagImages.add(newTagImage);
            }
        }
    }

    @OnClick(R.id.confirm)
    public void publish() {
        UmentEventUtil.onEvent(this,"b_btn_ publish_f_f_b_r_j_click");
        // The checks run in order: the publish rate limit, then at least one image, then the
        // trimmed text length. For example, with a limit of 10, "  hello  " trims to 5 characters
        // and only shows the length toast; the text saved on success is untrimmed.
        int diaryLimitLength = UrlConstants.getDiaryLimtLength();
        // 检测是否禁止发布
        if (ProhibitPublishDiary.getInstance().isProhibit()) {
            GlobalUtil.longToast(this, "发布速度神一样啊，太累啦，休息一会儿吧~");
        } else if (diary.TagImages.size() < 1) {
            GlobalUtil.shortToast(this, "哈尼，至少上传一张照片哦~");
        } else if (directionTxt.getText().toString().trim().length() < diaryLimitLength) {
            GlobalUtil.shortToast(this, String.format("笔记需要%s字才能发布哟~", diaryLimitLength));
        } else {
            diary.Content = directionTxt.getText().toString();
            diary.Position = locationLabel.getText().toString();
            diary.UserId = AccountController.getInstance().getUserId();

            // The activity tag travels inside CustomTags, so the separate activity fields are
            // cleared. Without a related product, OrderId and SellerId are sent as empty strings.
            diary.CustomTags = resultList;
            diary.ActivityName = "";
            diary.ActivityId = "";
            if (product == null) {
                diary.OrderId = "";
                diary.SellerId = "";
            } else {
                diary.OrderId = product.getOrderInfo().OrderId;
                diary.SellerId = product.getOrderInfo().SellerId;
            }
            if (activityEntity == null) {
                DiaryUtils.openMainActivity(this);
            } else {
                EventBus.getDefault().post(new CloseActivity(0));
            }
            // Hands the note to DiaryController and records the publish with ProhibitPublishDiary,
            // which feeds the rate-limit check at the top, before this screen closes.
            DiaryController.getInstance().putTasker(diary);
            ProhibitPublishDiary.getInstance().append();
            finish();
        }
    }

    @OnClick(R.id.delete)
    public void deleteDiary() {
        DialogCreator.newInstance(DataHandler.createTwoBtn("确定删除这次笔记吗？", "不，点错了", "删除"), new DialogCreator.OnClickButtonListener() {
            @Override
            public void onClick(View v, DialogCreator.ClickType type) {
                if (type == DialogCreator.ClickType.CONFIRM) {
                    // The screen closes right after the request is started, so deleteCallBack
                    // reports its result after finish. It still uses this activity's context and
                    // its diary field.
                    DiaryManager.getInstance().deleteDiary(diary, deleteCallBack);
                    EventBus.getDefault().post(new CloseActivity(WebUtils.DIARY_DETAIL_ID));
                    finish();
                }
            }
        }).show(this);
    }

    private DataCallBack deleteCallBack = new DataCallBack() {

        @Override
        public void onSuccess(Object data) {
            // Announces the deleted NoteId in two ways: a local broadcast with
            // ACTION_DELETE_DIARY, and a PublishDiaryEvent of type 3 on EventBus.
            Intent intent = new Intent("ACTION_DELETE_DIARY");
            intent.putExtra("bc_intent_data", diary.NoteId);
            LocalBroadcasts.send(intent);
            PublishDiaryEvent event = new PublishDiaryEvent(diary.NoteId, 3);
            EventBus.getDefault().post(event);
            GlobalUtil.shortToast(PublishDiaryActivity.this, "删除笔记成功!");
        }

        @Override
        public void onFailed(String failMsg) {
            GlobalUtil.shortToast(PublishDiaryActivity.this, failMsg);
        }
    };

    @OnClick(R.id.cancel)
    public void cancel() {
        // 检测是否是修改笔记
        if (diary.isUpdateDiry) {
            DialogCreator.newInstance(DataHandler.createTwoBtn("确定放弃这次笔记修改吗？", "不，点错了", "放弃修改"),
                    new DialogCreator.OnClickButtonListener() {
                        @Override
                        public void onClick(View v, DialogCreator.ClickType type) {
                            if (type == DialogCreator.ClickType.CONFIRM) {
                                EventBus.getDefault().post(new CloseActivity(0));
                                finish();
                                UmentEventUtil.onEvent(PublishDiaryActivity.this, "b_btn_publish_location_alert_confirm_f_f_b_r_j_click");
                            } else {
                                UmentEventUtil.onEvent(PublishDiaryActivity.this, "b_btn_publish_alert_cancel_f_f_b_r_j_click");
                            }
                        }
                    }).show(this);
            UmentEventUtil.onEvent(this,"b_btn_ cancle_edit_f_f_b_r_j_click");
        } else {
            DialogCreator.newInstance(DataHandler.createTwoBtn("确定放弃这次笔记发布吗？", "不，点错了", "放弃发布"), new DialogCreator.OnClickButtonListener() {
                @Override
                public void onClick(View v, DialogCreator.ClickType type) {
                    if (type == DialogCreator.ClickType.CONFIRM) {
                        EventBus.getDefault().post(new CloseActivity(0));
                        finish();
                        UmentEventUtil.onEvent(PublishDiaryActivity.this, "b_btn_publish_location_alert_confirm_f_f_b_r_j_click");
                    }
                }
            }).show(this);
            UmentEventUtil.onEvent(this,"b_btn_cancle_f_f_b_r_j_click");
        }

    }

    @OnClick(R.id.cancel_relevance_product)
    public void cancelRelevanceProduct() {
        DialogCreator.newInstance(DataHandler.createTwoBtn("确定删除关联的商品？", "取消", "删除"),
                new DialogCreator.OnClickButtonListener() {
                    @Override
                    public void onClick(View v, DialogCreator.ClickType type) {
                        if (type == DialogCreator.ClickType.CONFIRM) {
                            // Clears the selection in three places: the product field, the header
                            // view and the list's checked row, so a later publish sends no order.
                            product = null;
                            initProductView();
                            productAdapter.setCurrentProductId(null);
                        }
                    }
                }).show(this);
        UmentEventUtil.onEvent(this,"b_btn_delet_goods_f_f_b_r_j_click");
    }

    @OnClick({
            R.id.iv_right, R.id.rl_tag, R.id.click_view
    })
    public void toAddTag() {
        Intent intent = new Intent(this, AddTagActivity.class);
        if (resultList != null) {
            // Passes the current tags to the editor, which returns its result to onActivityResult
            // under the same requestCode.
            intent.putExtra("extra_data", (Serializable) resultList);
        }
        startActivityForResult(intent, AddTagActivity.requestCode);
    }
    /**
     * Counts taps on the text box so the analytics event is logged only on the first tap; later
     * taps just increase the count.
     */
    int  touchFlg=0;
    @OnClick(R.id.direction)
    public void addDirection() {
        touchFlg++;
        if(touchFlg==1){
            UmentEventUtil.onEvent(this, "b_btn_add_text_f_f_b_r_j_click");
        }

    }

    @OnItemClick(R.id.pictures)
    public void addOrUpdateImage(AdapterView<?> parent, View view, int position, long id) {
        // When there are fewer than six real images, the last cell acts as the add button and
        // opens the album with the current images. Any other tap, including the last cell once six
        // images fill the grid, opens that image in the photo editor.
        if ((position == picturesAdapter.getCount() - 1) && picturesAdapter.getRealCount() < 6) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constants.IS_EDIT, true);
            bundle.putSerializable("extra_data", (Serializable) diary.TagImages);
            ActivityHelper.startActivity(this, PhotoAlbumActivity.class, bundle);
            UmentEventUtil.onEvent(this,"b_btn_photo_upload_f_f_b_r_j_click");
        } else {
            TagImage tagImage = picturesAdapter.getItem(position);
            // A remote image gets its URL copied into localPath, so the editor always has a path
            // to load from.
            if (tagImage.Pic.startsWith("http://") || tagImage.Pic.startsWith("https://")) {
                tagImage.localPath = tagImage.Pic;
            }
            Intent intent = new Intent(this, ProcessPhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("extra_data", tagImage);
            startActivity(intent);
            UmentEventUtil.onEvent(this,"b_btn_photo_f_f_b_r_j_click");
        }
    }

    @OnItemClick(R.id.relevance_list)
    public void relevanceItemClick(AdapterView<?> parent, View view, int position, long id) {
        UmentEventUtil.onEvent(view.getContext(),"b_btn_add_goods_f_f_b_r_j_click");
        // Picks the tapped order as the related product. The loop unchecks the checkbox of each
        // row view the list currently holds before checking the tapped row.
        product = productAdapter.getItem(position);
        initProductView();
        for (int i = 0; i < parent.getChildCount(); i++) {
            SmoothCheckBox checkBox = (SmoothCheckBox) parent.getChildAt(i).findViewById(R.id.is_choosed);
            checkBox.setChecked(false);
        }
        SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.is_choosed);
        checkBox.setChecked(true, true);
    }

    /**
     * 加載更多
     */
    @OnClick(R.id.load_more)
    public void loadMore() {
        // The button is disabled until requestData's callback re-enables it, which prevents
        // overlapping page requests; later pages use count 10.
        loadMore.setEnabled(false);
        requestData(10);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Starts or stops location updates to match the switch, clears the label when turned off,
        // and saves the choice under IS_OPEN_LOCATION.
        if (isChecked) {
            BDLocationClient.getInstance().startLocation();
            initLocation();
        } else {
            BDLocationClient.getInstance().stopLocation();
            locationLabel.setText("");
        }
        PreferenceUtil.putBoolean(IS_OPEN_LOCATION, isChecked);
        UmentEventUtil.onEvent(this,"b_btn_location_f_f_b_r_j_click");
    }

    @SuppressLint("SetTextI18n")
    private void initLocation() {
        // In edit mode the saved position is kept and location results are ignored. For a new
        // note, the label becomes "country,city" and is copied into diary.Position.
        if (diary.isUpdateDiry) {
            return;
        }
        BDLocationClient bdLocationClient = BDLocationClient.getInstance();
        String country = bdLocationClient.getCountry();
        String city = bdLocationClient.getCity();
        locationLabel.setText(country + "," + city);
        
        if (!diary.isUpdateDiry) {
            diary.Position = locationLabel.getText().toString();
        }
    }

    @Override
    protected String[] listReceiveActions() {
        // Subscribes to the location broadcast; onMessageReceive refreshes the label only while
        // the switch is on.
        return new String[] {
                "ActionACTION_LOCATION"
        };
    }

    @Override
    protected void onMessageReceive(String action, Intent intent) {
        super.onMessageReceive(action, intent);
        if ("ActionACTION_LOCATION".equals(action)) {
            if (locationSwitch.isChecked()) {
                initLocation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog as the cancel button instead of closing
        // at once.
        this.cancel();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check is needed because finish usually runs first and has already
        // unregistered this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every way out of the screen (publish, delete, cancel) calls finish, so unregistering and
        // stopping location here covers all of them.
        EventBus.getDefault().unregister(this);
        BDLocationClient.getInstance().stopLocation();
        super.finish();
    }
}
