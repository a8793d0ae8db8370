/*
 * List adapter for the product detail page that builds each row from the item at that position in
 * mAdapterDataItemList. getView reads the row's view type and hands the row to one builder per
 * type. Each builder casts the item's data to the type it expects, so the list must hold matching
 * data for each type. Fields hold product-wide state: productDetail supplies ids that several rows
 * need, showSnap is applied when the info row is created, bgListView goes to comment rows, and
 * productInfoView keeps the info row for setPromotion. The setters should therefore run before
 * rows are first built.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductRelativeBrandEntity;
import com.mimevio.shop.reconstract.live.model.ProductTopicEntity;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.views.ProdPicTxtPropertyView;
import com.mimevio.shop.reconstract.live.views.ProductCommentViewNew;
import com.mimevio.shop.reconstract.live.views.ProductInfoView;
import com.mimevio.shop.reconstract.live.views.ProductNoteViewNew;
import com.mimevio.shop.reconstract.live.views.ProductPicViewPager;
import com.mimevio.shop.reconstract.live.views.ProductRelativeBrandView;
import com.mimevio.shop.reconstract.live.views.ProductSellerInfoView;
import com.mimevio.shop.reconstract.live.views.ProductTopicView;
import com.mimevio.shop.reconstract.live.views.RecommendProductView;
import com.mimevio.shop.reconstract.live.views.RelativeLiveView;
import com.mimevio.shop.reconstract.live.views.SimilarProductView;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import it.sephiroth.android.library.widget.HListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @说明：商品详情的列表适配器
 * 
 */
public class ProductDetailAdapter extends BaseListAdapter {

    /**
     * May be null. Comment, topic and similar-product rows check for that, but note and seller
     * rows read its id directly, so it must be set before those rows are built.
     */
    private ProductDetailEntity productDetail; // 商品详情
    /**
     * The info row most recently created by buildProductInfo; it stays null until that row is
     * first built.
     */
    private ProductInfoView productInfoView;
    /**
     * Read only when a new info row is created, so changing it later does not affect an info row
     * that already exists.
     */
    private boolean showSnap;
    /**
     * Handed to comment rows when set; as a weak reference it does not by itself keep the list
     * view from being collected.
     */
    private WeakReference<ListView> bgListView;

    public ProductDetailAdapter(Context context) {
        super(context);

        // Must match the view types 0 to 17 handled in getView; adding a type needs both a new
        // case there and a larger count here.
        VIEW_TYPE_COUNT = 18;
    }

    public void setProductDetail(ProductDetailEntity productDetail) {
        this.productDetail = productDetail;
    }

    public void setBgListView2(WeakReference<ListView> bgListView) {
        this.bgListView = bgListView;
    }

