/*
 * List adapter for the product's extra-info page that builds each row from the item at that
 * position in mAdapterDataItemList. getView reads the row's view type and hands the row to one of
 * eight builders, each casting the item's data to the type it expects; an unknown type gets an
 * empty TextView. Text, title and property rows work as in ProductDetailAdapter, while picture and
 * recommend rows keep their main view in the row's tag so a reused row needs no lookup.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.live.views.ProdPicTxtPropertyView;
import com.mimevio.shop.reconstract.live.views.RecommendProductView;
import com.mimevio.shop.reconstract.live.views.RelativeLiveView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.List;

/**
 * 
 * @说明：商品详情补充信息的列表适配器
 * 
 */
public class ProductMoreInfoAdapter extends BaseListAdapter {

    public String moduleName;
    public String pageName;

    public ProductMoreInfoAdapter(Context context) {
        super(context);
        // Must match the view types 0 to 7 handled in getView; a new type needs both a case there
        // and a larger count here.
        VIEW_TYPE_COUNT = 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                view = buildRelativeLive(position, convertView);
                break;
            case 1:
                view = buildMoreInfoText(position, convertView);
                break;
            case 2:
                view = buildMoreInfoPic(position, convertView);
                break;
            case 3:
                view = buildRecommendProducts(position, convertView);
                break;
            case 4:
                view = buildRecommendTitle(position, convertView);
                break;
            case 5:
                view = buildInfoTitle(position, convertView);
                break;
            case 6:
                view = buildInfoTitleWithSub(position, convertView);
                break;
            case 7:
                view = buildPropertyList(position, convertView);
                break;
            default:
                view = new TextView(mContext);
                break;
        }
        return view;
    }

    /**
     * 
     * @描述：加载更多详情文本数据
     */
    private View buildMoreInfoText(int position, View convertView) {
        // The text is parsed as HTML on every bind, so tags in it render as styling.
        String text = (String) mAdapterDataItemList.get(position).getData();
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_product_detail_more_info_text, null);
        }
        ((TextView) view.findViewById(R.id.tv_product_detail_more_info_text)).setText(Html.fromHtml(text));
        return view;
    }

    /**
     * 
     * @描述：加载更多详情图片数据
     */
    private View buildMoreInfoPic(int position, View convertView) {
        String url = (String) mAdapterDataItemList.get(position).getData();
        ImageView moreInfoPicIV;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_product_detail_more_info_pic, null);
            moreInfoPicIV = ((ImageView) convertView.findViewById(R.id.iv_layout_product_detail_moreinfo_pic));
            // The image view is stored as the row's tag; the getTag cast below relies on
            // convertView coming from a row of this same view type.
            convertView.setTag(moreInfoPicIV);
        }
        else {
            moreInfoPicIV = (ImageView) convertView.getTag();
        }
        // Pictures here load through displayImage2, not at original size as in the detail adapter,
        // and they have no click preview.
        ImageLoadUtils.displayImage2(url, moreInfoPicIV);

        return convertView;
    }

    /**
     * 
     * @描述：摘要子分组title
     */
    private View buildInfoTitle(int position, View convertView) {
        // Types 5 and 6 differ only in layout; both write the title into the same text view id.
        String title = (String) mAdapterDataItemList.get(position).getData();
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_prod_more_info_title, null);
        }
        ((TextView) view.findViewById(R.id.tv_prod_more_info_title)).setText(title);
        return view;
    }

    /**
     * 
     * @描述：摘要子分组title
     */
    private View buildInfoTitleWithSub(int position, View convertView) {
        String title = (String) mAdapterDataItemList.get(position).getData();
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_prod_more_info_title_with_sub, null);
        }

        ((TextView) view.findViewById(R.id.tv_prod_more_info_title)).setText(title);
        return view;
    }

    /**
     * 
     * @描述：摘要商品属性
     */
    private View buildPropertyList(int position, View convertView) {

        List propertyDataList = (List) mAdapterDataItemList
                .get(position).getData();

        View _convertView = convertView;

        // The property list is set on every bind, so a reused view shows the data of its new row.
        if (_convertView == null) {
            _convertView = new ProdPicTxtPropertyView(mContext);
        }
        ((ProdPicTxtPropertyView) _convertView).setPropertyDatas(propertyDataList);

        return _convertView;
    }

    private View buildRecommendTitle(int position, View convertView) {

        // The recommend title is a static layout, so a reused view is returned unchanged.
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_recommend_product_title, null);
        }
        return view;
    }

    /**
     * 
     * @描述：生成相关推荐商品列表
     */
    private View buildRecommendProducts(int position, View convertView) {
        RecommendProductView recommendProductView;
        View view = convertView;
        if (view == null) {
            view = new RecommendProductView(mContext);
            recommendProductView = (RecommendProductView) view;
            // The view tags itself, so getTag on a reused row returns the same
            // RecommendProductView.
            view.setTag(recommendProductView);
        }
        else {
            recommendProductView = (RecommendProductView) view.getTag();
        }
        recommendProductView.bindProducts((List) mAdapterDataItemList.get(position).getData());
        // Products are bound on every call, and the point name photo_details is set where the
        // detail adapter uses product.
        recommendProductView.setIsUseProductRelativeNativePoint("photo_details");
        return view;
    }

    /**
     * 相关直播
     */
    private View buildRelativeLive(int position, View convertView) {
        LiveHotProducts liveproducts = (LiveHotProducts) mAdapterDataItemList.get(position).getData();
        View view = convertView;
        // Live data is bound on every call, so a recycled view shows the live of its new row.
        if (convertView == null) {
            view = new RelativeLiveView(mContext);
        }
        ((RelativeLiveView)view).bindHotProducts(liveproducts);

        return view;
    }
}
