/*
 * Builds momock binders that fill rows for orders, live products and seller news, along with the
 * picture grids, comment lists and specification lists nested inside them. Each ItemBinder pairs
 * view ids with item property names by position. Its Setter takes over chosen ids and returns true
 * when it has filled a view. The product and news binders reuse createProductPicsBinder,
 * createProductCommentsBinder and bindCatalogs for their nested containers, and hand the row's
 * action area to a callback from the owning screen. bindCatalogs depends on ISpecifService parsing
 * catalogs into a map before that map is read.
 */
package com.mimevio.shop.util;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.PlainGridViewBinder;
import com.momock.binder.container.PlainListViewBinder;
import com.momock.data.DataList;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.ViewHolder;
import com.momock.service.IImageService;
import com.momock.util.Convert;
import com.momock.util.Logger;
import com.momock.widget.PlainGridView;
import com.momock.widget.PlainListView;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.ICallback;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.ISpecifService;
import com.mimevio.shop.ui.activity.PreviewActivity;
import com.mimevio.shop.widgets.IconFontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BinderHelper {

    /**
     * Each service getter looks the service up from the running App on every call and keeps no
     * reference to it.
     */
    public static IImageService getImageService() {
        return App.get().getService(IImageService.class);
    }

    public static IAccountService getAccountService() {
        return App.get().getService(IAccountService.class);
    }

    public static IConfigService getConfigService() {
        return App.get().getService(IConfigService.class);
    }

    public static ISpecifService getSpecifService() {
        return App.get().getService(ISpecifService.class);
    }

    /**
     * The owning screen implements these callbacks to fill a row's action area; check each call
     * site for the order in which the arguments are passed.
     */
    public static interface IOrderBinderCallback extends ICallback {
        public void onSetOrderItemContent(final View view, final Object item, final Object bindValue);
    }

    public static interface IProductBinderCallback extends ICallback {
        public void onSetProductItemOperatorButtons(final View view, final Object item, final Object bindValue);
    }

    public static interface INewsBinderCallback extends ICallback {
        public void onSetNewsItemOperatorButtons(final View view, final Object item, final Object bindValue);
    }

    /**
     * Binds item_buyer_order rows. Ids and property names pair up by index, so the tenth id,
     * tvCatalog, receives Price, and both arrays must stay the same length when edited.
     */
    public static ItemBinder createOrderItemBinder(final IOrderBinderCallback orderCommand) {
        final ItemBinder itemBinder = new ItemBinder(R.layout.item_buyer_order, new int[]
        { R.id.ivProductPic, R.id.tvProductDesc, R.id.tvOrderNumber, R.id.tvOrderTime, R.id.tvCustomerLeaveMsg, R.id.llProductPriceItem, R.id.llContent,
                R.id.tvProductPrice, R.id.tvProductEarnest, R.id.tvCatalog }, new String[]
        { "SmallProductPicUrl", "ProductDes", "OrderId", "AddTime", "LeaveWordPackaged", "Price", "TradingStatus", "Price", "Earnest", "Price" });
        // Dispatches on view id. Branches that return true have fully set their view; the
        // ivProductPic branch only resizes and then falls through to the final return false.
        itemBinder.addSetter(new ViewBinder.Setter() {
            @Override
            public boolean onSet(final View view, final String argName, final Object item, final String argDesc, final Object bindValue, final View parent,
                    final IContainerBinder container) {

                if (view.getId() == R.id.tvProductDesc) {
                    final TextView tvProductDesc = (TextView) view;
                    final OrderItem order = (OrderItem) item;
                    tvProductDesc.setText(order.getDescriptionWithTariffAndShipping());
                    return true;
                } else if (view.getId() == R.id.ivProductPic) {
                    final ImageView ivPic = (ImageView) view;
                    // The thumbnail is a square a quarter of the screen width, e.g. 1080 px gives
                    // 270 by 270; existing layout params are edited in place, and new ones are
                    // made only when the view has none.
                    final int width = DeviceUtil.getScreenWidth(App.get()) >> 2;
                    final ViewGroup.LayoutParams params = ivPic.getLayoutParams();
                    if (params != null) {
                        params.width = width;
                        params.height = width;
                    } else {
                        ivPic.setLayoutParams(new ViewGroup.LayoutParams(width, width));
                    }
                } else if (view.getId() == R.id.tvProudctDesc) {
                    final TextView tvProudctDesc = (TextView) view;
                    final ProductItem product = (ProductItem) item;
                    tvProudctDesc.setText(product.getDescriptionWithTariffAndShipping());
                    return true;
                } else if (view.getId() == R.id.tvCatalog) {
                    final TextView tvCatalog = (TextView) view;
                    final OrderItem orderGeneric = (OrderItem) item;
                    // A count of zero or less shows as 0 件 and a positive count N as N 件; a
                    // non-empty catalog summary S is appended after a bar, so 2 items with summary
                    // S give 2 件 | S.
                    final int productsNum = orderGeneric.getProductsNum();
                    String catalog;
                    if (productsNum > 0) {
                        catalog = productsNum + " 件";
                    } else {
                        catalog = "0 件";
                    }
                    if (StringUtils.isNotEmpty(orderGeneric.getCatalogItems(orderGeneric.getCatalog()))) {
                        catalog += " | " + orderGeneric.getCatalogItems(orderGeneric.getCatalog());
                    }
                    tvCatalog.setText(catalog);
                    return true;
                } else if (view.getId() == R.id.tvCustomerLeaveMsg) {
                    final TextView tvCustomerLeaveMsg = (TextView) view;
                    final OrderItem orderGeneric = (OrderItem) item;
                    final String msg = orderGeneric.getLeaveWordPackaged();
                    // An empty message hides the view with GONE so it takes no space; both
                    // branches set visibility so a view filled earlier for another order does not
                    // keep that state.
                    if (StringUtils.isEmpty(msg)) {
                        tvCustomerLeaveMsg.setVisibility(View.GONE);
                    } else {
                        tvCustomerLeaveMsg.setVisibility(View.VISIBLE);
                        tvCustomerLeaveMsg.setText(msg);
                    }
                    return true;
                } else if (view.getId() == R.id.tvOrderNumber) {
                    final TextView tvOrderNumber = (TextView) view;
                    final OrderItem orderGeneric = (OrderItem) item;
                    tvOrderNumber.setText("订单号: " + orderGeneric.getOrderId());
                    return true;
                } else if (view.getId() == R.id.llProductPriceItem) {
                    final LinearLayout llView = (LinearLayout) view;
                    final OrderItem orderGeneric = (OrderItem) item;
                    final ViewHolder holder = ViewHolder.get(llView, R.id.tvOrderTime);
                    final TextView tvOrderTime = (TextView) holder.getView();
                    String addTime = orderGeneric.getAddTime();
                    // AddTime must match yyyy-MM-dd HH:mm:ss; it is reformatted to yyyy.MM.dd and
                    // followed by 下单, so only the day is shown and the time is dropped.
                    Date currDate = DateUtil.formatString(addTime, "yyyy-MM-dd HH:mm:ss");
                    String dateString = DateUtil.format(currDate, "yyyy.MM.dd");
                    tvOrderTime.setText(dateString + " " + "下单");
                    return true;
                } else if (view.getId() == R.id.llContent) {
                    // The callback gets bindValue (the TradingStatus value) in its item parameter
                    // and the OrderItem in its bindValue parameter, so implementations must read
                    // them in that order.
                    orderCommand.onSetOrderItemContent(view, bindValue, item);
                    return true;
                }
                return false;
            }
        });

        return itemBinder;
    }

    /**
     * Builds a grid binder whose cells show small versions of the given pictures and open
     * PreviewActivity when tapped. The captured picUrls drives both cell sizing and the click
     * extras, and it must be an ArrayList because the click handler casts it to one.
     */
    public static PlainGridViewBinder createProductPicsBinder(Context context, final List<String> picUrls) {
        Logger.check(picUrls != null, "picUrls != null fail");
        final PlainGridViewBinder gvBinder = new PlainGridViewBinder(new IItemBinder() {
            @Override
            public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
                final String url = (String) item;
                final String smallPicUrl = PicUrlHelper.getSmallPicUrl(url);
                if (convertView == null) {
                    convertView = ViewHolder.create(context, R.layout.item_grid_product_pic).getView();
                }

                LinearLayout.LayoutParams params;
                // Cell height follows the column rule in createProductItemBinder: three pictures
                // or more than four use three columns, while one, two or four use two. On a 1080
                // px wide screen that is 360 px minus 7 dp, or 540 px minus 10 dp.
                if (picUrls.size() == 3 || picUrls.size() > 4) {
                    params = new LinearLayout.LayoutParams(0, DeviceUtil.getScreenWidth(context) / 3 - DensityHelper.dip2px(context, 7.0F));
                } else {
                    params = new LinearLayout.LayoutParams(0, DeviceUtil.getScreenWidth(context) / 2 - DensityHelper.dip2px(context, 10.0F));
                }
                convertView.setLayoutParams(params);

                final ViewHolder holder = ViewHolder.get(convertView, R.id.ivProductPicPreview);
                final ImageView ivPic = (ImageView) holder.getView();
                // The default image is set before binding so a reused cell does not keep showing
                // the previous picture.
                ivPic.setImageResource(R.drawable.image_default);
                BinderHelper.getImageService().bind(smallPicUrl, ivPic);

                return convertView;
            }
        });

        // A tap logs an analytics event, then opens the preview with the whole URL list and the
        // tapped index as the current position.
        gvBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
            @Override
            public void process(final Object sender, ItemEventArgs args) {
                MobclickAgent.onEvent(context, "livedetail_product_pic_click");
                Bundle extras = new Bundle();
                extras.putStringArrayList("extra_url_array", (ArrayList<String>) picUrls);
                extras.putInt("extra_url_current", args.getIndex());
                ActivityHelper.startActivity(context, PreviewActivity.class, extras);
            }
        });
        return gvBinder;
    }

    /**
     * Builds a list binder for comment rows; it captures only the context, so one instance can
     * serve any comment list.
     */
    public static PlainListViewBinder createProductCommentsBinder(final Context context) {
        final PlainListViewBinder lvCommentsBinder = new PlainListViewBinder(new IItemBinder() {
            @Override
            public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
                final CommentItem comment = (CommentItem) item;
                if (convertView == null) {
                    convertView = ViewHolder.create(context, R.layout.item_list_comment_of_product).getView();
                }

                if (convertView != null) {
                    final IconFontTextView tvAnonymous = (IconFontTextView) ViewHolder.get(convertView, R.id.tvAnonymous).getView();
                    final TextView tvCommentsContent = (TextView) ViewHolder.get(convertView, R.id.tvCommentsContent).getView();
                    final TextView tvCommentsUserName = (TextView) ViewHolder.get(convertView, R.id.tvCommentUserName).getView();

                    // The anonymity icon is set in both branches so a reused row does not keep
                    // another comment's state.
                    if (comment.isAnonymity()) {
                        tvAnonymous.setVisibility(View.VISIBLE);
                    } else {
                        tvAnonymous.setVisibility(View.GONE);
                    }

                    // The name is wrapped in a dark grey font tag and followed by a space. Names
                    // and content are HTML-encoded before Html.fromHtml parses the text, so any
                    // markup inside them is shown literally.
                    tvCommentsUserName.setText(Html
                            .fromHtml("<font color=\"#333333\">" + TextUtils.htmlEncode(String.valueOf(comment.getUserName())) + "</font>" + " "));
                    // Comments with a non-null ToUserName get 回复 placed directly before the
                    // content; all others show the content alone.
                    tvCommentsContent.setText(Html.fromHtml((comment.getToUserName() == null ? "" : "回复") + ""
                            + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
                }
                return convertView;
            }
        });
        return lvCommentsBinder;
    }

    /**
     * Fills lvCatalogs with one row per specification name. The parse call has to come first so
     * that the map read next reflects these catalogs.
     */
    public static void bindCatalogs(final Context context, final PlainListView lvCatalogs, final List<ISpecifService.SpecificItemOfProduct> catalogs) {
        getSpecifService().parseSpecificsOfProductToMap(catalogs);
        final Map<String, List<String>> specifsOfProductMap = getSpecifService().getSpecificsOfProductMap();

        final PlainListViewBinder lvCatalogsBinder = new PlainListViewBinder(new IItemBinder() {
            @Override
            public View onCreateItemView(View convertView, final Object item, final IContainerBinder container) {
                final String key = (String) item;
                // When a key has no values the row is returned without its texts being set.
                final List<String> values = specifsOfProductMap.get(key);

                if (convertView == null) {
                    convertView = ViewHolder.create(context, R.layout.item_list_specific_of_product).getView();
                }

                if (values != null) {
                    final TextView tvSpecifName = (TextView) ViewHolder.get(convertView, R.id.tvSpecifName).getView();
                    // A row shows 商品 plus the key as its label and the values joined by comma and
                    // space, e.g. key K with values A and B gives 商品K and A, B.
                    tvSpecifName.setText("商品" + key);

                    final TextView tvValues = (TextView) ViewHolder.get(convertView, R.id.tvSpecifValues).getView();
                    tvValues.setText(TextUtils.join(", ", values));
                }
                return convertView;
            }
        });
        // The keys are copied into a new list, so the rows appear in the map's iteration order.
        lvCatalogsBinder.bind(lvCatalogs, new DataList(new ArrayList<Object>(specifsOfProductMap.keySet())), true);

    }

    /**
     * Binds item_list_product_of_live rows. The setter does not handle the three buttons bound to
     * ActivityId, and it passes rlProductInfoContainer to the callback.
     */
    public static ItemBinder createProductItemBinder(final Context context, final IProductBinderCallback productBinderCallback) {
        final ItemBinder binder = new ItemBinder(R.layout.item_list_product_of_live, new int[]
        { R.id.gvProudctPics, R.id.tvProudctDesc, R.id.tvProductPrice, R.id.llCommentButton, R.id.llShareButton, R.id.llFavorateButton,
                R.id.rlProductInfoContainer, R.id.tvProductStockNumTip, R.id.llCatalogsContainer, R.id.lvProductComments, R.id.tvMoreComments }, new String[]
        { "ProductPics", "ProductDesc", "Price", "ActivityId", "ActivityId", "ActivityId", "ActivityId", "StockNum", "Catalogs", "Comments", "CommentCount" });
        binder.addSetter(new ViewBinder.Setter() {
            @Override
            public boolean onSet(final View view, final String argName, final Object item, final String argDesc, final Object bindValue, final View parent,
                    final IContainerBinder container) {
                PlainGridViewBinder gvBinder;
                PlainListViewBinder lvCommentsBinder;
                if (view.getId() == R.id.gvProudctPics) {
                    PlainGridView gvProductPics = (PlainGridView) view;
                    ProductItem product = (ProductItem) item;
                    final List<String> picUrls = product.getProductPics();

                    // If a binder is already stored in the grid's tag it is reused; otherwise a
                    // new one is built for this product's pictures. Either way the grid is rebound
                    // to the current list.
                    if (gvProductPics.getTag() != null) {
                        gvBinder = (PlainGridViewBinder) gvProductPics.getTag();
                    } else {
                        gvBinder = createProductPicsBinder(context, picUrls);
                    }
                    gvBinder.bind(gvProductPics, new DataList(picUrls));

                    // The column count must match the cell heights in createProductPicsBinder:
                    // five pictures give three columns, and four give a 2 by 2 grid.
                    if (picUrls.size() == 3 || picUrls.size() > 4) {
                        gvProductPics.setNumColumns(3);
                    } else {
                        gvProductPics.setNumColumns(2);
                    }
                    return true;
                } else if (view.getId() == R.id.tvProudctDesc) {
                    TextView tvProudctDesc = (TextView) view;
                    ProductItem product = (ProductItem) item;
                    tvProudctDesc.setText(product.getDescriptionWithTariffAndShipping());
                    return true;
                } else if (view.getId() == R.id.tvProductStockNumTip) {
                    TextView tvProductStockNumTip = (TextView) view;
                    ProductItem product = (ProductItem) item;
                    // The low-stock tip appears only for 1 to 3 items, e.g. 2 shows 仅剩2件. Zero,
                    // negative values and 4 or more hide it.
                    if (product.getStockNum() > 3 || product.getStockNum() <= 0) {
                        tvProductStockNumTip.setVisibility(View.GONE);
                    } else {
                        tvProductStockNumTip.setVisibility(View.VISIBLE);
                        tvProductStockNumTip.setText("仅剩" + product.getStockNum() + "件");
                    }
                    return true;
                } else if (view.getId() == R.id.rlProductInfoContainer) {
                    // As with orders, the callback gets bindValue (ActivityId) as its item
                    // argument and the ProductItem as its bindValue argument.
                    productBinderCallback.onSetProductItemOperatorButtons(view, bindValue, item);
                    return true;
                } else if (view.getId() == R.id.llCatalogsContainer) {
                    ProductItem product = (ProductItem) item;
                    // The specification list is a child of this container, and a null or empty
                    // catalog list hides the whole container.
                    PlainListView lvCatalogs = (PlainListView) ViewHolder.get(view, R.id.plvProductSpecifs).getView();
                    final List<ISpecifService.SpecificItemOfProduct> catalogs = product.getCatalogs();
                    if (catalogs == null || catalogs.isEmpty()) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        bindCatalogs(context, lvCatalogs, catalogs);
                    }
                    return true;
                } else if (view.getId() == R.id.lvProductComments) {
                    ProductItem product = (ProductItem) item;
                    final PlainListView lvComments = (PlainListView) view;

                    // Reuses a comment binder from the list's tag when there is one; otherwise it
                    // creates a fresh one.
                    if (lvComments.getTag() != null) {
                        lvCommentsBinder = (PlainListViewBinder) lvComments.getTag();
                    } else {
                        lvCommentsBinder = createProductCommentsBinder(context);
                    }
                    // getComments must not return null, because isEmpty is called on it; an empty
                    // list hides the comment view.
                    if (product.getComments().isEmpty()) {
                        lvComments.setVisibility(View.GONE);
                    } else {
                        lvComments.setVisibility(View.VISIBLE);
                        lvCommentsBinder.bind(lvComments, new DataList(product.getComments()), true);
                    }
                    return true;
                } else if (view.getId() == R.id.tvMoreComments) {
                    TextView tvMoreComments = (TextView) view;
                    // bindValue is CommentCount. The link appears only above 3, e.g. 5 shows
                    // 查看更多5条评论 >, while 3 or fewer hide it.
                    int commentCount = Convert.toInteger(bindValue);
                    if (commentCount > 3) {
                        tvMoreComments.setVisibility(View.VISIBLE);
                        tvMoreComments.setText("查看更多" + commentCount + "条评论 >");
                    } else {
                        tvMoreComments.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });

        return binder;
    }

    /**
     * Binds seller news rows; the setter has no branch for tvNewsContent.
     */
    public static ItemBinder createNewsItemBinder(final Context context, final INewsBinderCallback newsBinderCallback) {
        final ItemBinder newsBinder = new ItemBinder(R.layout.item_list_news_of_live, new int[]
        { R.id.tvNewsContent, R.id.ivNewsPic, R.id.llOperatorBarContainer, R.id.lvProductComments, R.id.tvMoreComments }, new String[]
        { "SellerNews", "SellerNewsPic", "SellerNewsId", "Comments", "CommentCount" });
        newsBinder.addSetter(new ViewBinder.Setter() {
            @Override
            public boolean onSet(final View view, final String argName, final Object item, final String argDesc, final Object bindValue, final View parent,
                    final IContainerBinder container) {
                PlainListViewBinder lvCommentsBinder;
                if (view.getId() == R.id.ivNewsPic) {
                    ImageView ivNewsPic = (ImageView) view;
                    // Unlike the order thumbnail, this branch requires existing layout params. It
                    // makes the image a square half the screen width, e.g. 540 px on a 1080 px
                    // screen.
                    ViewGroup.LayoutParams params = ivNewsPic.getLayoutParams();
                    params.height = params.width = DeviceUtil.getScreenWidth(context) >> 1;

                    final String imageUrl = (String) bindValue;
                    String smallUrl = PicUrlHelper.getSmallPicUrl(imageUrl);
                    ivNewsPic.setImageResource(R.drawable.image_default);
                    BinderHelper.getImageService().bind(smallUrl, ivNewsPic);
                    // A tap opens the preview with a one-element list holding the original
                    // bindValue URL rather than the small display URL.
                    ivNewsPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(context, "livedetail_product_pic_click");
                            Bundle extras = new Bundle();
                            List<String> picUrls = new ArrayList<String>();
                            picUrls.add(imageUrl);
                            extras.putStringArrayList("extra_url_array", (ArrayList<String>) picUrls);
                            extras.putInt("extra_url_current", 0); // only
                                                                   // one
                                                                   // pic
                            ActivityHelper.startActivity(context, PreviewActivity.class, extras);
                        }
                    });
                    return true;
                } else if (view.getId() == R.id.llOperatorBarContainer) {
                    newsBinderCallback.onSetNewsItemOperatorButtons(view, bindValue, item);
                    return true;
                } else if (view.getId() == R.id.lvProductComments) {
                    // The news item is cast to ProductItem here, so news rows must be ProductItem
                    // instances with a non-null comment list.
                    ProductItem product = (ProductItem) item;
                    final PlainListView lvComments = (PlainListView) view;

                    if (lvComments.getTag() != null) {
                        lvCommentsBinder = (PlainListViewBinder) lvComments.getTag();
                    } else {
                        lvCommentsBinder = createProductCommentsBinder(context);
                    }
                    if (product.getComments().isEmpty()) {
                        lvComments.setVisibility(View.GONE);
                    } else {
                        lvComments.setVisibility(View.VISIBLE);
                        lvCommentsBinder.bind(lvComments, new DataList(product.getComments()), true);
                    }
                    return true;
                } else if (view.getId() == R.id.tvMoreComments) {
                    TextView tvMoreComments = (TextView) view;
                    // Same rule as product rows: the more-comments link shows only when
                    // CommentCount is above 3.
                    int commentCount = Convert.toInteger(bindValue);
                    if (commentCount > 3) {
                        tvMoreComments.setVisibility(View.VISIBLE);
                        tvMoreComments.setText("查看更多" + commentCount + "条评论 >");
                    } else {
                        tvMoreComments.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });

        return newsBinder;
    }
}