    public void setShowSnap(boolean showSnap) {
        this.showSnap = showSnap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The type numbers in the switch below must line up with the types given to the items in
        // mAdapterDataItemList.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                view = buildPicPager(position, convertView);
                break;
            case 1:
                view = buildProductInfo(position, convertView);
                break;
            case 2:
                view = buildComment(position, convertView);
                break;
            case 3:
                view = buildNote(position, convertView);
                break;
            case 4:
                view = buildSellerInfo(position, convertView);
                break;
            case 5:
                view = buildRelativeLive(position, convertView);
                break;
            case 6:
                view = buildRecommendProducts(position, convertView);
                break;
            case 7:
                view = buildRecommendTitle(position, convertView);
                break;
            case 8:
                view = buildTopic(position, convertView);
                break;
            case 9:
                view = buildRelativeBrand(position, convertView);
                break;
            case 10:
                view = buildPromise(convertView);
                break;
            case 11:
                view = buildSimilarProducts(position, convertView);
                break;
            case 12:
                view = buildInfoTitle(position, convertView);
                break;
            case 13:
                view = buildInfoTitleWithSub(position, convertView);
                break;
            case 14:
                view = buildPropertyList(position, convertView);
                break;
            case 15:
                view = buildMoreInfoText(position, convertView);
                break;
            case 16:
                view = buildMoreInfoPic(position, convertView);
                break;
            case 17:
                view = buildSummaryTitle(position, convertView);
                break;
            // A view type outside 0 to 17 gets an empty TextView, so an unmatched item shows as a
            // blank row instead of failing.
            default:
                view = new TextView(mContext);
                break;
        }
        return view;
    }

    /**
     * 
     * @描述：生成图片滑动
     */
    private View buildPicPager(int position, View convertView) {

        List<String> imageUrlList = (List<String>) mAdapterDataItemList.get(position).getData();

        if (convertView == null) {
            convertView = new ProductPicViewPager(mContext);
            ((ProductPicViewPager) convertView).setImageUrls(imageUrlList);
        }
        return convertView;
    }

    /**
     * 
     * @描述：生成基本信息
     */
    private View buildProductInfo(int position, View convertView) {

        ProductDetailEntity productDetailEntity = (ProductDetailEntity) mAdapterDataItemList.get(position).getData();
        View _convertView = convertView;

        // The new view is also kept in productInfoView, and showSnap is applied to it once, when
        // it is created; the product is bound on every call, whether the view is recycled or new.
        if (_convertView == null) {
            productInfoView = new ProductInfoView(mContext);
            productInfoView.setShowSnap(showSnap);
            _convertView = productInfoView;

        }
        ((ProductInfoView) _convertView).bindProduct(productDetailEntity);

        return _convertView;
    }

    /**
     * 
     * @描述：Adapter的View生成 - 评论
     */
    private View buildComment(int position, View convertView) {

        ProductDetailEntity.CommentsInProduct commentsInProduct = (ProductDetailEntity.CommentsInProduct) mAdapterDataItemList
                .get(position).getData();

        View _convertView = convertView;

        if (convertView == null) {
            _convertView = new ProductCommentViewNew(mContext);
        }
        // With no productDetail the comment data is not set at all. Otherwise the product id, the
        // seller id and the seller name are passed, with an empty name when sellerInfo is null.
        if (null != productDetail) {
            ((ProductCommentViewNew) _convertView).setCommentsData(commentsInProduct,
                    productDetail.id,
                    productDetail.sellerId,
                    productDetail.sellerInfo == null ? "" : productDetail.sellerInfo.name);
            // The list view reference is passed only when setBgListView2 has been called.
            if (bgListView != null) {
                ((ProductCommentViewNew) _convertView).setBgListView(bgListView);
            }
        }

        return _convertView;
    }

    /**
     * 
     * @描述：生成笔记
     */
    private View buildNote(int position, View convertView) {
        View _convertView = convertView;
        if (_convertView == null) {
            // The notes data and the productDetail ids are read only when a new view is created;
            // productDetail must be non-null at that point.
            ProductDetailEntity.NotesInProduct notesInProduct = (ProductDetailEntity.NotesInProduct) mAdapterDataItemList
                    .get(position).getData();
            _convertView = new ProductNoteViewNew(mContext);
            ((ProductNoteViewNew) _convertView).bindNotes(notesInProduct, productDetail.id, productDetail.sellerId);
        }
        return _convertView;
    }

    /**
     * 
     * @描述：生成卖家信息
     */
    private View buildSellerInfo(int position, View convertView) {

        // The seller is bound on every call together with productDetail.id, which needs
        // productDetail to be set.
        SellerInfoEntity sellerInfoEntity = (SellerInfoEntity) mAdapterDataItemList.get(position).getData();
        View _convertView = convertView;

        if (_convertView == null) {
            _convertView = new ProductSellerInfoView(mContext);
        }
        ((ProductSellerInfoView) _convertView).bindSeller(sellerInfoEntity, productDetail.id);

        return _convertView;
    }

    /**
     * 
     * @描述：商品更多详情文本
     */
    private View buildMoreInfoText(int position, View convertView) {
        // The text is parsed as HTML on every bind, so tags in it are rendered as styling rather
        // than shown literally.
        String text = (String) mAdapterDataItemList.get(position).getData();
        View view = convertView;
        if (view == null) {
            // Inflating with a null parent means the layout parameters on the row's root element
            // are not applied.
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
        int type = mAdapterDataItemList.get(position).extra;
        // url is final because the click listener below captures it, so each listener opens the
        // URL of the row it was bound for.
        final String url = (String) mAdapterDataItemList.get(position).getData();
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_product_detail_more_info_pic, null);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_layout_product_detail_moreinfo_pic);
        // The picture loads at its original size on every bind, whether or not it can be
        // previewed.
        ImageLoadUtils.displayOriginalSize(url, imageView);

        // 只有这一类图片可点击预览
        boolean canpreview = type == 1000 ? true : false;
        // The listener is cleared in the else case, so a recycled view does not keep a preview
        // click bound to an earlier URL.
        if (canpreview) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // The gallery gets a one-element list, so it shows only this picture, not the
                    // other detail pictures.
                    List<String> images = new ArrayList<>();
                    images.add(url);
                    GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder().setPicUrls(images))
                            .showFromContext(mContext);
                }
            });
        }
        else {
            imageView.setOnClickListener(null);
        }

        return view;
    }

    /**
     * 
     * @描述：摘要title
     */
    private View buildSummaryTitle(int position, View convertView) {

        // Summary and recommend title rows are static layouts with no data, so a recycled view is
        // returned unchanged.
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_prod_more_info_summary_title, null);
        }
        return view;
    }

    /**
     * 
     * @描述：摘要子分组title
     */
    private View buildInfoTitle(int position, View convertView) {
        // Title rows of types 12 and 13 differ only in layout; both write the item's string into
        // the same text view id.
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

        // Property data is set on every bind, so recycled property views show their current list.
        if (_convertView == null) {
            _convertView = new ProdPicTxtPropertyView(mContext);
        }
        ((ProdPicTxtPropertyView) _convertView).setPropertyDatas(propertyDataList);

        return _convertView;
    }

    private View buildRecommendTitle(int position, View convertView) {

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
        View view = convertView;
        if (view == null) {
            view = new RecommendProductView(mContext);
        }
        // Products are bound on every call, and the view gets the point name product, where the
        // more-info adapter sets photo_details instead.
        List recommendProductList = (List) mAdapterDataItemList.get(position).getData();
        ((RecommendProductView) view).bindProducts(recommendProductList);
        ((RecommendProductView) view).setIsUseProductRelativeNativePoint("product");
        return view;
    }

    /**
     * 相关直播
     */
    private View buildRelativeLive(int position, View convertView) {
        View view = convertView;

        if (convertView == null) {
            // The live data is read and bound only when the view is created.
            LiveHotProducts liveproducts = (LiveHotProducts) mAdapterDataItemList.get(position).getData();
            view = new RelativeLiveView(mContext);
            ((RelativeLiveView) view).bindHotProducts(liveproducts);
        }

        return view;
    }

    private View buildTopic(int position, View convertView) {

        ProductTopicEntity topicEntity = (ProductTopicEntity) mAdapterDataItemList.get(position).getData();
        View _convertView = convertView;
        ProductTopicView topicView;

        // Provider header and dividers are decided on every bind, from the group position of
        // that item.
        if (_convertView == null) {
            // The topic layout holds the provider header, the topic view and both dividers that
            // are looked up below.
            _convertView = mInflater.inflate(R.layout.item_prod_detail_topic, null);
        }
        // No holder tag is stored, so the topic view is looked up on every bind.
        topicView = (ProductTopicView) _convertView.findViewById(R.id.ptv_product_relative_topic);
        // 如果是第一个item
        if (mAdapterDataItemList.get(position).position == 0) {
            _convertView.findViewById(R.id.ll_product_topic_provider).setVisibility(View.VISIBLE);
            _convertView.findViewById(R.id.v_product_topic_provider_divider).setVisibility(View.VISIBLE);

        }
        else {
            _convertView.findViewById(R.id.v_product_topic_provider_divider).setVisibility(View.GONE);
            _convertView.findViewById(R.id.ll_product_topic_provider).setVisibility(View.GONE);
        }
        // An item whose position is POSITION_LAST hides its bottom divider, and every other item
        // shows it.
        if (mAdapterDataItemList.get(position).position == ListItem.POSITION_LAST) {
            _convertView.findViewById(R.id.v_product_topic_bottom_divider).setVisibility(View.GONE);

        }
        else {
            _convertView.findViewById(R.id.v_product_topic_bottom_divider).setVisibility(View.VISIBLE);
        }
        // Without productDetail the topic is not bound, because binding needs the product id.
        if (null != productDetail) {
            topicView.bindTopic(productDetail.id, topicEntity);
        }

        return _convertView;
    }

    private View buildRelativeBrand(int position, View convertView){

        View _convertView = convertView;
        if (_convertView == null) {

            // The brand data is read and bound only when the view is created.
            ProductRelativeBrandEntity relativeBrandEntity = (ProductRelativeBrandEntity) mAdapterDataItemList.get(
                    position).getData();
            _convertView = new ProductRelativeBrandView(mContext);
            ((ProductRelativeBrandView) _convertView).bindBrand(relativeBrandEntity);
        }
        return _convertView;
    }

    /**
     * 相似商品
     */
    private View buildSimilarProducts(int position, View convertView) {
        View _convertView = convertView;
        if (_convertView == null) {
            List similarProducts = (List) mAdapterDataItemList.get(position)
                    .getData();
            _convertView = mInflater.inflate(R.layout.item_layout_sim_prod_in_detail, null);
            // A similar-products row holds a horizontal list with its own adapter. The adapter is
            // built once for each new view with the product list, the product id (or an empty
            // string when productDetail is null) and the module name similar2.
            SimilarProductView.ProductAdapter productAdapter = new SimilarProductView.ProductAdapter(mContext);
            productAdapter.setProductList(similarProducts);
            productAdapter.setProdId((null != productDetail) ? productDetail.id : "");
            productAdapter.setModule_name("similar2");
            HListView horizontalListView = (HListView) _convertView.findViewById(R.id.hlv_sim_prod_in_detail);
            horizontalListView.setAdapter(productAdapter);
        }

        return _convertView;
    }

    private View buildPromise(View convertView) {
        // The guarantee banner is built once for each new view. Its image is one of two drawables,
        // picked by GlobalConfigManager.isCompensationEnabled(), and a click logs an analytics
        // event and then opens the consumer protection page.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_layout_product_detail_ymt_baozheng, null);
            AutoScaleImageView promise = (AutoScaleImageView) convertView.findViewById(R.id.iv_prod_detail_promise);
            promise.setScaleRatio(3.8f);
            ImageLoadUtils.displayImage2(
                    GlobalConfigManager.isCompensationEnabled() ? "drawable://2130837687"
                            : "drawable://2130837686",
                    promise);
            // The click listener is set on the whole row, not only on the image.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    UmengEventUtil.onEvent(mContext, "b_btn_protection_f_rp_p_d_click");
                    WebNavigator.getInstance().openUrlWithTitle(mContext, UrlConfig.consumerProtectionUrl, "全球消费保障");

                }
            });
        }
        return convertView;
    }

    public void setPromotion(PromotionEntity promotionEntity) {
        // A null promotion is ignored. The promotion is not stored, so a call made before the info
        // row exists has no effect; call it after that row has been built.
        if (promotionEntity != null) {
            if (productInfoView != null) {
                productInfoView.bindPromotion(promotionEntity);
            }
        }
    }

}
