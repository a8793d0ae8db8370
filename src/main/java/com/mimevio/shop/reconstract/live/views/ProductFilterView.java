/*
 * Shows a horizontal brand filter with seller info and a dropdown tag popup. initFilter stores the
 * brand list, inserts an all-brands entry at index 0, and shares one ProductFilterAdapter between
 * listBrand and listBrandTop. It then builds the popup through initPopWindow. Picking a brand in
 * either list or in the popup sends the "ActionBrand_Filter_Changed" local broadcast with the
 * chosen BrandInfo, stores the index in the static selectPosition, and logs a click. The arrow
 * button opens the popup only after initFilter has run with a non-empty list; inside a ListView,
 * it instead hands off to the activity's filter_view instance.
 */
package com.mimevio.shop.reconstract.live.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.diary.adapter.TagAdapter;
import com.mimevio.shop.reconstract.diary.view.FlowLayout;
import com.mimevio.shop.reconstract.diary.view.TagFlowLayout;
import com.mimevio.shop.reconstract.live.adapter.ProductFilterAdapter;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.utils.UmentEventUtil;

import it.sephiroth.android.library.widget.HListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductFilterView extends LinearLayout {

    @InjectView(R.id.list_brand)
    HListView listBrand;

    @InjectView(R.id.civ_productlist_sticky_seller_logo)
    FrameCircleImageView iv_logo;

    @InjectView(R.id.civ_productlist_sticky_seller_country_flag)
    FrameCircleImageView iv_country_flag;

    @InjectView(R.id.fb_productlist_sticky_follow_seller)
    FollowButton followButton;

    @InjectView(R.id.vertical_line)
    View verticalLine;

    @InjectView(R.id.tv_hint)
    TextView tvHint;

    @InjectView(R.id.list_brand_top)
    HListView listBrandTop;

    @InjectView(R.id.seller_info_layout)
    RelativeLayout sellerInfoLayout;

    @InjectView(R.id.iv_show_pop)
    ImageView ivShowPop;

    @InjectView(R.id.show_pop_wrap)
    FrameLayout showPopWrap;

    @InjectView(R.id.divider_view)
    View dividerView;

    private Animation openRotateAnimation = null;
    private Animation closeRotateAnimation;
    private PopupWindow popupWindow;
    public Context mContext;
    private List<BrandInfo> brandInfos;
    private TagAdapter<BrandInfo> tagAdapter = null;

    private SellerInfoEntity sellerInfoDataItem;

    /**
     * Static, so every instance reads and writes the same selection index. This is what
     * syncPosition and the adapters rely on to stay aligned across views.
     */
    public static int selectPosition = 0;
    private boolean isReplay = false;
    private String liveId;

    /**
     * Type -1 marks this entry. initFilter checks the first item for -1 so the entry is inserted
     * at most once per list.
     */
    private BrandInfo allBrand = new BrandInfo(-1, "全部分类");

    public void setIsReplay(boolean isReplay){
        this.isReplay = isReplay;
    }

    public void setLiveId(String liveId){
        this.liveId = liveId;
    }

    public ProductFilterView(Context context) {
        super(context);
        initViews(context);
        initAnimation();

    }

    /**
     * Both constructors inflate the layout first, because initChildView reaches into the injected
     * fields. Only then are the arrow animations built.
     */
    public ProductFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAnimation();
    }

    private void initViews(Context context) {
        mContext = context;

        // Passing this as the root attaches the inflated children to this view, which
        // ButterKnife.inject(this) then searches by id.
        inflate(context, R.layout.item_live_brand, this);
        ButterKnife.inject(this);

        initChildView();
    }

    private void initChildView() {

        // popupWindow is only built in initPopWindow, called from initFilter after a non-empty
        // list. Before that, or after resetPopWindowData, a tap opens nothing here.
        ivShowPop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged event name depends on the isReplay flag.
                UmentEventUtil.onEvent(v.getContext(), isReplay?"b_btn_filter_f_rp_l_d_click":"b_btn_filter_f_l_d_click");
                // When the popup is already showing, this branch only starts the close rotation;
                // nothing here dismisses it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    startCloseAnimation();
                } else {
                    startOpenAnimation();
                }
            }
        });
    }

    private void initAnimation() {
        // Rotates the arrow from 0 to 180 degrees around its centre in 200 ms. fillAfter keeps the
        // final angle. The close animation runs 180 to 360, which ends at the same look as 0.
        openRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        openRotateAnimation.setDuration(200);
        openRotateAnimation.setFillAfter(true);

        closeRotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        closeRotateAnimation.setDuration(200);
        closeRotateAnimation.setFillAfter(true);
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.filter_tag_layout, null);
        View view = contentView.findViewById(R.id.main_content);
        final TagFlowLayout brandFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.tag_layout);
        view.setFocusable(true);// 如果不设置focusable,返回事件永远不会来,
        // 自己不响应,也不会传到父容器中
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按下区域在布局下方(布局外),则popView消失
                if (event.getY() > brandFlowLayout.getBottom()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        // The adapter is created only once and reused on later calls; each call replaces only its
        // data.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<BrandInfo>() {

                @Override
                public View getView(FlowLayout parent, int position, BrandInfo data) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_live_brand_cell,
                            parent, false);

                    // Only the cell at the static selectPosition gets the c9 text colour.
                    if (position == selectPosition) {
                        textView.setTextColor(getResources().getColor(R.color.c9));
                    }

                    textView.setText(data.name);

                    return textView;
                }
            };
        }

        tagAdapter.setmTagDatas(brandInfos);

        brandFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent();
                intent.setAction("ActionBrand_Filter_Changed");
                // The cast requires the BrandInfo object to implement Serializable at runtime.
                intent.putExtra("bc_intent_data", (Serializable) brandInfos.get(position));
                LocalBroadcasts.send(intent);

                popupWindow.dismiss();
                selectPosition = position;

                // Redraws the cells so the highlight moves to the new selectPosition.
                tagAdapter.notifyDataChanged();

                addNativePointClickLiveBrand(brandInfos.get(position).name);
                return false;
            }
        });

        brandFlowLayout.setAdapter(tagAdapter);

        // Every call replaces the previous popup object, so listeners set on the old one are lost.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style); // 设置动画
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充

    }

    ProductFilterAdapter productFilterAdapter;

    /**
     * The field is assigned before the guard. A null or empty list is therefore stored, while the
     * adapters and popup from an earlier call stay in place.
     */
    public void initFilter(final List<BrandInfo> brandInfos) {
        this.brandInfos = brandInfos;
        if (brandInfos == null || brandInfos.isEmpty())
            return;

        // The caller's list is changed in place and must support add. For example, [A(type 3), B]
        // becomes [all, A, B]; passing that list again leaves it unchanged because index 0 now has
        // type -1.
        if(brandInfos.get(0).type != -1){
            brandInfos.add(0, allBrand);
        }

        productFilterAdapter = new ProductFilterAdapter(getContext());
        productFilterAdapter.setList(brandInfos);
        listBrand.setAdapter(productFilterAdapter);
        listBrandTop.setAdapter(productFilterAdapter);
        // Applies a selection possibly made earlier by another instance, since the index is
        // static.
        productFilterAdapter.setSelectPosition(selectPosition);
        listBrandTop.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setAction("ActionBrand_Filter_Changed");
                // position indexes brandInfos directly, with 0 being the all-brands entry.
                intent.putExtra("bc_intent_data", (Serializable) brandInfos.get(position));
                LocalBroadcasts.send(intent);
                selectPosition = position;
                productFilterAdapter.setSelectPosition(selectPosition);
                // Both lists share one adapter, so both are scrolled to the new selection.
                listBrand.setSelection(selectPosition);
                listBrandTop.setSelection(selectPosition);

                addNativePointClickLiveBrand(brandInfos.get(position).name);
            }
        });

        listBrand.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setAction("ActionBrand_Filter_Changed");
                intent.putExtra("bc_intent_data", (Serializable) brandInfos.get(position));
                LocalBroadcasts.send(intent);
                selectPosition = position;
                productFilterAdapter.setSelectPosition(selectPosition);

                listBrand.setSelection(selectPosition);
                listBrandTop.setSelection(selectPosition);

                addNativePointClickLiveBrand(brandInfos.get(position).name);
            }
        });
        initPopWindow();
    }

    /**
     * 替换列表中的filterview
     */
    private void startOpenAnimation() {

        // Inside a ListView, this scrolls the list to position 3. It then looks up the activity's
        // filter_view, which requires the context to be an Activity. It clicks that view's
        // show-pop button so that instance opens its own popup, and switches it to seller-info
        // mode.
        if(getParent() instanceof ListView){
            ((ListView)getParent()).setSelection(3);
            View view = ((ProductFilterView)((Activity)getContext()).findViewById(R.id.filter_view));
            View viewShowPop = view.findViewById(R.id.iv_show_pop);
            viewShowPop.performClick();

            ((ProductFilterView)view).topShow(true);
            view.setVisibility(View.VISIBLE);
        }else {
            // Without a popup, the tap does nothing, not even the rotation.
            if (popupWindow == null) {
                return;
            }

            // Set on every open. On dismiss it swaps the hint back to listBrandTop and rotates the
            // arrow back.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    tvHint.setVisibility(View.GONE);
                    listBrandTop.setVisibility(View.VISIBLE);

                    Animation fadeOut = AnimationUtils.loadAnimation(getContext(),
                            R.anim.push_left_in);
                    listBrandTop.startAnimation(fadeOut);

                    startCloseAnimation();
                }
            });

            // Runs after 200 ms. popupWindow is re-checked below because resetPopWindowData may
            // have cleared it in the meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A popup exists only after initPopWindow has run, and that method sets
                    // tagAdapter, so tagAdapter is non-null here.
                    tagAdapter.notifyDataChanged();

                    tvHint.setVisibility(View.VISIBLE);
                    listBrandTop.setVisibility(View.GONE);

                    Animation fadeOut = AnimationUtils.loadAnimation(getContext(),
                            R.anim.push_left_in);
                    tvHint.startAnimation(fadeOut);

                    ivShowPop.startAnimation(openRotateAnimation);

                    if (popupWindow != null) {

                        setVisibility(VISIBLE);

                        popupWindow.showAsDropDown(ProductFilterView.this);
                    }
                }
            }, 200);
        }

    }

    private void startCloseAnimation() {
        ivShowPop.startAnimation(closeRotateAnimation);

    }

    /**
     * After this the popup is null. The show-pop click opens nothing until initFilter builds a
     * new one.
     */
    public void resetPopWindowData() {
        // Only drops the reference; an open popup is not dismissed.
        popupWindow = null;
    }

    /**
     * sellerInfoEntity must be non-null, since its fields are read directly.
     */
    public void setSellerInfo(SellerInfoEntity sellerInfoEntity) {


        sellerInfoDataItem = sellerInfoEntity;
        // Bind Seller Info
        ImageLoadUtils.displayImage2(sellerInfoEntity.flag, iv_country_flag);
        ImageLoadUtils.displayImage2(sellerInfoEntity.avatar, iv_logo);
        followButton.setCurrentSellerInfo(sellerInfoEntity.id, sellerInfoEntity.followed);
    }

    public void updateFollowState(boolean BeConcerned) {
        followButton.changeFollowState(BeConcerned);
    }

    /**
     * true shows the seller info and hides listBrand and the divider; INVISIBLE keeps listBrand's
     * space. false reverses both.
     */
    public void topShow(boolean isShow){
        if(isShow){
            dividerView.setVisibility(GONE);
            sellerInfoLayout.setVisibility(VISIBLE);
            listBrand.setVisibility(INVISIBLE);
        }else {
            dividerView.setVisibility(VISIBLE);
            sellerInfoLayout.setVisibility(INVISIBLE);
            listBrand.setVisibility(VISIBLE);
        }

    }

    /**
     * Reapplies the static selectPosition to this instance. It does nothing before initFilter has
     * created the adapter, and any exception is only printed.
     */
    public void syncPosition() {
        try {
            if(productFilterAdapter != null){
                productFilterAdapter.setSelectPosition(selectPosition);
                listBrandTop.setSelection(selectPosition);
                listBrand.setSelection(selectPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records the brand name with liveId, which stays null unless setLiveId was called, and logs
     * the same map.
     */
    private void addNativePointClickLiveBrand(String brandName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", brandName);
        map.put("liveid", liveId);
        YLoggerFactory.clickEvent("category", map, "seller_live");
        YLoggerFactory.showLog(getClass().getName(), map);
    }
}
