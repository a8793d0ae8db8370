/*
 * Card for a related topic or brand under a topic collection, showing its theme, product and buyer
 * counts, a horizontal strip of its products and a follow button. bindData fills the card from a
 * TopicCombineRelativeItem, keeps the item, home type and page source for the click handlers, and
 * subscribes to login and follow broadcasts. Tapping a product in the strip, or anywhere on the
 * card, opens the related topic through TopicCombineLauncher and tracks the tap.
 * onReceiveBroadCast keeps the follow button in step with follows made after login or elsewhere.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.views.RecyclerViewOnItemClickListener;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.mimevio.shop.reconstract.ylog.ContentTracker;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 时尚搭配合辑下方的关联合辑或者关联品牌的View
 */
public class TopicRelativeView extends YMTLinearLayout {

    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_product_users)
    TextView tvProductUsers;
    @BindView(R.id.list_product)
    TopicRelativeHProductView listProduct;
    @BindView(R.id.ftb_home_topic)
    FollowTopicButton followTopicButton;

    private int screenWidth;
    private HomeType homeType;
    /**
     * Set only by a non-null bindData; the strip click, follow listener and broadcast handler do
     * nothing while it is null.
     */
    private TopicRelativeEntity.TopicCombineRelativeItem relativeItem;
    private String pageSource;

    public TopicRelativeView(Context context) {
        super(context);
    }

    public TopicRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        screenWidth = DensityUtils.getScreenWidth(getContext());
        inflate(getContext(), R.layout.item_product_view_a, this);
        ButterKnife.bind(this);
        setWhiteVertical();

        listProduct.setOnItemClickListener(new RecyclerViewOnItemClickListener(mContext) {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position, long id) {
                // Uses the fields as they are at click time, with position picking the product
                // whose id and picture are passed; the position is also sent to the tracker as a
                // string.
                if (relativeItem != null && relativeItem.list != null && !relativeItem.list.isEmpty()) {
                    TopicCombineLauncher.openTopicOfType(mContext,
                            "",
                            relativeItem.list.get(position).id,
                            relativeItem.theme,
                            relativeItem.list.get(position).pic,
                            relativeItem.id,
                            homeType);
                    ContentTracker.getInstance().trackSubjectListView(relativeItem.id, "" + position, pageSource);
                }
            }
        });

        followTopicButton.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
            @Override
            public void change(boolean follow) {
                // Only the item's follow flag is updated here; unlike the header view, nothing is
                // logged.
                if (relativeItem != null) {
                    relativeItem.follow = follow;
                }
            }
        });
    }

    public void bindData(TopicRelativeEntity.TopicCombineRelativeItem relativeItem, HomeType homeType, String pageSource) {

        // A null item changes nothing, so the views keep whatever an earlier bind showed.
        if (relativeItem != null) {
            this.pageSource = pageSource;
            this.relativeItem = relativeItem;
            // clearData on an empty or null list stops a reused card from still showing an earlier
            // item's products.
            if (this.relativeItem.list != null && !this.relativeItem.list.isEmpty()) {
                listProduct.setListData(this.relativeItem.list);
            } else {
                listProduct.clearData();
            }

            // For products 12 the text reads ", 12件商品"; 0 or less hides it with INVISIBLE, keeping
            // its space.
            if (this.relativeItem.products > 0) {
                tvProductNum.setText(", " + String.valueOf(this.relativeItem.products) + "件商品");
                tvProductNum.setVisibility(View.VISIBLE);
            } else {
                tvProductNum.setVisibility(View.INVISIBLE);
            }
            // users is shown as is, so 5 gives "来自5位买手" and 0 still shows "来自0位买手".
            tvProductUsers.setText("来自" + String.valueOf(this.relativeItem.users) + "位买手");
            tvTheme.setText(this.relativeItem.theme);
            // Stored for the strip's item click listener, which reads the field at click time.
            this.homeType = homeType;
            followTopicButton.updateFollow(relativeItem.follow, this.relativeItem.id, relativeItem.topictype, this.relativeItem.id);

            // Inside this listener relativeItem, homeType and pageSource are the parameters of
            // this call, not the fields. A tap on the card opens the topic with the first
            // product's id and picture and tracks position "0".
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (relativeItem != null && relativeItem.list != null && !relativeItem.list.isEmpty()) {
                        // 第一个商品设置为点击
                        TopicCombineLauncher.openTopicOfType(mContext,
                                "",
                                relativeItem.list.get(0).id,
                                relativeItem.theme,
                                relativeItem.list.get(0).pic,
                                relativeItem.id,
                                homeType);
                        ContentTracker.getInstance().trackSubjectListView(relativeItem.id, "0", pageSource);
                    }
                }
            });


            registerBroadCast(new String[]{
                    "ActionUser_Login_Success",
                    "Actionaction_attention_success",
                    "Actionaction_attention_fail"
            });
        }

    }

    @Override
    protected void onReceiveBroadCast(Intent intent) {

        String action = intent.getAction();

        if ("ActionUser_Login_Success".equals(action)) {

            String extra = intent.getStringExtra("extra_action_for_login");

            // A login broadcast carrying this item's id in extra_action_for_login makes the button
            // send its follow request.
            if (relativeItem != null && followTopicButton != null &&
                    String.valueOf(relativeItem.id).equals(extra)) {
                if (followTopicButton != null) {
                    followTopicButton.sendFollowRequest();
                }
            }
        } else if ("Actionaction_attention_success".equals(action)) {// 用户关注及取消关注回调

            String id = intent.getStringExtra("id");
            int type = intent.getIntExtra("type", -1);
            boolean isFollow = intent.getBooleanExtra("state", false);
            // Only a broadcast for this item's id with type 106 refreshes the button; a missing
            // state extra counts as not followed.
            if (relativeItem != null && followTopicButton != null && String.valueOf(relativeItem.id).equals(id) && type == 106) {
                followTopicButton.refreshState(isFollow);
            }
        } else if ("Actionaction_attention_fail".equals(action)) {

        }
    }
}
