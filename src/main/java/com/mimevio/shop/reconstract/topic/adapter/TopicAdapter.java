/*
 * Builds the rows of a topic page's list from typed data items: a header, product rows, related
 * topics, two kinds of divider and a load-more button. getView dispatches on the item's view type,
 * codes 0 to 5. Each builder reuses convertView when it is given and creates a view only when it
 * is null. The header is bound only while the base class's refresh flag for type 0 is set.
 * setTopicParams supplies the ids and loader that the load-more button uses to fetch more content.
 * Its outcome is reported back to the button.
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
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseListAdapter;

import java.util.List;

public class TopicAdapter extends BaseListAdapter {

    private String pageSource;

    /**
     * Read only when the load-more button is clicked, as arguments to fetchCombine.
     */
    private String topicId,topicType;

    /**
     * Null until setTopicParams is called. Until then, load-more clicks do nothing.
     */
    private TopicCombineNetLoader topicManager;

    /** The page's one header row, kept here because the list may drop a header that it measured but never showed. */
    private TopicHeaderView header;

    public TopicAdapter(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;

        // Set to cover the six type codes, 0 through 5, handled in getView. Any other code falls
        // through to the base implementation.
        VIEW_TYPE_COUNT = 6;
    }

    public void setTopicParams(String topicId,String topicType,TopicCombineNetLoader netLoader){
        this.topicId = topicId;
        this.topicType = topicType;
        this.topicManager = netLoader;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        View view;
        switch (getItemViewType(position)){
            case 0:
                view = getHeaderView(position, convertView);
                break;
            case 1:
                view = getProductView(position,convertView);
                break;
            case 2:
                view = getRelativeView(position, convertView);
                break;
            case 3:
                view = getHomeDividerView(position, convertView);
                break;
            case 4:
                view = getDividerView(position,convertView);
                break;
            case 5:
                view = getLoadMoreView(position,convertView);
                break;
            default:
                view = super.getView(position, convertView, parent);
        }
        return view;
    }

    private View getHeaderView(int position,View convertView){
        TopicHeaderView headerView;
        if(convertView == null){
            // A new header would never be bound: the flag below is spent on the first one.
            convertView = headerView = header != null ? header : (header = new TopicHeaderView(mContext));
            // Storing the view as its own tag is what makes the cast in the recycled branch work.
            headerView.setTag(headerView);
        }else{
            headerView = (TopicHeaderView)convertView.getTag();
        }
        // After binding, the flag is cleared, so scrolling the header back into view does not bind
        // it again. New header data takes effect only once the flag is set again.
        if (true == getItemViewRefreshDataState(0)) {
            headerView.bindTopic((TopicCombineHeaderEntity) mAdapterDataItemList.get(position).getData(),pageSource);
            updateItemViewRefreshDataState(0, false);
        }
        return convertView;
    }

    private View getProductView(int position,View convertView){

        TopicProductView productView;
        if(convertView == null){
            convertView = productView = new TopicProductView(mContext);
            productView.setTag(productView);
        }else{
            productView = (TopicProductView)convertView.getTag();
        }
        // Products are bound on every call, because a recycled row may still show another
        // position's list. The item's data must be a List.
        productView.bindProducts((List)mAdapterDataItemList.get(position).getData(),pageSource);
        return convertView;
    }

    private View getRelativeView(int position,View convertView){

        TopicRelativeView topicRelativeView;
        if(convertView == null){
            topicRelativeView = new TopicRelativeView(mContext);
            convertView = topicRelativeView;
        }else{
            // This row type stores no tag and casts convertView itself.
            topicRelativeView = (TopicRelativeView)convertView;
        }
        topicRelativeView.bindData((TopicRelativeEntity.TopicCombineRelativeItem)mAdapterDataItemList.get(position).getData(), HomeType.TOPIC_SELECT, pageSource);
        return convertView;
    }

    private View getLoadMoreView(int position,View convertView){
        ClickLoadMoreView topicLoadMoreView = null;
        if(convertView == null){
            topicLoadMoreView = new ClickLoadMoreView(mContext);
            convertView = topicLoadMoreView;
        }
        // The listener is attached only when the row is created. Because it reads topicManager,
        // topicId and topicType at click time, a reused row still uses the current values.
        if(topicLoadMoreView!=null){
           topicLoadMoreView.setListener(new ClickLoadMoreView.ILoadMoreBtnListener() {
               @Override
               public void onLoadMoreClick(final ILoadMoreResultCallback callback) {
                   if(topicManager!=null){
                       // Success and failure of the fetch are passed to the button's callback so
                       // it can update its own state.
                       topicManager.fetchCombine("", topicId, topicType, new BaseCallback() {
                           @Override
                           public void onSuccess(Object result) {
                               callback.onLoadSuccess();
                           }

                           @Override
                           public void onFailed(HttpError error) {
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
     * Dividers of this kind carry no data, so nothing is bound.
     */
    private View getDividerView(int position,View convertView){
        TopicDividerView dividerView = null;
        if(convertView == null){
            convertView = dividerView = new TopicDividerView(mContext);
            dividerView.setTag(dividerView);
        }else{
            dividerView = (TopicDividerView)convertView.getTag();
        }
        return convertView;
    }

    private View getHomeDividerView(int position, View convertView) {
        HomeDividerView homeDividerView;
        if(convertView == null){
            convertView = homeDividerView = new HomeDividerView(mContext);
            homeDividerView.setTag(homeDividerView);
        }else{
            homeDividerView = (HomeDividerView)convertView.getTag();
        }
        // The item's data must be a boxed Integer: null fails on unboxing, and any other type
        // fails the cast.
        homeDividerView.setDividerStyle((int)mAdapterDataItemList.get(position).getData());
        return convertView;
    }
}
