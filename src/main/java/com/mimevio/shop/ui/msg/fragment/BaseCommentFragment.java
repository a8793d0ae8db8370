/*
 * Shows a paged list of comments in a pull-to-refresh list, fetched from a URL that the subclass
 * supplies and drawn by an adapter that the subclass creates. onViewCreated binds the views,
 * builds the adapter and loads the first page through the loading layout. A pull-down resets the
 * lastAddTime cursor to "0" and reloads, while a pull-up asks for the items after the last one
 * shown. The shared loadCallback clears old rows when the cursor is "0", appends the new page,
 * detects the last page and advances the cursor. Item taps dispatch on the comment object type to
 * handlers that subclasses can override.
 */
package com.mimevio.shop.ui.msg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.AskSellerLauncher;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseCommentAdapter;
import com.mimevio.shop.ui.msg.adapter.DividedCommentAdapter;
import com.mimevio.shop.ui.msg.model.CommentEntity;
import com.mimevio.shop.ui.msg.model.CommentModel;
import com.mimevio.shop.ui.msg.widgets.LoadingLayout;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论和回复评论列表
 */
public abstract class BaseCommentFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{
	@BindView(R.id.lvPullToRefresh)
	PullToRefreshListView pullToRefreshView;
	@BindView(R.id.loading_layout)
	LoadingLayout loadingLayout;

	/**
	 * Paging cursor sent as LastLongAddTime; "0" means the first page, and loadCallback checks it
	 * to decide whether to drop the old rows before appending.
	 */
	private String lastAddTime="0";
	/**
	 * Set by initViews from createAdapter; it stays null until the view has been created.
	 */
	protected BaseCommentAdapter adapter = null;

	public abstract String getRequestUrl();

	public abstract BaseCommentAdapter createAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_comment_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run before loadData because loadCallback uses the adapter and both bound
		// views.
		initViews(view);
		loadData(true);
	}

	private void initViews(View view) {
		// Fills pullToRefreshView and loadingLayout; every later step in this method depends on
		// them.
		ButterKnife.bind(this, view);
		adapter = createAdapter();
		pullToRefreshView.setAdapter(adapter);
		pullToRefreshView.setOnRefreshListener(this);
		pullToRefreshView.setScrollingWhileRefreshingEnabled(true);
		// 设置listView点击事件
		pullToRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				UmengEventUtil.onEvent(getActivity(), "b_li_comments_reply_f_comments_list_click");
				CommentEntity item = adapter.getItem(position);
				CommentObjectType type= CommentObjectType.getType(item.commentObjectType);
				if (type == CommentObjectType.SHOW_OREDER) { //晒单
					onOrderClicked(item);
				} else if (type == CommentObjectType.PRODUCT) { //商品
					// The flag is true only when the adapter is a DividedCommentAdapter; the base
					// handler ignores it.
					onProductClicked(item,adapter instanceof DividedCommentAdapter);
				} else if (type == CommentObjectType.DYNAMIC) { //动态
					onDynamicClicked(item);
				} else if (type == CommentObjectType.DISSERTATION) { //专题
					onDissertationClicked(item);
				} else if (type == CommentObjectType.DIARY) { //日记
					// Diary taps are handled inline and have no overridable hook; any other type
					// does nothing.
					UrlOpener.openDiary(getActivity(), item.commentObjectId,item.version);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Requests 20 comments after lastAddTime. The initial load (isRefresh true) goes through
	 * loadingLayout.load, while pull gestures send a plain LegacyRequests.get and rely on the
	 * list's own refresh indicator.
	 */
	protected void loadData(boolean isRefresh) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("CommentCount", "20");
		param.put("LastLongAddTime", lastAddTime);
		if(isRefresh){
			loadingLayout.load(getRequestUrl(), param, CommentModel.class, loadCallback);
		} else {
			LegacyRequests.get(getRequestUrl(), param, CommentModel.class,loadCallback);
		}
	};
	
	private MessageCallback loadCallback = new MessageCallback() {
		
		@Override
		public void onSuccess(Object model) {
			super.onSuccess(model);
			pullToRefreshView.onRefreshComplete();
			CommentModel result = (CommentModel) model;
			List<CommentEntity> list = result.Result.commentList;
			// The cursor is "0" only for a first page (initial load or pull-down), so old rows are
			// cleared here on success rather than when the request starts, and they stay visible
			// while it runs.
			if ("0".equals(lastAddTime)) {
				adapter.clear();
				// Runs only for the divided adapter and a non-empty first page; the subclass hook
				// runs before addList and before the comment unread type is cleared.
				if (list.size() > 0 && adapter instanceof DividedCommentAdapter) {
					onCommentsLoaded();
					MsgManager2.getInstance().clearTypeUnread(MsgType.COMMENT);
				}
			}

			adapter.addList(list);
			// 判断是否是最后一页
			pullToRefreshView.setLastPage(list.size() < 20);
			// Must follow addList so the cursor is read from the newly appended last row.
			updateLastAddTime();
			if (adapter.getCount() == 0) {
				// Checked after appending, so an empty later page leaves the existing rows in
				// place.
				loadingLayout.showEmptyView();
			}
		}
		
		@Override
		public void onFailed(String error) {
			// Only the indicator stops; the rows and the cursor are unchanged, so pulling again
			// asks for the same page.
			pullToRefreshView.onRefreshComplete();
		}
	};
	
	/**
	 * No-op hook, called on a non-empty first page when the adapter is a DividedCommentAdapter.
	 */
	protected void onCommentsLoaded() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels pending calls for this fragment's URL when its view is destroyed.
		RequestSender.getInstance().cancelCalls(getRequestUrl());
	}
	
	/**
	 * 开始刷新
	 */
	public void startRefresh() {
		if(pullToRefreshView!=null){
			pullToRefreshView.setRefreshing();
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resets the loading layout and sets the cursor to "0", so the next success replaces the
		// rows instead of appending.
		loadingLayout.reset();
		lastAddTime = "0";
		loadData(false);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadData(false);
	}

	private void updateLastAddTime() {
		// With a null or empty list the cursor keeps its value, e.g. it stays "0" after an empty
		// first page.
		if (adapter.getList() != null && adapter.getList().size() > 0) {
			CommentEntity entities = adapter.getItem(adapter.getCount() - 1);
			lastAddTime = entities.longAddTime + "";
		}
	}

	// 点击晒单
	public void onOrderClicked(CommentEntity item) {
	
	}
	
	// 点击动态
	public void onDynamicClicked(CommentEntity item) {
	
	}

	// 点击商品
	public void onProductClicked(CommentEntity item, boolean isMsgRemind) {
		// Opens the ask-seller screen for the commented object and its author; isMsgRemind is not
		// used here.
		AskSellerLauncher.getInstance(getActivity()).startAskSeller(item.commentObjectId, item.userId, item.userName, 0, item.commentObjectType, false);

	}
	
	// 点击专题
	public void onDissertationClicked(CommentEntity item) {
		// Opens the topic page whose id is the comment's object id.
		WebNavigator.getInstance().openTopicDefault(getActivity(), item.commentObjectId);
	}
	
}
