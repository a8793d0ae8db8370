/*
 * Builds a vertical block from three children: a header inflated from a layout, a horizontal row
 * of equally wide banner items, and an empty divider strip. setHotBannerData rebuilds the row from
 * a list of banners. Each item click logs a tracking event, jumps through SubBannerDispatchUtils,
 * and for some positions sends an extra analytics event. The header's goto view is wired by the
 * generated injector; it logs an event and opens the topic home page.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.SubBannerDispatchUtils;
import com.mimevio.shop.reconstract.live.model.SubBannerDataItem;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner组的明细一块
 */

public class LiveHotBannerView extends LinearLayout {

    private Context mContext;
    /**
     * Row that holds the banner items; it is cleared and refilled on each non-empty
     * setHotBannerData call.
     */
    LinearLayout linearLayout;

    public LiveHotBannerView(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
        initViews();
    }

    /**
     * The order of steps sets the stacking order in this vertical layout: the inflated header
     * first, then the item row, then the 8dp divider.
     */
    private void initViews(){
        inflate(mContext, R.layout.layout_live_hot_banner, this);
        ButterKnife.inject(this);
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_c12));
        linearLayout.setPadding(0,0,0,DensityUtils.dip2px(10.0F));
        LayoutParams lpParent = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        addView(linearLayout, lpParent);
        LayoutParams divider_lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(8.0F));
        LinearLayout divider_ll = new LinearLayout(mContext);
        divider_ll.setLayoutParams(divider_lp);
        addView(divider_ll);
    }


    public void setHotBannerData(List<SubBannerDataItem> subBannerDataItems){
        // A null or empty list returns without clearing, so the previous items stay shown.
        if(subBannerDataItems != null && subBannerDataItems.size()> 0) {
            linearLayout.removeAllViews();
            for (int i = 0; i < subBannerDataItems.size(); i++) {
                LiveHotBannerItemView itemView = new LiveHotBannerItemView(mContext);
                // Width 0 with weight 1 splits the row evenly, so three items each get a third of
                // the width left after margins.
                LayoutParams lp = new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1.0f);
                // Margins are raw pixels. The first item gets 16 on both sides and the others get
                // 16 on the right only, so three items leave 16px at both edges and between each
                // pair.
                if(i == 0){
                    lp.setMargins(16,0,16,0);
                }else{
                    lp.setMargins(0,0,16,0);
                }
                linearLayout.addView(itemView,lp);
                final SubBannerDataItem bannerDataItem = subBannerDataItems.get(i);
                // Final copies of the item and the index let each listener act on its own banner.
                final int position = i;
                itemView.setBannerData(bannerDataItem);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addNativePointBannerB2(bannerDataItem, position);
                        SubBannerDispatchUtils.dispatchJump(getContext(), bannerDataItem);
                        // Positions are zero-based, so the first item (0) and any item past index
                        // 4 send no extra event here.
                        switch (position) {
                            case 1:
                                UmentEventUtil.onEvent(mContext, "b_btn_special_1_f_l_c_click");
                                break;
                            case 2:
                                UmentEventUtil.onEvent(mContext, "b_btn_special_2_f_l_c_click");
                                break;
                            case 3:
                                UmentEventUtil.onEvent(mContext, "b_btn_special_3_f_l_c_click");
                                break;

                            case 4:
                                UmentEventUtil.onEvent(mContext, "b_btn_special_4_f_l_c_click");
                                break;
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_hot_banner_goto_special)
    public void goToSpecial(){
        UmentEventUtil.onEvent(mContext, "b_btn_more_features_f_l_c_click");
        WebPageLoader.getInstance().openTopicHome(mContext);
    }

    private void addNativePointBannerB2(SubBannerDataItem item,int position){
        if(item==null) return;
        Map<String, String> data=new HashMap<>();
        // A BannerId of 42 gives action_param "target:banner;bannerid:42"; module_index is the
        // zero-based position.
        data.put("action_param", "target:banner;bannerid:"+item.BannerId);
        data.put("module_index", String.valueOf(position));
        YLoggerFactory.clickEvent("banner_b2", data, "live_list_2");
        YLoggerFactory.showLog(this.getClass().getName(), data);
    }
}
