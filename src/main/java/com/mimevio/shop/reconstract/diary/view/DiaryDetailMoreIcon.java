/*
 * Provides the "more" icon on the diary detail screen: it shows an unread-message badge and, when
 * tapped, toggles a drop-down popup with message, report, edit and home actions. Construction
 * inflates the icon and popup, binds the popup's children through ButterKnife and paints the
 * badges. It then subscribes to sticky EventBus events and the local message-change broadcast, and
 * reads the diary id and version from the host Activity's intent. The diary itself arrives later,
 * through setDiary or through requestData and event callbacks that fill the diary field, and
 * report, edit and the owner check all read that field. Detaching from the window removes both
 * subscriptions.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.diary.model.DiaryDetailModel;
import com.mimevio.shop.reconstract.nhome.manager.HomeLoadSequenceGetter;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.builder.ContainerAdapter;
import com.mimevio.shop.ui.msg.DataCallBack;
import com.mimevio.shop.ui.msg.PushHelper;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;
import com.mimevio.shop.ui.msg.model.MessageCount;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.utils.UmentEventUtil;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebEventConsts;

import de.greenrobot.event.EventBus;

/**
 *
 * 类描述：日记详情更多按钮
 */
public class DiaryDetailMoreIcon extends LinearLayout implements View.OnClickListener{

	/**
	 * Badge inside the popup content, bound from popViews and always updated together with
	 * msgCount by initMsgCount.
	 */
	@InjectView(R.id.count_view) @Optional
	CountView msgCountOfMore;
	/**
	 * Popup row holding the edit action; onClick reveals it only for the logged-in owner of an
	 * undeleted diary.
	 */
	@InjectView(R.id.edit_layout) @Optional
	LinearLayout editLayout;
	private PopupWindow popupWindow;
	/**
	 * Badge drawn on the icon itself, found in this view's own layout rather than in the popup.
	 */
	private CountView msgCount;
	private View popViews = null;
	private String diaryId = null;
	private String diaryVersion = null;
	/**
	 * Null until setDiary or initViewState supplies it, and report and the edit-row check do
	 * nothing while it is null.
	 */
	private Diary diary = null;
	private AccountController accountController = null;
	/**
	 * Repaints both badges whenever the local broadcast "ActionMSG_CHANGE" arrives; it is
	 * registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			initMsgCount();
		}
	};

	public DiaryDetailMoreIcon(Context context) {
		super(context);
		init();
	}

	public DiaryDetailMoreIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		accountController = AccountController.getInstance();
		this.setOnClickListener(this);

		// Views and the popup are built before registerSticky, because registering can replay a
		// stored sticky event at once and its handler touches view state.
		initViews();
		// Requires the view's context to be an Activity, or this cast throws ClassCastException.
		init((Activity)getContext());
	}

	private void initViews() {
		inflate(getContext(), R.layout.diary_detail_more_icon_layout, this);
		msgCount = (CountView) findViewById(R.id.msg_count);
		// The popup content is inflated with no parent and owned by the PopupWindow, so
		// ButterKnife binds the fields and click methods against it and not against this view.
		popViews = inflate(getContext(), R.layout.diary_detail_more_views, null);

		ButterKnife.inject(this, popViews);
		initPopWindow();
		initMsgCount();
	}

	/**
	 * Picks one of three badge states for both badges: TotalQty 3 shows the number 3; TotalQty 0
	 * with getOtherTotalCount 2 shows a dot; both counts 0 hides the badges.
	 */
	public void initMsgCount() {
		MessageCount messageCount = PushHelper.getInstance().getMsgCount();
		if(messageCount.TotalQty > 0) {
			msgCount.setCount(messageCount.TotalQty);
			msgCountOfMore.setCount(messageCount.TotalQty);
		} else if(messageCount.getOtherTotalCount() > 0){//圆点
			msgCount.showPoint();
			msgCountOfMore.showPoint();
		} else {
			msgCount.setVisibility(GONE);
			msgCountOfMore.setVisibility(GONE);
		}
	}

