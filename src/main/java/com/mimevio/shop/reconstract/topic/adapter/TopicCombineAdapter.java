/*
 * Turns the base adapter's list of YMTAdapterDataItem entries into rows for the topic combination
 * page. It picks one of six row kinds by getItemViewType and falls back to the base getView for
 * anything else. Each row builder reuses convertView when given one and, where it shows data,
 * casts the item's data to the type its view needs, passing pageType to the header, product and
 * related-topic views. setRequestParams supplies the loader, product id and topic id the load-more
 * row uses. Those fields are read at click time, so setting them after the row is built still
 * takes effect.
 */
package com.mimevio.shop.reconstract.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.views.HomeDividerView;
import com.mimevio.shop.reconstract.topic.manager.TopicCombineNetLoader;
import com.mimevio.shop.reconstract.topic.model.TopicCombineHeaderEntity;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.mimevio.shop.reconstract.topic.views.ClickLoadMoreView;
import com.mimevio.shop.reconstract.topic.views.TopicDividerView;
import com.mimevio.shop.reconstract.topic.views.TopicHeaderView;
import com.mimevio.shop.reconstract.topic.views.TopicProductView;
import com.mimevio.shop.reconstract.topic.views.TopicRelativeView;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

import java.util.List;

/**
 * 话题组合页的 Adapter
 */
public class TopicCombineAdapter extends YMTBaseAdapter {

    /**
     * Row kind codes matched in getView; they run from 0 to 5, which the VIEW_TYPE_COUNT of 6 set
     * in the constructor covers.
     */
    public static final int TOPIC_VIEW_TYPE_HEADER = 0;
    public static final int TOPIC_VIEW_TYPE_PRODUCT = 1;
    public static final int TOPIC_VIEW_TYPE_RELATIVE_TOPIC = 2;
    public static final int TOPIC_VIEW_TYPE_DIVIDER = 3;

    public static final int TOPIC_VIEW_TYPE_TOPIC_DIVIDER = 4;
    public static final int TOPIC_VIEW_TYPE_MORE_PRODUCT = 5;
    private String pageType;

    private TopicCombineNetLoader netLoader;
    private String topicId;
    private String productId;



    public TopicCombineAdapter(Context context,String pageType) {
        super(context);
        this.pageType=pageType;

        // Overrides the base value so it counts all six TOPIC_VIEW_TYPE codes.
        VIEW_TYPE_COUNT = 6;
    }

    public void setRequestParams(String productId ,String topicId ,TopicCombineNetLoader netLoader){
        this.productId=productId;
        this.topicId=topicId;
        this.netLoader=netLoader;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        switch (this.getItemViewType(position)) {
            case TOPIC_VIEW_TYPE_HEADER:
                view = this.getHeaderView(position, convertView);
                break;
            case TOPIC_VIEW_TYPE_PRODUCT:
                view = this.getProductView(position, convertView);
                break;
            case TOPIC_VIEW_TYPE_RELATIVE_TOPIC:
                view = this.getRelativeTopicView(position, convertView);
                break;
            case TOPIC_VIEW_TYPE_DIVIDER:
                view = this.getDividerView(position, convertView);
                break;
            case TOPIC_VIEW_TYPE_MORE_PRODUCT:
                view = this.getMoreProductView(position,convertView);
                break;
            case TOPIC_VIEW_TYPE_TOPIC_DIVIDER:
                view = this.getTopicDividerView(position,convertView);
                break;
            default:
                view = super.getView(position, convertView, parent);
                break;
        }

        return view;
    }

    private View getHeaderView(int position, View convertView) {
        TopicHeaderView headerView  = null;
        boolean isNewView = convertView == null;
        if (convertView == null) {
            headerView = new TopicHeaderView(mContext);
            convertView = headerView;
            convertView.setTag(headerView);
        } else {
            headerView = (TopicHeaderView)convertView.getTag();
        }

        // The header is bound when its view is newly created or while its refresh flag is set, and
        // the flag is then cleared, so later getView calls reuse the bound view until the flag is set again.
        if (isNewView || this.getItemViewRefreshDataState(TOPIC_VIEW_TYPE_HEADER)) {
            // The item data must be a TopicCombineHeaderEntity, or the cast throws
            // ClassCastException.
            YMTAdapterDataItem adapterDataItem = (YMTAdapterDataItem) mAdapterDataItemList.get(position);

            headerView.bindData((TopicCombineHeaderEntity) adapterDataItem.getData(),pageType);
            this.updateItemViewRefreshDataState(TOPIC_VIEW_TYPE_HEADER, false);
        }

        return convertView;
    }

