/*
 * Loads the user's like notifications one page at a time from the data service and receives each
 * page through a message handler. Each page is grouped under day headers ("今天", "昨天" or the raw
 * creation time) and appended to the adapter. Pull-down resets the page counter and day tracker
 * and clears the adapter list, while pull-up asks for the next page. indexPage and lastDateStr are
 * shared between the loader and the grouping code, so headers continue correctly from one page to
 * the next. Receiving a page also clears the pending like count in qtyService.
 */
package com.mimevio.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IJsonService;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.models.MyShareOrderDynamic;
import com.mimevio.shop.models.MyShareOrderDynamicGroup;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.ui.adapter.MyShareOrderDynamicListAdapter;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的晒单动态(赞),分页加载并按日期分组显示.
 */
public class MyShareOrderDynamicActivity extends BaseActivity {


    @Inject
    IDataService dataService;

    ImageButton img_backBtn;
    TextView tv_title;

    PullToRefreshListView ptrfListView;
    ListView listView;

    /**
     * Page to request next. It starts at 1, advances only after a non-empty page has been grouped,
     * and goes back to 1 on pull-down.
     */
    int indexPage = 1;

    @Inject
    IJsonService jsonService;

    @Inject
    IConfigService configService;

    @Inject
    IMessageService messageService;

    MyShareOrderDynamicListAdapter myShareOrderDynamicListAdapter;
    /**
     * Current time, taken again on every grouping pass and used only to choose the "今天" and "昨天"
     * labels.
     */
    String thisTimeStr;
    /**
     * Creation time of the last item appended, kept across pages. When a new page continues the
     * same day as the previous page, no second header is inserted for that day. Pull-down restores
     * this seed value.
     */
    String lastDateStr = "2009-10-1";

    @Inject
    IQtyService qtyService;

    IMessageHandler dynamicLoadedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_orderl_layout);
        initView();
        initData();
    }

    public void initView() {

        // Injection must run before initData, which uses messageService, qtyService and
        // dataService.
        App.get().inject(this);
        myShareOrderDynamicListAdapter = new MyShareOrderDynamicListAdapter(MyShareOrderDynamicActivity.this);


        ptrfListView = (PullToRefreshListView) ViewHolder.get(this, R.id.lvPullToRefresh).getView();
        listView = ptrfListView.getRefreshableView();
        listView.setAdapter(myShareOrderDynamicListAdapter);

        //列表项点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myShareOrderDynamicListAdapter.getItemViewType(position - 1) == 1) {
                }

            }
        });

        //PullToRefreshList集成加载机制
        ptrfListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The page, day tracker and adapter data are all reset before the request, so the
                // reloaded first page starts with a fresh header.
                indexPage = 1;
                lastDateStr = "2009-10-1";
                myShareOrderDynamicListAdapter.getMyShareOrderDynamicList().clear();
                //重新读取第一页数据
                getShareOrderDynamicList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // No page change here, because indexPage already points past the last page that
                // loaded.
                getShareOrderDynamicList();

            }
        });

        //左上角返回
        img_backBtn = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        img_backBtn.setVisibility(View.VISIBLE);
        img_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //我的晒单动态
        tv_title = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
        tv_title.setText("赞");

    }

    public void initData() {

        //点赞结果
        messageService.removeAllHandlers("msg://my_share_order_list_dynamic_loaeded");
        // Existing handlers for this message are removed first, so only this handler groups the
        // loaded list.
        dynamicLoadedHandler = new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // A null sender carries no list and is ignored, so nothing is grouped and the like
                // count stays as it is.
                if (sender != null) {
                    // Opening and loading this list counts as having seen the new likes, so the
                    // pending count shown elsewhere is reset.
                    qtyService.clearLikeShareOrderCount();
                    List<MyShareOrderDynamic> my = (List<MyShareOrderDynamic>) sender;
                    groupDataByTime(my);
                }
            }
        };
        messageService.addHandler("msg://my_share_order_list_dynamic_loaeded", dynamicLoadedHandler);

        //读取晒单动态列表
        getShareOrderDynamicList();

    }

    @Override
    protected void onDestroy() {
        messageService.removeHandler("msg://my_share_order_list_dynamic_loaeded", dynamicLoadedHandler);
        super.onDestroy();
    }

    /**
     * 按照不同时间进行分组
     */
    public void groupDataByTime(List<MyShareOrderDynamic> myShareOrderDynamicList) {


        // The refresh indicator is stopped before the size check, so both empty and non-empty
        // pages end the pull animation.
        thisTimeStr = DateUtil.getThisTimeStr();
        //构造展示的数据结果,分条插入,先插入日期,再插入数据
        ArrayList<MyShareOrderDynamicGroup> myShareOrderDynamicGroupList = new ArrayList<MyShareOrderDynamicGroup>();
        //刷新完成
        ptrfListView.onRefreshComplete();
        // For an empty page, indexPage is not advanced, so the next pull-up asks for the same page
        // again.
        if (myShareOrderDynamicList.size() == 0) {
            GlobalUtil.shortToast(MyShareOrderDynamicActivity.this, "没有更多数据");
        } else {
            // Header rows have type 0 and a label; item rows have type 1 and the item. Example:
            // lastDateStr is from today and the items are A (today), B (today) and C (yesterday).
            // The output is A, B, header "昨天", C.
            for (int i = 0; i < myShareOrderDynamicList.size(); i++) {

                //得到每一条数据
                MyShareOrderDynamic myShareOrderDynamic = myShareOrderDynamicList.get(i);

                //与上一条不是同一天时插入日期
                if (!DateUtil.isSameDay(lastDateStr, myShareOrderDynamic.getCreatime())) {

                    if (DateUtil.isSameDay(thisTimeStr, myShareOrderDynamic.getCreatime())) {
                        MyShareOrderDynamicGroup myShareOrderDynamicGroup = new MyShareOrderDynamicGroup(0, "今天");
                        myShareOrderDynamicGroupList.add(myShareOrderDynamicGroup);
                    } else if (DateUtil.isYesterDay(thisTimeStr, myShareOrderDynamic.getCreatime())) {
                        MyShareOrderDynamicGroup myShareOrderDynamicGroup = new MyShareOrderDynamicGroup(0, "昨天");
                        myShareOrderDynamicGroupList.add(myShareOrderDynamicGroup);
                    } else {
                        MyShareOrderDynamicGroup myShareOrderDynamicGroup = new MyShareOrderDynamicGroup(0, myShareOrderDynamic.getCreatime());
                        myShareOrderDynamicGroupList.add(myShareOrderDynamicGroup);
                    }

                }

                // Updated after the header check, so the next item is compared with this one's
                // day.
                lastDateStr = myShareOrderDynamic.getCreatime();
                //添加数据
                MyShareOrderDynamicGroup myShareOrderDynamicGroup = new MyShareOrderDynamicGroup(1, myShareOrderDynamic);
                myShareOrderDynamicGroupList.add(myShareOrderDynamicGroup);
            }

            indexPage++;
            // Rows are appended to the adapter's existing data, not replacing it. Only pull-down
            // clears that data.
            myShareOrderDynamicListAdapter.addMyShareOrderDynamicList(myShareOrderDynamicGroupList);
        }
    }

    /**
     * 请求当前页的晒单动态列表
     */
    public void getShareOrderDynamicList() {
        // Returns at once. The result arrives later through the message handler registered in
        // initData.
        dataService.getShareOrderDynamicList(indexPage);
    }
}