	public void initPopWindow() {
		popupWindow = new PopupWindow(popViews
				, LayoutParams.WRAP_CONTENT
				, LayoutParams.WRAP_CONTENT);

		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// Outside-touchable plus focusable, together with a non-null background, lets a touch
		// outside the popup or the back key dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 设置PopupWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Any touch on the popup content dismisses it, and returning false leaves the event
		// unconsumed so it still reaches the child rows.
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.dismiss();
				return false;
			}
		});
	}

	@OnClick(R.id.report) @Optional
	public void report() {
		// The popup is closed first in every case; the report is sent only when a diary is loaded
		// and checkLogin passes, and the toast appears only on a successful callback.
		popupWindow.dismiss();
		if(diary != null && checkLogin()) {
			DiaryManager.getInstance().reportDiary(diary.NoteId, diary.NoteVersion, diary.Content, new DataCallBack() {

				@Override
				public void onSuccess(Object data) {
					GlobalUtil.shortToast(getContext(), "举报成功！");
				}
			});
			
			UmentEventUtil.onEvent(getContext(), "b_btn_more_reprot_f_q_j_x_q_click");
		}
	}

	@OnClick(R.id.msg_layout) @Optional
	public void openMsg() {
		openPager(0);
		popupWindow.dismiss();
	}

	@OnClick(R.id.edit) @Optional
	public void editDiary() {
		openPager(1);
		popupWindow.dismiss();
	}

	/**
	 * Unlike the other actions, this binding is required, so the popup layout must contain
	 * top_go_home.
	 */
	@OnClick(R.id.top_go_home)
	public void goHome() {
		openPager(2);
		popupWindow.dismiss();
	}

	/**
	 * Type 0 opens messages and type 1 opens diary editing, both behind checkLogin. Type 2 goes to
	 * MainActivity with a tab_index of "Home" or "Tao_Old", depending on showHomeTab; it has no
	 * login check.
	 */
	private void openPager(int type) {
		switch (type) {
		case 0://消息列表
			if(checkLogin()) {
				getContext().startActivity(new Intent(getContext(), ContactsActivity.class));
				
				UmentEventUtil.onEvent(getContext(), "b_btn_more_massage_f_q_j_x_q_click");
			}
			break;
		case 1:
			if(checkLogin()) {//编辑日记
				DiaryUtils.openPublishDiary(getContext(), diary);
				
				UmentEventUtil.onEvent(getContext(), "b_btn_more_edit_f_q_j_x_q_click");
			}
			
			break;
		case 2:
			Intent intent = new Intent(getContext(), MainActivity.class);
			String tabKey = HomeLoadSequenceGetter.getInstance().showHomeTab() ? "Home" : "Tao_Old";
			intent.putExtra("tab_index", tabKey);
			getContext().startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(DiaryDetailMoreIcon.this);
			// The edit row is shown only when all four conditions hold, for example a logged-in
			// user whose id equals diary.UserId on a diary not flagged isDelete.
			if(diary != null && accountController.isLogin() && accountController.getUserId().equals(diary.UserId) && !diary.isDelete) {
				editLayout.setVisibility(View.VISIBLE);
			} else {
				editLayout.setVisibility(View.GONE);
			}
		}
		
		// Logged on every tap, whether the tap opens or closes the popup.
		UmentEventUtil.onEvent(getContext(), "b_btn_more_f_q_j_x_q_click");
	}

	/**
	 * 描述：检查是否登录
	 */
	private boolean checkLogin() {
		// Returns false after starting the login screen, so callers simply skip their action and
		// the user has to repeat it after logging in.
		if(!accountController.isLogin()) {//未登录，请求登录
			AccountController.getInstance().goLogin(getContext(), false);
			return false;
		}
		
		return true;
	}
	
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().registerSticky(this);
		LocalBroadcasts.registerActions(receiver, "ActionMSG_CHANGE");
	}

	@Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// Subscriptions are made again when the view is attached again.
    	EventBus.getDefault().unregister(this);
    	LocalBroadcasts.unregister(receiver);
    }
	
	/**
	 * Reads the id and version from intent extras; each one that is missing or empty falls back to
	 * the matching field of ContainerAdapter.webParams. For example, an intent with an id but no
	 * version takes its version from webParams.noteVersion.
	 */
	public void init(Activity context) {
		Intent intent = context.getIntent();

		this.diaryId = intent.getStringExtra("data://DIARY_ID");
		this.diaryVersion = intent.getStringExtra("data://DIARY_VERSION");
		
        if(TextUtils.isEmpty(diaryId)) {
        	this.diaryId = ContainerAdapter.webParams.noteId;
        }
        
        if(TextUtils.isEmpty(diaryVersion)) {
        	this.diaryVersion = ContainerAdapter.webParams.noteVersion;
        }
	}
	
	public void requestData() {
		// Fetches the detail for the stored diaryId and diaryVersion; on success the result is
		// cast to DiaryDetailModel and applied, and a failure only runs the base callback.
		DiaryManager.getInstance().getDiaryDetail(diaryId, diaryVersion, new DataCallBack() {

			@Override
			public void onSuccess(Object data) {
				DiaryDetailModel diaryDetail = (DiaryDetailModel) data;
				initViewState(diaryDetail);
			}
			
			@Override
			public void onFailed(String failMsg) {
				super.onFailed(failMsg);
			}
		});
	}
	
	/**
	 * 描述：初始化View状态
	 * @param diaryDetail
	 */
	private void initViewState(DiaryDetailModel diaryDetail) {
		// A null model leaves everything unchanged; otherwise the icon becomes visible, diary is
		// rebuilt from Result, and isDelete is set exactly when Status equals 207.
		if(diaryDetail != null) {
			setVisibility(View.VISIBLE);
			diary = diaryDetail.Result.buildDiary();
			diary.isDelete = diaryDetail.Status == 207;
		}
	}
	
	public void setDiary(Diary diary) {
		this.diary = diary;
	}
	
	/**
	 * Called by EventBus on the main thread for each posted or replayed sticky WebBusItem; only
	 * PULL_PAGE_EVENT and DIARY_DETAIL_EVENT are handled.
	 */
	public void onEventMainThread(WebBusItem bus) {
		switch (bus.msgType) {
		case WebEventConsts.PULL_PAGE_EVENT:
			requestData();//日记编辑成功，请求最新数据，更新页面状态(编辑、删除)
		case WebEventConsts.DIARY_DETAIL_EVENT:
			// Applies the detail model carried in the event's msgData.
			initViewState((DiaryDetailModel)bus.msgData);
			break;

		default:
			break;
		}
	}
}
