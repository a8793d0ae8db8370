/*
 * Shows the user's own share posts in a pull-to-refresh list. Pages come from the data service
 * through a message handler, which either binds a new list, appends to the current one, or shows a
 * full-height empty placeholder. A banner shows the new-like count from qtyService and is
 * refreshed both by its change listener and in onResume; tapping it opens
 * MyShareOrderDynamicActivity. Tapping a post opens WapAppActivity with the detail URL and comment
 * context passed as extras. The item binder and the empty binder are each built on first use and
 * cached.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.data.DataList;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IJsonService;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.models.ShareOrder;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;

import java.util.List;

import javax.inject.Inject;

public class MyShareOrderListActivity extends BaseActivity {

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    public int getContentViewId() {
        return R.layout.activity_my_share_orderl_layout;
    }

    ImageButton img_backBtn;
    TextView tv_title;

    @Inject
    IDataService dataService;

    PullToRefreshListView ptrfListView;
    ListView listView;

    @Inject
    IJsonService jsonService;

    @Inject
    IConfigService configService;

    @Inject
    IMessageService messageService;

    //显示总共的晒单列表
    DataList<ShareOrder> shareAllOrder = new DataList<>();

    /**
     * Page to request next. It is advanced only when a non-empty page arrives and is reset to 1 on
     * pull-down. The handler also reads it to decide whether to clear the old items.
     */
    int indexPage = 1;

    @Inject
    IQtyService qtyService;

    @Inject
    IAccountService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_orderl_layout);
        initView();
        initData();
    }

    public void initView() {

        // Injection must come before the listeners below and initData use any injected service.
        App.get().inject(this);

        ptrfListView = (PullToRefreshListView) ViewHolder.get(this, R.id.lvPullToRefresh).getView();
        listView = ptrfListView.getRefreshableView();

        //PullToRefreshList集成加载机制
        ptrfListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Only the page is reset here. The old items are cleared later in the handler,
                // when a non-null result for page 1 arrives.
                indexPage = 1;
                getShareOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getShareOrderList();
            }
        });

        //列表项点击不做处理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        img_backBtn = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        img_backBtn.setVisibility(View.VISIBLE);
        img_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
        tv_title.setText("我的晒单");

        // This banner starts hidden or shown according to setLikeCountView, which runs in onResume
        // and on every qtyService change.
        rela_likeCountHint = (RelativeLayout) ViewHolder.get(this, R.id.rela_likeCountHint).getView();
        tv_likeCountHint = (TextView) ViewHolder.get(this, R.id.tv_likeCountHint).getView();

        rela_likeCountHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(MyShareOrderListActivity.this, MyShareOrderDynamicActivity.class);
                startActivity(in);
            }
        });
    }

    RelativeLayout rela_likeCountHint;

    TextView tv_likeCountHint;

    public void initData() {
        //读取我的晒单列表
        messageService.removeAllHandlers("msg://my_share_order_list_loaeded");
        // Only this handler is left registered for the message, so each result is applied once to
        // this activity's list.
        messageService.addHandler("msg://my_share_order_list_loaeded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {

                // A null sender is treated as a failed or empty load. If the list has no items, a
                // single null item is added so the empty binder has exactly one row to draw the
                // placeholder. The list view is rebound to the empty binder only in that case, so
                // items already listed stay as they are.
                if (sender == null) {
                    if (shareAllOrder.getItemCount() == 0) {
                        shareAllOrder.addItem(null);
                        getShowEmptyBinder().bind(listView, shareAllOrder);
                    }
                    ptrfListView.onRefreshComplete();
                } else {
                    //请求第一页时清空
                    if (indexPage == 1)
                        shareAllOrder.removeAllItems();
                    // On page 1 the old items were just removed, so the count check below sees
                    // zero. A new DataList is then built from this page and bound with the item
                    // binder, which also replaces an empty binder used earlier. On later pages the
                    // items are appended in one batch to the list that is already bound.
                    List<ShareOrder> ShareOrderlist = (List<ShareOrder>) sender;
                    //服务器读取晒单列表成功
                    if (shareAllOrder.getItemCount() == 0) {
                        shareAllOrder = new DataList<ShareOrder>(ShareOrderlist);
                        getBuyerOrderBinder().bind(listView, shareAllOrder);
                    } else {
                        //分页时候逐项添加
                        shareAllOrder.beginBatchChange();
                        for (ShareOrder shareOrder : ShareOrderlist) {
                            shareAllOrder.addItem(shareOrder);
                        }
                        shareAllOrder.endBatchChange();
                    }

                    // An empty page leaves indexPage unchanged, so the next pull-up asks for the
                    // same page again.
                    if (ShareOrderlist.size() > 0) {
                        //读取服务器成功
                        indexPage++;
                    } else {
                        //没有更多数据
                        GlobalUtil.shortToast(MyShareOrderListActivity.this, "已经没有数据了");
                    }

                    // The indicator is stopped on both the success path and the null path, so
                    // every result ends the pull animation.
                    ptrfListView.onRefreshComplete();
                }
            }
        });

        //点赞显示
        qtyService.setOnLikeShareOrderCountTotalQtyChangedListener(new IQtyService.OnQtyChangedListener() {
            @Override
            public void onChanged() {
                setLikeCountView();
            }
        });


        // First request for page 1. The result is handled by the handler registered above.
        getShareOrderList();

    }


    private void setLikeCountView() {
        // For example, a count of 3 makes the banner visible with "您有3个新赞  >". A count of 0 or
        // less hides it with GONE, so it takes no space.
        if (qtyService.getLikeShareOrderCount() > 0) {
            rela_likeCountHint.setVisibility(View.VISIBLE);
            tv_likeCountHint.setText("您有" + qtyService.getLikeShareOrderCount() + "个新赞  >");
        } else {
            rela_likeCountHint.setVisibility(View.GONE);
        }

    }

    /**
     * 我的晒单列表
     */
    public void getShareOrderList() {
        // Returns at once. The page arrives later through the handler in initData.
        dataService.getMyShareOrderList(indexPage);
    }


    ////////////     定义显示绑定的对象  //////////////////

    ListViewBinder buyerOrderBinder;

    public ListViewBinder getBuyerOrderBinder() {
        if (buyerOrderBinder == null) {

            // The two arrays are parallel, so each view id is bound to the property key at the
            // same index. The two container ids, linear_time and linearOrderDynamic, are paired
            // with keys as well, so the setter below is also called for them and fills their child
            // text views.
            ItemBinder itemBinder = new ItemBinder(
                    R.layout.item_my_share_order,
                    new int[]{R.id.tv_time, R.id.img_order, R.id.tv_orderContent, R.id.tv_liken, R.id.tv_infocomment, R.id.linear_time, R.id.linearOrderDynamic},
                    new String[]{"AddTime", "ProductPic", "Description", "TopNum", "CommentNum", "CommentNum", "CommentNum"});

            itemBinder.addSetter(new ViewBinder.Setter() {
                @Override
                public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent, IContainerBinder container) {
                    ShareOrder shareOrder = (ShareOrder) obj;
                    // The time row shows AddTime through DateUtil.format, not the raw value.
                    if (view.getId() == R.id.linear_time) {
                        TextView tv_time = (TextView) ViewHolder.get(view, R.id.tv_time).getView();
                        tv_time.setText(DateUtil.format(shareOrder.getAddTime()));
                    }
                    if (view.getId() == R.id.linearOrderDynamic) {
                        TextView tvLike = (TextView) ViewHolder.get(view, R.id.tv_liken).getView();
                        TextView tv_infocomment = (TextView) ViewHolder.get(view, R.id.tv_infocomment).getView();
                        // Like and comment counts are capped for display. For example, TopNum
                        // "12000" shows "9999+" and "42" shows "42". Integer.parseInt throws on a
                        // null or non-numeric value.
                        if (Integer.parseInt(shareOrder.getTopNum()) > 9999) {
                            tvLike.setText("9999+");
                        } else {
                            tvLike.setText(shareOrder.getTopNum());
                        }
                        if (Integer.parseInt(shareOrder.getCommentNum()) > 9999) {
                            tv_infocomment.setText("9999+");
                        } else {
                            tv_infocomment.setText(shareOrder.getCommentNum());
                        }
                    }
                    return false;
                }
            });

            buyerOrderBinder = new ListViewBinder(itemBinder);
            // The item binder is built once, so this click handler is registered only once.
            buyerOrderBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
                @Override
                public void process(Object sender, ItemEventArgs args) {
                    ShareOrder shareOrder = (ShareOrder) args.getItem();
                    //打开晒单详情
                    Intent intent = new Intent(MyShareOrderListActivity.this, WapAppActivity.class);
                    // The detail URL is the configured base URL with OrderShowId appended. The
                    // same id is also passed as the comment id, with the comment type set to 1.
                    intent.putExtra("data://curr_web_app_url", configService.getShareOrderWebInfoUrl() + shareOrder.getOrderShowId());
                    intent.putExtra("data://curr_web_app_title", "晒单详情");
                    intent.putExtra("data://curr_webapp_comment_content", shareOrder.getDescription());
                    intent.putExtra("data://curr_webapp_comment_author", accountService.getName());
                    intent.putExtra("data://curr_webapp_comment_type", 1);
                    intent.putExtra("data://curr_webapp_comment_id", shareOrder.getOrderShowId());
                    intent.putExtra("data://curr_web_app_share_pic", shareOrder.getProductPic());
                    MyShareOrderListActivity.this.startActivity(intent);
                }
            });
        }
        return buyerOrderBinder;
    }

    ListViewBinder emptyBinder;

    public ListViewBinder getShowEmptyBinder() {
        if (emptyBinder == null) {
            // The empty binder draws every item, including the null placeholder, as the same tip
            // view.
            emptyBinder = new ListViewBinder(new IItemBinder() {

                @Override
                public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
                    // A recycled row is reused as it is, and only its layout params are set again.
                    if (convertView == null) {
                        convertView = ViewHolder.create(MyShareOrderListActivity.this, R.layout.item_order_list_show_empty_tip).getView();
                    }
                    // The row height is the screen height minus 110dp in pixels, so the tip fills
                    // most of the screen. For example, if dip2px gives 330 px on a 1920 px screen,
                    // the row is 1590 px tall.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            DeviceUtil.getScreenHeight(MyShareOrderListActivity.this) - DensityHelper.dip2px(MyShareOrderListActivity.this, 110.0F));
                    convertView.setLayoutParams(params);

                    return convertView;
                }
            });
        }
        return emptyBinder;
    }


    @Override
    protected void onResume() {
        // MyShareOrderDynamicActivity clears the like count when it loads, so the banner is
        // refreshed again on returning here.
        super.onResume();
        //点赞显示
        setLikeCountView();
    }

    @Override
    protected void onDestroy() {
        messageService.removeAllHandlers("msg://my_share_order_list_loaeded");
        super.onDestroy();
    }
}