    private View getProductView(int position, View convertView) {
        TopicProductView productView = null;
        if (convertView == null) {
            productView = new TopicProductView(mContext);
            convertView = productView;
            convertView.setTag(productView);
        } else {
            productView = (TopicProductView)convertView.getTag();
        }
        // Product rows rebind on every call with no refresh flag, and the item's data is a raw
        // List handed to TopicProductView as is.
        YMTAdapterDataItem adapterDataItem = (YMTAdapterDataItem) mAdapterDataItemList.get(position);
        List topicCombineProductItems= (List) adapterDataItem.getData();
        productView.bindData(topicCombineProductItems,pageType);

        return convertView;
    }


    private View getRelativeTopicView(int position, View convertView) {
        TopicRelativeView relativeTopicView = null;
        // This view stores no tag, so a recycled convertView is cast directly to
        // TopicRelativeView.
        if (convertView == null) {
            relativeTopicView = new TopicRelativeView(mContext);
            convertView = relativeTopicView;
        }else{
            relativeTopicView = (TopicRelativeView)convertView;
        }
        YMTAdapterDataItem adapterDataItem = (YMTAdapterDataItem) mAdapterDataItemList.get(position);
        TopicRelativeEntity.TopicCombineRelativeItem item = (TopicRelativeEntity.TopicCombineRelativeItem) adapterDataItem.getData();
        // Related-topic rows always pass HomeType.A.
        relativeTopicView.seItemData(item, HomeType.A,pageType);
        return convertView;
    }

    private View getMoreProductView(int position, View convertView) {
        ClickLoadMoreView loadMoreBtn = null;
        if (convertView == null) {
            loadMoreBtn = new ClickLoadMoreView(mContext);
            convertView = loadMoreBtn;
        }
        // loadMoreBtn is non-null only for a newly created view, so the listener is attached once
        // at creation and a recycled row keeps the listener it already has.
        if (loadMoreBtn != null) {
            loadMoreBtn.setListener(new ClickLoadMoreView.ILoadMoreBtnListener(){
                @Override
                public void onLoadMoreClick(final ILoadMoreResultCallback callback){
                        // With no loader set, the click does nothing and neither callback method
                        // is called.
                        if (netLoader != null) {
                            // The loaded data is not used here; only success or failure is
                            // reported back to the button.
                            netLoader.loadTopicCombineProductData(productId,topicId,new YMTApiCallback(){
                                @Override
                                public void onSuccess(Object data){
                                    callback.onLoadSuccess();
                                }

                                @Override
                                public void onFailed(YMTAPIStatus status){
                                        callback.onLoadFail();
                                }
                            });
                        }
                    }

            });
        }
        return convertView;
    }


    /**
     * Topic dividers carry no data, so the view is only created or reused here and nothing is
     * bound.
     */
    private View getTopicDividerView(int position ,View convertView){
        if (convertView == null) {
            TopicDividerView dividerView = new TopicDividerView(mContext);
            convertView = dividerView;
            convertView.setTag(dividerView);
        } else {
            TopicDividerView dividerView = (TopicDividerView)convertView.getTag();
        }

        return convertView;
    }


    private View getDividerView(int position, View convertView) {
        HomeDividerView dividerView = null;
        if (convertView == null) {
            dividerView = new HomeDividerView(mContext);
            convertView = dividerView;
            convertView.setTag(dividerView);
        } else {
            dividerView = (HomeDividerView)convertView.getTag();
        }

        YMTAdapterDataItem adapterDataItem = (YMTAdapterDataItem) mAdapterDataItemList.get(position);

        // The item data must be a non-null Integer, since null unboxes to a NullPointerException
        // and any other type fails the cast; it is the height passed to showDivider.
        int divideHeight = (Integer) adapterDataItem.getData();
        dividerView.showDivider(divideHeight);

        return convertView;
    }


}
