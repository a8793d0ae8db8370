/*
 * Shows the replies other users left on the current user's comments, as one tab inside the comment
 * container outlet. onCreate registers that tab and three message handlers. onAttach looks up the
 * pull-to-refresh list and the full-screen loading view, then refreshShow hides the list, shows
 * the loading view and asks the data service for the first page. The data service answers later
 * through the comment_to_me messages, whose handlers stop the refresh indicator and then rebind
 * the list, show a retry dialog or show a toast. The list and row binders are each built once and
 * reused; tapping a row opens a menu that leads to the item's detail page or to a reply screen.
 */
package com.mimevio.shop.cases.comment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.cache.ImageCache;
import com.mimevio.shop.outlet.CommentTabPlug;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.NewsDetailActivity;
import com.mimevio.shop.ui.activity.PreviewActivity;
import com.mimevio.shop.ui.activity.ProductDetailActivity;
import com.mimevio.shop.ui.activity.SendCommentActivity;
import com.mimevio.shop.ui.activity.WapAppActivity;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.PullToRefreshHelper;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.IconFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class CommentToMeCase extends Case<Fragment> {

    /**
     * Assigned in onAttach. The message handlers use it, which is why each handler checks
     * isAttached before touching it.
     */
    PullToRefreshListView pullToRefreshView;

    /**
     * Built by getCommentListBinder on first use and kept afterwards, so its item-click handler is
     * registered only once.
     */
    ListViewBinder commentListBinder;

    /**
     * Built by getCommentItemBinder on first use; the list binder wraps this same instance.
     */
    ItemBinder commentItemBinder;

    /**
     * Full-screen loading root found inside llCommentContainer. It is shown while the first page
     * loads and hidden when the loaded message arrives.
     */
    View globalLoading;

    @Inject
    Resources resources;

    @Inject
    IConfigService configService;

    @Inject
    IDataService dataService;

    @Inject
    IMessageService messageService;

    /**
     * The tab this case adds to the comment container, which run() makes active. Its fragment
     * holder inflates case_comment_to_me and is bound to this case.
     */
    CommentTabPlug self = new CommentTabPlug(R.drawable.order_tab_normal, R.drawable.favorate_tab_sel,
            R.string.case_comment_to_me, FragmentHolder.create(R.layout.case_comment_to_me, this), 0);

    public CommentToMeCase(ICase<?> parent) {
        super(parent);
    }

    /**
     * Subscribes the handlers once, in onCreate rather than onAttach, so they outlive any single
     * fragment. For that reason every handler first checks that a fragment is still attached.
     */
    @Override
    public void onCreate() {
        getOutlet("outlet://comment-container").addPlug(self);

        // Success message. The list is revealed and the indicator stopped in every case. It is
        // rebound only when the message carries no payload and the data service has a list to hand
        // over.
        messageService.addHandler("msg://comment_to_me_loaded", new IMessageHandler() {
          @Override
          public void process(Object sender, Message msg) {
              // A message can arrive after the fragment is gone. Without this check the handler
              // would work on views and an activity that are no longer shown.
              if (!isAttached()) {
                  return;
              }
              pullToRefreshView.setVisibility(View.VISIBLE);
              globalLoading.setVisibility(View.GONE);
              //加下拉刷新上次更新时间label
              pullToRefreshView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
              // Ends the refresh indicator whether the request came from a pull down, a pull up or
              // the initial load in refreshShow.
              pullToRefreshView.onRefreshComplete();
              ListView refreshListView = (ListView) pullToRefreshView.getRefreshableView();
              if ((msg.getData() == null) && (dataService.loadReplyCommentsListData() != null)) {
                  getCommentListBinder().bind(refreshListView, dataService.loadReplyCommentsListData());
              }
          }
      });

        // Failure of a first-page request. The dialog shows the payload text when present and
        // general_error_tip otherwise. Retry calls getReplyCommentsList again, which reports back
        // through these same handlers. Unlike the success handler, this one leaves the list and
        // loading views as they are.
        messageService.addHandler("msg://comment_to_me_fail", new IMessageHandler() {
          @Override
          public void process(Object sender, Message msg) {
              if (!isAttached()) {
                  return;
              }
              pullToRefreshView.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
              pullToRefreshView.onRefreshComplete();
              String message = TextHolder.get(R.string.general_error_tip).getText();
              if (msg.getData() != null) {
                  // The payload is cast to String, so senders must send either a String or null.
                  message = (String) msg.getData();
              }
              DialogHolder.create(null, TextHolder.get(message), TextHolder.get(R.string.alert_dialog_cancel), null,
                      TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {
                          @Override
                          public void process(Object sender, EventArgs args) {
                              dataService.getReplyCommentsList();
                          }
                      }).show(getAttachedObject().getActivity());
          }
      });

        // Result of a load-more that found nothing new or failed. A null payload means everything
        // is already loaded. A String payload is an error text, and an empty one is swapped for a
        // fixed retry prompt before the toast.
        messageService.addHandler("msg://comment_to_me_loadedall_or_fail", new IMessageHandler() {
          @Override
          public void process(Object sender, Message msg) {
              if (!isAttached()) {
                  return;
              }
              pullToRefreshView.onRefreshComplete();

              if (msg.getData() != null) {
                  String info = (String) msg.getData();
                  FragmentActivity activity = getAttachedObject().getActivity();
                  // An empty error text would produce a blank toast, so a fixed message is used
                  // instead.
                  if (info.length() == 0) {
                      info = "刷新列表失败,请重试";
                  }
                  GlobalUtil.shortToast(activity, info);
              } else {
                  GlobalUtil.shortToast(getAttachedObject().getActivity(), "已加载全部");
              }
          }
      });
    }

    @Override
    public void onAttach(Fragment target) {
        WeakReference<Fragment> refTarget = new WeakReference<Fragment>(target);

        // Views are looked up again on every attach, replacing any held from an earlier fragment.
        pullToRefreshView = (PullToRefreshListView) ViewHolder.get(refTarget.get(), R.id.lvPullToRefresh).getView();
        // A transparent selector stops the list from drawing its default highlight when a row is
        // pressed.
        pullToRefreshView.getRefreshableView().setSelector(android.R.color.transparent);
        // The loading root sits under llCommentContainer, so it is found in two lookups.
        View loadingParentView =
                ViewHolder.get(ViewHolder.get(getAttachedObject(), R.id.llCommentContainer).getView(),
                        R.id.fullscreen_loading_root).getView();
        globalLoading = loadingParentView;

        // Must run after both views are assigned, because refreshShow changes their visibility.
        refreshShow();
    }

    /**
     * Connects the pull gestures to the data service and starts the first load. Pulling down
     * reloads through getReplyCommentsList. Pulling up asks refreshReplyCommentsList for more. The
     * results come back as the messages handled in onCreate.
     */
    private void refreshShow() {
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
          @Override
          public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
              dataService.getReplyCommentsList();// 下拉刷新
          }

          @Override
          public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
              dataService.refreshReplyCommentsList(); // 上拉加载更多
          }
      });

        IntentFilter dynamic_filter = new IntentFilter("mimevio.action.COMMENT_SEND_SUCCESS");
        dynamic_filter.addAction("mimevio.action.COMMENT_SEND_SUCCESS");
        // Until the loaded message arrives, only the loading view is visible. This is why the
        // success handler sets both views' visibility.
        pullToRefreshView.setVisibility(View.GONE);
        globalLoading.setVisibility(View.VISIBLE);
        dataService.getReplyCommentsList();
    }

    /**
     * Selecting this case makes its tab the active one in the container outlet.
     */
    @Override
    public void run(Object... args) {
        getOutlet("outlet://comment-container").setActivePlug(self);
    }

    /**
     * Builds the binder for one row once. rlContent is mapped to the reply content key, but the
     * custom setter takes over for rlContent and fills the whole row itself, returning true. For
     * any other view it returns false.
     */
    public ItemBinder getCommentItemBinder() {
        if (commentItemBinder == null) {
            commentItemBinder = new ItemBinder(R.layout.item_comment_to_me, new int[] {R.id.rlContent},
                    new String[] {com.mimevio.shop.model.Message.ReplyInfo.Content});

            commentItemBinder.addSetter(new ViewBinder.Setter() {
              @Override
              public boolean onSet(View view, String viewProp, Object data, String bindingSource,
                      Object bindingParam, View dataRoot, IContainerBinder containerBinder) {
                  if (view.getId() == R.id.rlContent) {
                      // 操作对方头像
                      final com.mimevio.shop.model.Message message = (com.mimevio.shop.model.Message) data;
                      RelativeLayout rlContent = (RelativeLayout) ViewHolder.get(view, R.id.rlContent).getView();
                      final CircleImageView civHeaderImage =
                              (CircleImageView) ViewHolder.get(rlContent, R.id.header_image).getView();

                      // ImageCache returns a drawable at once when it has one. Otherwise the
                      // listener sets the avatar only if the later load succeeds and the row
                      // still shows that URL.
                      civHeaderImage.setTag(message.mReplyInfo.mUserHeaderUrl);
                      Drawable cacheIcon = ImageCache.get(getAttachedObject().getActivity(),
                              message.mReplyInfo.mUserHeaderUrl, new ImageCache.OnIconLoadCompleteListener() {

                                  @Override
                                  public void onLoadComplete(String url, boolean success, Drawable drawable) {
                                      if (success && StringUtil.equals(url, (String) civHeaderImage.getTag())) {
                                          civHeaderImage.setImageDrawable(drawable);
                                      }
                                  }
                              });
                      if (cacheIcon != null) {
                          civHeaderImage.setImageDrawable(cacheIcon);
                      }

                      TextView tvName = (TextView) ViewHolder.get(rlContent, R.id.name_txt).getView();
                      tvName.setText(message.mReplyInfo.mUserName);
                      TextView tvContent = (TextView) ViewHolder.get(rlContent, R.id.content_txt).getView();
                      tvContent.setText(message.mReplyInfo.mContent);
                      TextView tvDate = (TextView) ViewHolder.get(rlContent, R.id.date_txt).getView();

                      // A friendly difference between the reply time and now. It is computed at
                      // bind time, so it only changes when rows are rebound.
                      tvDate.setText(GlobalUtil.getFriendlyTimeDiff(message.mReplyInfo.mTime,
                              System.currentTimeMillis()));

                      // 被回复人的相关
                      RelativeLayout rlreply = (RelativeLayout) ViewHolder.get(rlContent, R.id.rlreply).getView();
                      final TextView tvReplyNameTextView =
                              (TextView) ViewHolder.get(rlreply, R.id.reply_name).getView();
                      final TextView tvReplyContentTextView =
                              (TextView) ViewHolder.get(rlreply, R.id.reply_content_txt).getView();
                      final FrameLayout flProductImageRoot =
                              (FrameLayout) ViewHolder.get(rlreply, R.id.product_image_root).getView();
                      final ImageView ivProductImageView =
                              (ImageView) ViewHolder.get(flProductImageRoot, R.id.product_image).getView();
                      final IconFontTextView iftvProductShowTextView =
                              (IconFontTextView) ViewHolder.get(flProductImageRoot, R.id.product_show).getView();

                      // Tapping the thumbnail opens the image preview at index 0. Seller news
                      // opens its single picture; anything else opens the product picture list.
                      // Nothing opens without product info or when the chosen source is null or
                      // empty. The listener is replaced on every bind, so a reused row always acts
                      // on its current message.
                      flProductImageRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (message.mProductInfo == null) {
                                return;
                            }
                            if (message.mProductInfo.isSellerNews()) {
                                // 预览卖家动态图片
                                if (message.mProductInfo.getSellerNewsPic() != null) {
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> picsArrayList = new ArrayList<String>();
                                    picsArrayList.add(message.mProductInfo.getSellerNewsPic());
                                    bundle.putStringArrayList("extra_url_array", picsArrayList);
                                    bundle.putInt("extra_url_current", 0);

                                    ActivityHelper.startActivity(v.getContext(), PreviewActivity.class, bundle);
                                }

                            } else {// 预览商品图片
                                if (message.mProductInfo.getProductPics() != null
                                        && !message.mProductInfo.getProductPics().isEmpty()) {

                                    Bundle bundle = new Bundle();
                                    // The cast expects getProductPics to return an ArrayList; any
                                    // other List type would throw ClassCastException here.
                                    bundle.putStringArrayList("extra_url_array",
                                            (ArrayList<String>) message.mProductInfo.getProductPics());
                                    bundle.putInt("extra_url_current", 0);

                                    ActivityHelper.startActivity(v.getContext(), PreviewActivity.class, bundle);
                                }
                            }
                        }
                    });

                      // Both reply-to texts are cleared when there is no reply-to info or no
                      // content, so a reused row never keeps the previous item's text.
                      if ((null != message.mReplyToInfo)) {
                          if (StringUtils.isNotEmpty(message.mReplyToInfo.mContent)) {
                              // 回复你的评论: content
                              tvReplyContentTextView.setText(message.mReplyToInfo.mContent);
                          } else {
                              tvReplyContentTextView.setText("");
                          }
                          tvReplyNameTextView.setText(message.mReplyToInfo.mUserName);
                      } else {
                          tvReplyContentTextView.setText("");
                          tvReplyNameTextView.setText("");
                      }
                      // 设置商品图片
                      ivProductImageView.setTag(null);
                      ivProductImageView.setImageDrawable(null);
                      if ((null != message.mProductInfo)) {
                          if (message.mProductInfo.isOrderShow()) {// 回复的是晒单的评论
                              if (StringUtils.isNotEmpty(message.mProductInfo.getOrderShowPic())) {
                                  String smallPicUrl =
                                          PicUrlHelper.getSmallPicUrl(message.mProductInfo.getOrderShowPic());
                                  setProductImageView(ivProductImageView, smallPicUrl);
                              }

                              iftvProductShowTextView.setVisibility(View.VISIBLE);

                          } else {// 回复的是非晒单的评论
                              iftvProductShowTextView.setVisibility(View.GONE);
                              if (!message.mProductInfo.isSellerNews()) {// 不是卖家动态
                                  if (message.mProductInfo.getProductPics() != null
                                          && !message.mProductInfo.getProductPics().isEmpty()) {
                                      String smallPicUrl = PicUrlHelper.getSmallPicUrl((String) message.mProductInfo
                                              .getProductPics().get(0));
                                      setProductImageView(ivProductImageView, smallPicUrl);
                                  }
                              } else {
                                  if (message.mProductInfo.getSellerNewsPic() != null) {// 卖家动态图片地址
                                      String smallPicUrl =
                                              PicUrlHelper.getSmallPicUrl(message.mProductInfo.getSellerNewsPic());
                                      setProductImageView(ivProductImageView, smallPicUrl);
                                  }
                              }

                          }

                      }

                  } else {
                      return false;
                  }

                  return true;
              }
          });

        }
        return commentItemBinder;
    }

    /**
     * Tags the view with the URL before loading. A callback only sets its drawable when its url
     * still equals the tag, so a late load for an earlier URL in a reused row is dropped. A cached
     * drawable is set at once.
     */
    private void setProductImageView(final ImageView ivProductImageView, final String smallPicUrl) {
        ivProductImageView.setTag(smallPicUrl);
        Drawable cacheIcon = ImageCache.get(getAttachedObject().getActivity(), smallPicUrl, new ImageCache.OnIconLoadCompleteListener() {
          @Override
          public void onLoadComplete(String url, boolean success, Drawable drawable) {
            if(StringUtil.equals(url, (String)ivProductImageView.getTag())) {
                ivProductImageView.setImageDrawable(drawable);
            }
          }
        });
        if(cacheIcon != null) {
            ivProductImageView.setImageDrawable(cacheIcon);
        }
    }

    /**
     * Builds the list binder once, wrapping the row binder and adding the row tap handler. The
     * handler shows a three-item menu whose first label depends on the item kind, in the order
     * order show, then seller news, then product. The second label is reply and the third is
     * cancel, which matches no branch in the click listener.
     */
    public ListViewBinder getCommentListBinder() {
        if (commentListBinder == null) {
            commentListBinder = new ListViewBinder(getCommentItemBinder());
            commentListBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
              @Override
              public void process(Object sender, ItemEventArgs args) {
                  final com.mimevio.shop.model.Message messageItem =
                          (com.mimevio.shop.model.Message) args.getItem();
                  String[] items;
                  if (messageItem.mProductInfo == null) {
                      return;
                  }
                  if (messageItem.mProductInfo.isOrderShow()) {// 查看晒单
                      items = new String[] {"查看晒单", "回复评论", "取消"};
                  } else if (messageItem.mProductInfo.isSellerNews()) {// 查看动态
                      items = new String[] {"查看动态", "回复评论", "取消"};
                  } else {
                      items = new String[] {"查看商品", "回复评论", "取消"};
                  }

                  HoloDialogFragment.createBuilder(getAttachedObject().getActivity())
                          .setItems(items, new HoloDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String label, int index, Object data) {
                        // Index 0 repeats the same kind tests, in the same order, as the label
                        // choice, so the action always matches the label that was shown.
                        if (index == 0) {
                            if (messageItem.mProductInfo.isOrderShow()) {
                                Intent intent = new Intent(getAttachedObject().getActivity(),
                                        WapAppActivity.class);
                                // The order show page URL is the configured share-order base URL
                                // with the order show id appended directly, with no separator.
                                intent.putExtra("data://curr_web_app_url", configService.getShareOrderWebInfoUrl()
                                        + messageItem.mProductInfo.getOrderShowId());
                                intent.putExtra("data://curr_web_app_title", "晒单详情");
                                // 顺藤摸瓜,为评论发送功能做好准备.
                                intent.putExtra("data://curr_webapp_comment_content",
                                        messageItem.mProductInfo.getOrderShowContent());
                                intent.putExtra("data://curr_webapp_comment_author",
                                        messageItem.mProductInfo.getOrderShowUserName());
                                // The comment extras let the web page screen send a comment on
                                // this order show; type 1 goes with the order show id and its
                                // content and author.
                                intent.putExtra("data://curr_webapp_comment_type", 1);
                                intent.putExtra("data://curr_webapp_comment_id",
                                        messageItem.mProductInfo.getOrderShowId());

                                intent.putExtra("data://curr_web_app_share_pic",
                                        messageItem.mProductInfo.getOrderShowPic());
                                getAttachedObject().getActivity().startActivity(intent);
                            } else if (messageItem.mProductInfo.isSellerNews()) {
                                Intent intent =
                                        new Intent(getAttachedObject().getActivity(), NewsDetailActivity.class);
                                // News detail receives the seller news id under the same
                                // curr_product_id key used for products.
                                intent.putExtra("data://curr_product_id",
                                        messageItem.mProductInfo.getSellerNewsId());
                                getAttachedObject().getActivity().startActivity(intent);
                            } else {

                                Bundle bundle = new Bundle();
                                // The seller id comes from the replier's user id, turned into a
                                // String by concatenation with an empty string.
                                bundle.putString("data://curr_seller_id", "" + messageItem.mReplyInfo.mUserId);
                                bundle.putString("data://curr_product_id",
                                        messageItem.mProductInfo.getProductId());

                                ActivityHelper.startActivity(getAttachedObject().getActivity(),
                                        ProductDetailActivity.class, bundle);
                            }

                        }
                        // Index 1 opens the reply screen with comment type 4 and the row's comment
                        // id, content, author and product info, so the reply targets the comment
                        // shown in this row.
                        if (index == 1) {
                            Intent intent = new Intent(getAttachedObject().getActivity(),
                                    SendCommentActivity.class);
                            intent.putExtra("COMMENT_TYPE_KEY", 4);
                            intent.putExtra("commentid", messageItem.mReplyInfo.mCommentId);
                            intent.putExtra("content", messageItem.mReplyInfo.mContent);
                            intent.putExtra("product", messageItem.mProductInfo);
                            intent.putExtra("comment_user", messageItem.mReplyInfo.mUserName);
                            getAttachedObject().getActivity().startActivity(intent);
                        }
                    }
                }).setData(messageItem).show();
              }
          });
        }
        return commentListBinder;
    }
}
