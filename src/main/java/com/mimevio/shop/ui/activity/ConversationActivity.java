/*
 * Runs the chat screen between the signed-in account and one contact, whose id, name and icon
 * arrive as intent extras along with an optional order or product bubble. Messages live
 * newest-first in nativeDataSource; every change to it rebuilds displayDataSource oldest-first,
 * inserting time labels and attachment bubbles, and ChatAdapter picks a row binder per item type.
 * Scrolling to the top pages in older rows, first from the local store and then from the server's
 * history. Sending builds a Conversation, hands it to the conversation service and inserts it at
 * index 0, while service callbacks update its state or upload percent and refresh the list.
 * getIntentData must run before onCreate() and onAttach(), and the list and adapter must exist
 * before the data source fires its first change.
 */
package com.mimevio.shop.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.data.DataChangedEventArgs;
import com.momock.data.DataList;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.IEventHandler;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.service.IAsyncTaskService;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IUITaskService;
import com.momock.util.Logger;
import com.momock.util.SystemHelper;
import com.mimevio.shop.R;
import com.mimevio.shop.models.Conversation;
import com.mimevio.shop.models.Conversation.AttachItem;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.models.PushItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.actor.Actor;
import com.mimevio.shop.services.actor.ActorMessage;
import com.mimevio.shop.services.actor.IActorService;
import com.mimevio.shop.services.talk.IContactsService;
import com.mimevio.shop.services.talk.IConversationService;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.util.TalkImageHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ConversationActivity extends BaseActivity{
	@Inject
	IMessageService messageService;
	@Inject
	IConversationService cnvrstnService;
	@Inject
	IContactsService contactService;
	@Inject
	IAccountService accountService;
	@Inject
	IAsyncTaskService asyncTask;
	@Inject
	IUITaskService uiTask;
	@Inject
	IImageService imageService;
	@Inject
	IActorService actorService;
	
	/**
	 * Filled from the intent extras; contactName is also what getItemViewType compares the sender
	 * against to tell incoming rows from outgoing ones.
	 */
	String contactId;
	String contactName;
	String contactUrl;
	//order or product bubble, shown until the next message is sent
	Conversation.AttachItem currAttachItem;
	
	/**
	 * Holds Conversation objects newest first: index 0 is the latest message, new or sent rows go
	 * in at 0, and older pages are appended at the end. It is recreated on every onAttach.
	 */
	DataList<Conversation> nativeDataSource;
	/**
	 * Mixed list of String time labels, AttachItem bubbles and Conversation rows in
	 * oldest-to-newest order, rebuilt in full from nativeDataSource on each of its change events.
	 */
	DataList<Object> displayDataSource;
	ChatAdapter adapter;
	/**
	 * True once every locally stored conversation has been loaded into nativeDataSource;
	 * recomputed by isAllDatabaseItemsJoined after each load.
	 */
	boolean allDatabaseItemsJoined;
	/**
	 * Set when a server history page comes back with fewer than 100 items, meaning the server has
	 * nothing older to give.
	 */
	boolean allItemsJoined;
	TextView tvSendBtn; //发送
	ImageView ivSendBtn;
	EditText etChatContent;
	FrameLayout flOptionsContainer;
	
	//照相机&本地相册
	LinearLayout llCameraBtn;
	LinearLayout llGralleryBtn;
	
	/**
	 * The file the camera is told to write into; set when the camera is launched and read back in
	 * onActivityResult.
	 */
	File currCaptureFile;
	
	/**
	 * Receives pushed "new conversation" commands while this screen is alive; detached in
	 * onDestroy.
	 */
	Actor<ActorMessage> cnvrstnActor;
	
	View headerView;
	/**
	 * True while the header spinner is showing; the scroll listener checks it so two page loads
	 * never overlap.
	 */
	boolean loading;
	ListView lvChatList;
	
	/**
	 * Number of conversations read from the local store per page.
	 */
	final int PAGE_COUNT = 15;
	/**
	 * 600000 ms, ten minutes: a time label row is inserted before a message whose time is at least
	 * this far past the last labelled message.
	 */
	final int DISPLAY_TIME_INTERVAL = 10 * 60 * 1000;
	/**
	 * Toast text shown whenever a service callback reports error -1.
	 */
	final String ERROR_TIP = "网络错误,请检查您的网络连接";
	
	/**
	 * Request codes 1 (camera) and 2 (gallery), told apart in onActivityResult.
	 */
	final int REQ_CODE_TAKE_PICTURE = 1;
	final int REQ_CODE_GET_PIC_FROM_GALLERY = REQ_CODE_TAKE_PICTURE + 1;
	
	/**
	 * One binder per row layout; each maps view ids to item properties by position in its two
	 * arrays.
	 */
	ItemBinder toMeTextBinder, toMeImageBinder;
	ItemBinder toContactTextBinder, toContactImageBinder;
	
	ItemBinder tipBinder, orderBinder, productBinder;
	
	/**
	 * Adapter view types 0 to 7; they must stay contiguous from 0 because CHAT_TYPE_MAX (8) is
	 * returned as the view type count and the list view needs every type below it.
	 */
	private final int CHAT_TYPE_TEXT_TO_ME = 0;
	private final int CHAT_TYPE_TEXT_TO_CONTACT = CHAT_TYPE_TEXT_TO_ME + 1;
	private final int CHAT_TYPE_ORDER = CHAT_TYPE_TEXT_TO_CONTACT + 1;
	private final int CHAT_TYPE_TIP = CHAT_TYPE_ORDER + 1;
	private final int CHAT_TYPE_TIME = CHAT_TYPE_TIP + 1;
	private final int CHAT_TYPE_IMAGE_TO_ME = CHAT_TYPE_TIME + 1;
	private final int CHAT_TYPE_IMAGE_TO_CONTACT = CHAT_TYPE_IMAGE_TO_ME + 1;
	private final int CHAT_TYPE_PRODUCT = CHAT_TYPE_IMAGE_TO_CONTACT + 1;
	private final int CHAT_TYPE_MAX = CHAT_TYPE_PRODUCT + 1;
	/**
	 * Reuses this activity for a new chat: extras are re-read and onAttach rebuilds the views and
	 * data source, while the binders and service listeners registered in onCreate() stay in place.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.error("onNewIntent called");
		getIntentData(intent);
		allItemsJoined = false;
		onAttach();
	}
	/**
	 * Injection has to come before getIntentData, which already calls the injected conversation
	 * service.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);
		App.get().inject(this);
		if(savedInstanceState != null && savedInstanceState.getString("data://curr_capture_path") != null){
			currCaptureFile = new File(savedInstanceState.getString("data://curr_capture_path"));
		}
		getIntentData(getIntent());
		onCreate();
		onAttach();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(currCaptureFile != null){
			outState.putString("data://curr_capture_path", currCaptureFile.getAbsolutePath());
		}
	}
	/**
	 * Only assigns currAttachItem when an extra is present, so a new intent without one leaves any
	 * earlier bubble in place. setCurrSession comes last so that every later service query and
	 * send targets this contact.
	 */
	private void getIntentData(Intent intent){
		contactId = intent.getStringExtra("data://curr_contact_id");
		contactName = intent.getStringExtra("data://curr_contact_name");
		contactUrl = intent.getStringExtra("data://curr_contact_url");
		
		String serialOrder = intent.getStringExtra("data://curr_serial_order");
		String serialProduct = intent.getStringExtra("data://curr_serial_product");
		Logger.check(contactId != null && contactName != null && contactUrl != null, 
				"contactId != null when start chat activity");
		if(serialOrder != null){
			currAttachItem = new AttachItem();
			currAttachItem.setType(Conversation.TYPE_ORDER); //order
			currAttachItem.setContent(serialOrder);
		}
		if(serialProduct != null){
			currAttachItem = new AttachItem();
			currAttachItem.setType(5); //product
			currAttachItem.setContent(serialProduct);	
		}
		cnvrstnService.setCurrSession(contactId, contactName, contactUrl);
	}
	
	/**
	 * Builds the row binders and registers the service callbacks; it runs once per activity
	 * instance, unlike onAttach.
	 */
	private void onCreate(){
		allDatabaseItemsJoined = false;
		allItemsJoined = false;
		
		toMeTextBinder = new ItemBinder(R.layout.item_chat_to_me_text, 
				  new int[] { R.id.ivIcon, R.id.tvContent },
				  new String[] { "SenderUrl", "Content" });
		
		toMeImageBinder = new ItemBinder(R.layout.item_chat_to_me_image, 
				  new int[] { R.id.ivIcon, R.id.rlContent },
				  new String[] { "SenderUrl", "Content" });
		
		// For the incoming image row only rlContent needs custom work; the setter returns true
		// only for the view it handles.
		toMeImageBinder.addSetter(new ViewBinder.Setter() {
			
			@Override
			public boolean onSet(View view, String viewProp, Object obj, String fieldProp, Object val,
					View rootView, IContainerBinder binder) {
				boolean needUpdate = false;
				if(view.getId() == R.id.rlContent){
					final ImageView ivContent = ViewHolder.get(view, R.id.ivContent).getView();
					
					final String content = (String)val;
					
					// The row may be recycled, so the previous bitmap is cleared before the new
					// image is bound asynchronously.
					ivContent.setImageBitmap(null);

					final String fullImageUri = TalkImageHelper.getImageUriFromContent(content);
					
					// The stored image size is read from the URI and scaled against a bound of one
					// third of the screen width, e.g. 360 px on a 1080 px wide screen, so bubbles
					// keep the image's proportions.
					TalkImageHelper.ImageSize imageBoxSize = TalkImageHelper.getImageSizeFromImageUri(fullImageUri);
					TalkImageHelper.ImageSize imageSize = TalkImageHelper.getZoomInOrOutSize(imageBoxSize.getWidth(), imageBoxSize.getHeight(), 
							SystemHelper.getScreenWidth(ConversationActivity.this) / 3);
					
					
					// The params are changed in place, so the container takes the scaled size on
					// its next layout pass.
					RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) view.getLayoutParams(); //取控件当前的布局参数 
					linearParams.width = imageSize.getWidth();
					linearParams.height = imageSize.getHeight();

					String previewUrl;
					// Remote images preview through the larger talk picture URL, local files
					// through their own URI; both are reduced by getPureImageUri before going to
					// PreviewActivity.
					if(imageService.isRemote(fullImageUri)){
						previewUrl = TalkImageHelper.getPureImageUri(PicUrlHelper.getTalkMaxPicUrl(fullImageUri));
					}
					else{
						previewUrl = TalkImageHelper.getPureImageUri(fullImageUri);
					}

					final String fPreviewUrl = previewUrl;
					// The listener is set again on every bind, so a recycled row always opens the
					// image of the item it currently shows.
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							Bundle bundleExtra = new Bundle();
							List<String> previewImageUrlList = new ArrayList<String>();
							
							previewImageUrlList.add(fPreviewUrl);
							bundleExtra.putStringArrayList("extra_url_array", (ArrayList<String>)previewImageUrlList);
							bundleExtra.putInt("extra_url_current", 0);
							ActivityHelper.startActivity(ConversationActivity.this, PreviewActivity.class, bundleExtra);
						}
					});
					
					imageService.bind(fullImageUri, ivContent);
					
					needUpdate = true;
				}
				return needUpdate;
			}
		});
		
		toContactTextBinder = new ItemBinder(R.layout.item_chat_to_contact_text, 
				  new int[] { R.id.ivIcon, R.id.tvContent, R.id.rlChatStatus },
				  new String[] { "SenderUrl", "Content", "State" });
		
		// Outgoing text rows override the icon and turn the State field into the sending spinner
		// or the tap-to-resend failure mark.
		toContactTextBinder.addSetter(new ViewBinder.Setter() {
			
			@Override
			public boolean onSet(View view, String viewProp, Object obj, String fieldProp, Object val,
					View rootView, IContainerBinder binder) {
				boolean needUpdate = false;
				if(view.getId() == R.id.ivIcon){
					ImageView ivIcon = (ImageView)view;
					//override conversation senderUrl, if the account's icon is changed in the server
					imageService.bind(accountService.getIcon(), ivIcon);
				    needUpdate = true;
				}
				else if(view.getId() == R.id.rlChatStatus){
					// STATE_SENDING shows the spinner, STATE_FAIL shows the failure icon, anything else
					// (STATE_NORMAL once sent) hides the whole status area with INVISIBLE, which keeps its space in
					// the layout.
					int state = (Integer)val;
					
					ImageView ivChatStatusFailTip = ViewHolder.get(view, R.id.ivChatStatusFailTip).getView();
					ProgressBar pbChatStatusSendingTip = ViewHolder.get(view, R.id.pbChatStatusSendingTip).getView();
					
					if(state == Conversation.STATE_SENDING){ //sending
						view.setVisibility(View.VISIBLE);
						ivChatStatusFailTip.setVisibility(View.INVISIBLE);
						pbChatStatusSendingTip.setVisibility(View.VISIBLE);
						
					}
					else if(state == Conversation.STATE_FAIL){ //failed
						view.setVisibility(View.VISIBLE);
						ivChatStatusFailTip.setVisibility(View.VISIBLE);
						pbChatStatusSendingTip.setVisibility(View.INVISIBLE);
						
						ivChatStatusFailTip.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								// Resending removes the message from the list and the store, gives
								// it a fresh time and a serverId made from that time so it sorts
								// as the newest, and inserts it again at the front. The batch
								// makes all of this produce a single rebuild of the display list.
								final Conversation conversation = (Conversation)obj;
								nativeDataSource.beginBatchChange();
								
								nativeDataSource.removeItem(conversation);
								cnvrstnService.remove(conversation);
								//resend
								conversation.setTime(System.currentTimeMillis());
								conversation.setServerId(String.valueOf(conversation.getTime()));
								conversation.setState(Conversation.STATE_SENDING);
								cnvrstnService.sendConversation(conversation);
								addDataToFront(conversation, true);

								nativeDataSource.endBatchChange();
							}
						});
					}
					else{
						view.setVisibility(View.INVISIBLE);
					}
					needUpdate = true;
					
				}
				return needUpdate;
			}
		});
		
		// Outgoing image rows add an upload progress label bound to Percent on top of what the
		// text and incoming image binders do.
		toContactImageBinder = new ItemBinder(R.layout.item_chat_to_contact_image, 
				  new int[] { R.id.ivIcon, R.id.rlContent, R.id.rlChatStatus, R.id.tvProgressTip },
				  new String[] { "SenderUrl", "Content", 
								"State", "Percent" });
		toContactImageBinder.addSetter(new ViewBinder.Setter() {
			
			@Override
			public boolean onSet(View view, String viewProp, Object obj, String fieldProp, Object val,
					View rootView, IContainerBinder binder) {
				boolean needUpdate = false;
				if(view.getId() == R.id.ivIcon){
					ImageView ivIcon = (ImageView)view;
					//override conversation senderUrl, if the account's icon is changed in the server
					imageService.bind(accountService.getIcon(), ivIcon);
					needUpdate = true;
				}
				else if(view.getId() == R.id.rlContent){
					final ImageView ivContent = ViewHolder.get(view, R.id.ivContent).getView();
					
					final String content = (String)val;
					
					ivContent.setImageBitmap(null);

					final String fullImageUri = TalkImageHelper.getImageUriFromContent(content);
					
					TalkImageHelper.ImageSize imageBoxSize = TalkImageHelper.getImageSizeFromImageUri(fullImageUri);
					TalkImageHelper.ImageSize imageSize = TalkImageHelper.getZoomInOrOutSize(imageBoxSize.getWidth(), imageBoxSize.getHeight(), 
							SystemHelper.getScreenWidth(ConversationActivity.this) / 3);
					
					
					// Here the content container sits in a LinearLayout, unlike the incoming image
					// layout, so the params are cast to that type.
					LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) view.getLayoutParams(); //取控件当前的布局参数 
					linearParams.width = imageSize.getWidth();
					linearParams.height = imageSize.getHeight();
					

					String previewUrl;
					if(imageService.isRemote(fullImageUri)){
						previewUrl = TalkImageHelper.getPureImageUri(PicUrlHelper.getTalkMaxPicUrl(fullImageUri));
					}
					else{
						previewUrl = TalkImageHelper.getPureImageUri(fullImageUri);
					}

					final String fPreviewUrl = previewUrl;
					
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View imageView) {
							Bundle bundleExtra = new Bundle();
							List<String> previewImageUrlList = new ArrayList<String>();
							
							previewImageUrlList.add(fPreviewUrl);

							bundleExtra.putStringArrayList("extra_url_array", (ArrayList<String>)previewImageUrlList);
							bundleExtra.putInt("extra_url_current", 0);
							ActivityHelper.startActivity(ConversationActivity.this, PreviewActivity.class, bundleExtra);
						}
					});
					
					imageService.bind(fullImageUri, ivContent);
					needUpdate = true;
				}
				else if(view.getId() == R.id.rlChatStatus){
					int state = (Integer)val;
					
					ImageView ivChatStatusFailTip = ViewHolder.get(view, R.id.ivChatStatusFailTip).getView();
					ProgressBar pbChatStatusSendingTip = ViewHolder.get(view, R.id.pbChatStatusSendingTip).getView();
					
					if(state == Conversation.STATE_SENDING){ //sending
						view.setVisibility(View.VISIBLE);
						ivChatStatusFailTip.setVisibility(View.INVISIBLE);
						pbChatStatusSendingTip.setVisibility(View.VISIBLE);
						
					}
					else if(state == Conversation.STATE_FAIL){ //failed
						view.setVisibility(View.VISIBLE);
						ivChatStatusFailTip.setVisibility(View.VISIBLE);
						pbChatStatusSendingTip.setVisibility(View.INVISIBLE);
						
						ivChatStatusFailTip.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								final Conversation conversation = (Conversation)obj;
								nativeDataSource.beginBatchChange();
								nativeDataSource.removeItem(conversation);
								cnvrstnService.remove(conversation);
								//resend
								conversation.setTime(System.currentTimeMillis());
								conversation.setServerId(String.valueOf(conversation.getTime()));
								conversation.setState(Conversation.STATE_SENDING);
								// Unlike the text row, a failed image goes back through the image
								// send path, which reports progress through onImageSent.
								cnvrstnService.sendImageConversation(conversation);
								addDataToFront(conversation, true);

								nativeDataSource.endBatchChange();
							}
						});
					}
					else{
						view.setVisibility(View.INVISIBLE);
					}
					needUpdate = true;
					
				}
				else if(view.getId() == R.id.tvProgressTip){
					TextView tvProgressTip = (TextView)view;
					final Conversation conversation = (Conversation)obj;
					int percent = (Integer)val;
					// Percent -1 means no upload in progress and hides the label. At 100 the label
					// shows "100%", the percent is reset to -1, and the list is refreshed 500 ms
					// later, so the label is visible briefly and then hidden.
					if(percent == -1){
						tvProgressTip.setVisibility(View.GONE);
					}
					else{
						if(tvProgressTip.getVisibility() == View.GONE){
							tvProgressTip.setVisibility(View.VISIBLE);
						}
					}

					tvProgressTip.setText(percent + "%");
					if(percent == 100){
						conversation.setPercent(-1);
						uiTask.runDelayed(new Runnable() {
							
							@Override
							public void run() {
								adapter.notifyDataSetChanged();
							}
						}, 500);
						
					}
					needUpdate = true;
				
				}
				return needUpdate;
			}
		});
		
		tipBinder = new ItemBinder(R.layout.item_chat_tip, 
				  new int[] {  R.id.tvChatTip },
				  new String[] { "Content" });
		
		
		// Bound to an OrderItem that getView parses from the attach JSON, so obj in the setter is
		// that order rather than the display item.
		orderBinder = new ItemBinder(R.layout.item_chat_order, 
				  new int[] {  R.id.ivOrderPreview, R.id.tvOrderDesc, R.id.tvOrderCatelogs, R.id.tvOrderId,
						  		R.id.tvOrderState, R.id.tvfullMoney, R.id.tvDeposit, R.id.tvOrderDate, R.id.tvOrderLeaveMessage },
				  new String[] {  "ProductPic", "ProductDes", "Catalog",
						  "OrderId", "TradingStatus",  "Price", 
							"Earnest", "AddTime", "LeaveWord"});
		orderBinder.addSetter(new ViewBinder.Setter() {
			
			@Override
			public boolean onSet(View view, String viewProp, Object obj, String fieldProp, Object val,
					View rootView, IContainerBinder binder) {
				boolean needUpdate = false;
				 if(view.getId() == R.id.tvOrderDesc){
					TextView tvOrderDesc = (TextView)view;
					OrderItem order = (OrderItem) obj;
					// Description, price and deposit come from OrderItem getters instead of the
					// bound field value, so the raw property is not shown as is.
					tvOrderDesc.setText(order.getDescriptionWithTariffAndShipping());
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvOrderId){
					TextView tvOrderId = (TextView)view;
					String orderId = (String) val;
					
					tvOrderId.setText("订单号:  " + orderId);
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvOrderState){
					TextView tvOrderState = (TextView)view;
					int state = (Integer)val;
					OrderItem order = (OrderItem) obj;
					// The status text depends on both the numeric trading status and whether the
					// order is paid in full.
					tvOrderState.setText(OrderItem.getOrderStatusDescription(state, order.isPaidInFull()));
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvfullMoney){
					TextView tvfullMoney = (TextView)view;
					OrderItem order = (OrderItem) obj;
					tvfullMoney.setText("￥" + order.getPrice());
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvDeposit){
					TextView tvDeposit = (TextView)view;
					OrderItem order = (OrderItem) obj;
					tvDeposit.setText("￥" + order.getEarnest());
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvOrderDate){
					TextView tvOrderDate = (TextView)view;
					String addTimeStr = (String)val;
					// An empty add time hides the line; otherwise the "yyyy-MM-dd HH:mm:ss" string
					// is parsed and shown again as a year, month, day and hour:minute date.
					if (TextUtils.isEmpty(addTimeStr)) {
						tvOrderDate.setVisibility(View.GONE);
					}else {
						tvOrderDate.setVisibility(View.VISIBLE);
						Date addDate = DateUtil.formatString(addTimeStr, "yyyy-MM-dd HH:mm:ss");
						tvOrderDate.setText("下单时间: " + DateUtil.format(addDate, "yyyy" + "年" + "MM" + "月" + "dd" + "日" + " " + "HH:mm"));
					}
					
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvOrderCatelogs) {
					TextView tvOrderCatelogs = (TextView)view;
					String catelogs = (String)val;
					// Shows only the values of the specification string, reduced by
					// getCatalogItems, and hides the line when the string is empty.
					if (TextUtils.isEmpty(catelogs)) {
						tvOrderCatelogs.setVisibility(View.GONE);
					}else {
						tvOrderCatelogs.setVisibility(View.VISIBLE);
						tvOrderCatelogs.setText("商品规格: " + getCatalogItems(catelogs));
					}
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvOrderLeaveMessage){
					TextView tvOrderLeaveMessage = (TextView)view;
					String leaveWord = (String)val;
					if (TextUtils.isEmpty(leaveWord)) {
						tvOrderLeaveMessage.setVisibility(View.GONE);
					}else {
						tvOrderLeaveMessage.setVisibility(View.VISIBLE);
						tvOrderLeaveMessage.setText("买家留言: " + leaveWord);
					}
					needUpdate = true;
				}

				return needUpdate;
			}
		});
		
		// Bound to a ProductItem parsed from the attach JSON in getView.
		productBinder = new ItemBinder(R.layout.item_chat_product, 
				  new int[] { R.id.ivProductPreview, R.id.tvProductDesc, R.id.tvfullMoney },
				  new String[] { "ProductPics", "ProductDesc", "Price" });
		
		productBinder.addSetter(new ViewBinder.Setter() {
			
			@Override
			public boolean onSet(View view, String viewProp, Object obj, String fieldProp, Object val,
					View rootView, IContainerBinder binder) {
				boolean needUpdate = false;
				if(view.getId() == R.id.tvfullMoney){
					TextView tvfullMoney = (TextView)view;
					ProductItem productItem = (ProductItem) obj;
					tvfullMoney.setText("￥" + productItem.getPrice());
					needUpdate = true;
				}
				else if(view.getId() == R.id.tvProductDesc){
					TextView tvProductDesc = (TextView)view;
					final ProductItem productItem = (ProductItem) obj;
					tvProductDesc.setText(productItem.getDescriptionWithTariffAndShipping());
					needUpdate = true;
				}
				else if(view.getId() == R.id.ivProductPreview){
					final ProductItem productItem = (ProductItem) obj;
					// The first product picture, reduced to its small URL, is the thumbnail; a
					// null picture list gives an empty string. Tapping opens the whole picture
					// list in PreviewActivity at index 0.
					String content = (String)(productItem.getProductPics() != null
							? productItem.getProductPics().get(0) : "");
					content = PicUrlHelper.getSmallPicUrl(content);
					final ImageView ivContent = ViewHolder.get(view, R.id.ivProductPreview).getView();
				
					imageService.bind(content, ivContent);
					ivContent.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View imageView) {
							Bundle bundleExtra = new Bundle();
							List<String> previewImageUrlList = new ArrayList<String>();
							previewImageUrlList = productItem.getProductPics();
							
							bundleExtra.putStringArrayList("extra_url_array", (ArrayList<String>)previewImageUrlList);
							bundleExtra.putInt("extra_url_current", 0);
							ActivityHelper.startActivity(ConversationActivity.this, PreviewActivity.class, bundleExtra);
						}
					});
					needUpdate = true;
				}
				return needUpdate;
			}
		});
		
		// Error -1 only hides the spinner and shows a toast. A page of fewer than 100 items marks
		// the server as exhausted. fromTime 0 means the first history fetch, so the first local
		// page is loaded straight away; otherwise the local rows older than fromTime are read on a
		// worker thread and applied on the UI thread.
		cnvrstnService.setOnHistoryAcquiredListener(new IConversationService.OnHistoryAcquiredListener() {
			@Override
			public void onHistoryAcquired(final long fromTime, int itemCount, int error) {
				if(error == IConversationService.ACQUIRE_ERROR){
					hideHeaderView();
					Toast.makeText(ConversationActivity.this, ERROR_TIP, Toast.LENGTH_SHORT)
					.show();
				}				
				else{
					if(itemCount < 100){
						allItemsJoined = true;
					}	
					if(fromTime == 0){
						// This branch is reached from setupNativeDataSource only when the local
						// list was empty, so appending the first page leaves no duplicates.
						List<Conversation> cnvrsts = cnvrstnService.getNativeConversations(0, PAGE_COUNT);
						nativeDataSource.beginBatchChange();
						for(Conversation cnvrst :cnvrsts){
							nativeDataSource.addItem(cnvrst);
						}
						nativeDataSource.endBatchChange();
						
						hideHeaderView();
						isAllDatabaseItemsJoined();
						showLastItemAtBottom();
					}
					else{						
						asyncTask.run(new Runnable() {
							@Override
							public void run() {
								final List<Conversation> addConversations = cnvrstnService.getNativeConversationsBefore(fromTime, PAGE_COUNT);
								Runnable task = new Runnable() {
									@Override
									public void run() {
										// The difference in display row counts is the number of
										// rows added above, e.g. 30 rows before and 48 after
										// selects row 18, so the row that was at the top stays in
										// view instead of jumping.
										int oriDisplayDataCount = displayDataSource.getItemCount();
										nativeDataSource.beginBatchChange();
										for(Conversation cnvrst :addConversations){
											nativeDataSource.addItem(cnvrst);
										}
										nativeDataSource.endBatchChange();
										isAllDatabaseItemsJoined();
										hideHeaderView();
										int currDisplayDataCount = displayDataSource.getItemCount();
										
										//小伎俩：微微有些晃动的listView
										lvChatList.setSelection(currDisplayDataCount - oriDisplayDataCount);
									}
								};
								uiTask.run(task);
							}
						});
					}
				}
			}
		});
		
		// Called after newer server messages have been stored: unread counts for the contact are
		// cleared and the local rows after the given time are put at the front.
		cnvrstnService.setOnNewAcquiredListener(new IConversationService.OnNewAcquiredListener() {
			@Override
			public void onNewAcquired(final long eldestItemTime, int error) {
				if(error == IConversationService.ACQUIRE_ERROR){
					Toast.makeText(ConversationActivity.this, ERROR_TIP, Toast.LENGTH_SHORT)
					.show();
				}else{
					contactService.clearContactUnReadNum(contactId);
					long oldestNewTime = eldestItemTime - 1;
					List<Conversation> cnvrsts = cnvrstnService.getNativeConversationsAfter(oldestNewTime - 1);
					nativeDataSource.beginBatchChange();
					// Inserting from the last element back to the first, each at index 0, leaves
					// the rows in the same order as cnvrsts, with its first element at index 0.
					for(int i = cnvrsts.size() - 1; i >= 0 ; i--){
						nativeDataSource.insertItem(0,cnvrsts.get(i));
					}
					nativeDataSource.endBatchChange();
					isAllDatabaseItemsJoined();
					showLastItemAtBottom();
				}
			}
			
		});

		// The state is changed on the existing object, which fires no data change, so the adapter
		// is refreshed directly to redraw the status area.
		cnvrstnService.setOnSentListener(new IConversationService.OnSentListener() {
			@Override
			public void onSent(Conversation conversation, int error) {
				if(error == IConversationService.SEND_ERROR){
					conversation.setState(Conversation.STATE_FAIL); //failed
					adapter.notifyDataSetChanged();
				}else{
					conversation.setState(Conversation.STATE_NORMAL); //sent
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		// Every progress report updates the percent; reaching 100 marks the message sent, and an
		// error marks it failed and hides the progress label with -1.
		cnvrstnService.setOnImageSendListener(new IConversationService.OnImageSendListener() {
			@Override
			public void onImageSent(Conversation conversation, int percent, int error) {
				if(error == IConversationService.SEND_ERROR){
					conversation.setState(Conversation.STATE_FAIL); //failed
					conversation.setPercent(-1);
					adapter.notifyDataSetChanged();
				}else{
					conversation.setPercent(percent);
					if(percent == 100){
						conversation.setState(Conversation.STATE_NORMAL); //sent
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * Keeps only the values of the 颜色 and 尺寸 entries from a comma-separated key:value list, e.g.
	 * "颜色:黑色,尺寸:M" becomes "黑色,M". Other entries are dropped, and empty input gives an empty
	 * string.
	 */
	public String getCatalogItems(String catelogs) {
		//sample: "颜色:黑色,尺寸:M"
		List<String> catalogItems = new ArrayList<String>();
		if (!TextUtils.isEmpty(catelogs)) {
			String[] catalogParts = catelogs.split(",");
			for (int i = 0; i < catalogParts.length; i++) {
				if (catalogParts[i].contains("颜色")) {
					String[] color = catalogParts[i].split(":");
					if (color.length > 1) {
						String colorString = color[1];
						catalogItems.add(colorString);
					}
				}
				if (catalogParts[i].contains("尺寸")) {
					String[] size = catalogParts[i].split(":");
					if (size.length > 1) {
						String sizeString = size[1];
						catalogItems.add(sizeString);
					}
				}
			}
		}
		return TextUtils.join(",", catalogItems.toArray());
	}
	
	/**
	 * The list and adapter are set up before the data source, whose first change event fills
	 * displayDataSource and calls the adapter.
	 */
	private void onAttach(){
		setupTitleBar();
		setupSendButton();
		setupActor();
		
		setupChatList();
		setupNativeDataSource();
	}
	
	/**
	 * Loads the first local page, then registers a handler that rebuilds the whole display list on
	 * every change and fires it once for the initial fill. With local rows present, the server is
	 * asked only for newer messages; with none, the header spinner shows while server history is
	 * fetched.
	 */
	private void setupNativeDataSource(){
		nativeDataSource = new DataList<Conversation>(cnvrstnService.getNativeConversations(0, PAGE_COUNT));
		isAllDatabaseItemsJoined();
		
		nativeDataSource.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
			
			@Override
			public void process(Object sender, DataChangedEventArgs args) {
				displayDataSource.beginBatchChange();
				displayDataSource.removeAllItems();
				joinDiminishingDataToFront(nativeDataSource);
				
				// The bubble goes after all messages, so it shows as the newest row until a send
				// consumes it.
				if(currAttachItem != null){ //"售前"气泡
					displayDataSource.addItem(currAttachItem);
				}
				
				displayDataSource.endBatchChange();
				adapter.notifyDataSetChanged();
			}
		});
		nativeDataSource.fireDataChangedEvent();
		
		
		if(nativeDataSource.getItemCount() > 0){
			cnvrstnService.getServerNewConversations();
			showLastItemAtBottom();
		}
		else{

			showHeaderView();
			cnvrstnService.getServerHistoryConversations();
		}
	}
	
	/**
	 * The header row sits at position 0, so a first visible position of 0 at scroll idle means the
	 * user reached the top.
	 */
	private void setupChatList(){
		lvChatList = ViewHolder.get(this, R.id.lvChatList).getView();
		lvChatList.setSelector(android.R.color.transparent);
		
		lvChatList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == SCROLL_STATE_IDLE){
					if(view.getFirstVisiblePosition() == 0){
						//当数据表中的找不到更多时,去服务器拉取
						if(!allDatabaseItemsJoined || !allItemsJoined){
									if(!loading){
											if(allDatabaseItemsJoined){
												if(nativeDataSource.getItemCount() > 0){
													showHeaderView();
													cnvrstnService.getServerHistoryConversations();
												}
											}
											else{												
												showHeaderView();				
												asyncTask.run(new Runnable() {
													@Override
													public void run() {
														// The list is newest first, so its last item is the
														// oldest loaded message and its time is the bound
														// for the next older page.
														final List<Conversation> addConversations = cnvrstnService.getNativeConversationsBefore(nativeDataSource.getItem(nativeDataSource.getItemCount() - 1).getTime(), PAGE_COUNT);
														
														final Runnable task = new Runnable() {
															@Override
															public void run() {
																int oriDisplayDataCount = displayDataSource.getItemCount();
																nativeDataSource.beginBatchChange();
																for(Conversation conversation :addConversations){
																	nativeDataSource.addItem(conversation);
																}
																nativeDataSource.endBatchChange();
																int currDisplayDataCount = displayDataSource.getItemCount();
																//小伎俩：微微有些晃动的listView
																lvChatList.setSelection(currDisplayDataCount - oriDisplayDataCount);
																isAllDatabaseItemsJoined();
																hideHeaderView();
															}
														};
														// The update is posted 300 ms late, keeping the
														// spinner visible briefly before the rows appear.
														uiTask.runDelayed(task, 300);
													}
												});
											}
									}
							}
						}
					}
				}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		lvChatList.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Touching the list hides the keyboard and the options panel; returning false lets
				// the list still scroll and handle clicks.
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					hideKeyboard();
			        if(flOptionsContainer.getVisibility() == View.VISIBLE){
			        	flOptionsContainer.setVisibility(View.GONE);
			        }
				}										
				return false;
			}
		});
		
		// The header starts hidden; the empty footer view adds a blank row after the last message.
		if(headerView == null){
			headerView = ViewHolder.create(this, R.layout.chat_list_header).getView();
			lvChatList.addHeaderView(headerView);
			lvChatList.addFooterView(new View(this));
		}
		hideHeaderView();
		
		// The adapter keeps this same list object, so the rebuilds in setupNativeDataSource's
		// handler are what it displays.
		displayDataSource = new DataList<Object>();
		adapter = new ChatAdapter(displayDataSource);
		lvChatList.setAdapter(adapter);
	}
	
	
	/**
	 * The actor is named after this class and only accepts the new conversation command.
	 */
	private void setupActor(){
		cnvrstnActor = actorService.createActor(getClass().getSimpleName());
		cnvrstnActor.setFilter(new Actor.IFilter() {
			@Override
			public boolean isMatch(String command) {
				return command.equals("command://new_conversation");
			}
		});
		cnvrstnActor.setRecvHandler(new Actor.RecvHandler<ActorMessage>() {
			@Override
			public boolean onRecv(ActorMessage message) {
				// A push for this contact triggers a fetch of new messages and is marked consumed.
				// A push addressed to the current user also updates the contact list and
				// broadcasts a contacts change. Returning false is the handler's result in every
				// case.
				PushItem item = (PushItem)message.getData();
				if(item.getTalk().getContactId().equals(contactId)){
					cnvrstnService.getServerNewConversations();
					message.setConsumed(true);
				}
				if(item.getTalk().getRecverId().equals(accountService.getUserId())){
					contactService.updateContactsByPushItem(item);
					messageService.send(null, "msg://contacts_changed");
				}
				//TODO consider whether to stay alive or not for the actor
				return false;
			}
		});
	}
	
	private void setupSendButton(){
		tvSendBtn = ViewHolder.get(this, R.id.tvSendBtn).getView();
		ivSendBtn = ViewHolder.get(this, R.id.ivSendBtn).getView();
		etChatContent = ViewHolder.get(this, R.id.etChatContent).getView();
		flOptionsContainer = ViewHolder.get(this, R.id.flOptionsContainer).getView();
		
		llCameraBtn = ViewHolder.get(this, R.id.llCameraBtn).getView();
		llGralleryBtn = ViewHolder.get(this, R.id.llGralleryBtn).getView();
		
		// The capture file is named after the current time in milliseconds inside the image cache,
		// and its URI is given as EXTRA_OUTPUT so the camera writes the photo there.
		llCameraBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String currCapturePath = String.valueOf(System.currentTimeMillis());
				currCaptureFile = imageService.getCacheOf(currCapturePath);
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(currCaptureFile));
				startActivityForResult(intentFromCapture, REQ_CODE_TAKE_PICTURE);
			}
		});
		
		llGralleryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens any app that can return an openable image; the chosen URI is resolved to a
				// file path in getImageUri.
				Intent intentBrowseFiles = new Intent(Intent.ACTION_GET_CONTENT);
				intentBrowseFiles.setType("image/*");
				intentBrowseFiles.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intentBrowseFiles, REQ_CODE_GET_PIC_FROM_GALLERY);
			}
		});
		
		etChatContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Text whose trimmed length is 0, including whitespace only, shows the options
				// button; any other text shows the send button in its place.
				String sendContent = s.toString();
				int length = StringUtil.getTextLength(sendContent.trim());
				if(length <= 0){
					if(tvSendBtn.getVisibility() == View.VISIBLE){
						tvSendBtn.setVisibility(View.GONE);
					}
					if(ivSendBtn.getVisibility() == View.GONE){
						ivSendBtn.setVisibility(View.VISIBLE);
					}
				}else{
					if(tvSendBtn.getVisibility() == View.GONE){
						tvSendBtn.setVisibility(View.VISIBLE);
					}
					if(ivSendBtn.getVisibility() == View.VISIBLE){
						ivSendBtn.setVisibility(View.GONE); 
					}
				}
			}
		});

		//解决聊天界面弹出软键盘后,ListView没有自动滚动到底部的问题
		etChatContent.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Posted 200 ms late so the list is scrolled and the options panel hidden after
				// the keyboard has started to open; returning false keeps the normal focus and
				// cursor handling.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					uiTask.runDelayed(new Runnable() {
						@Override
						public void run() {
							showLastItemAtBottom();
							flOptionsContainer.setVisibility(View.GONE);
						}
					}, 200);
					
				}
				return false;
			}
		});
		
		// Swaps the keyboard for the camera and gallery panel, then scrolls to the last message
		// after the layout has changed.
		ivSendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
		        if(flOptionsContainer.getVisibility() == View.GONE){
		        	flOptionsContainer.setVisibility(View.VISIBLE);	
		        }
		        uiTask.runDelayed(new Runnable() {

					@Override
					public void run() {
						showLastItemAtBottom();
					}
				}, 200);
			}
		});
		
		tvSendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The raw text is sent, with no trimming; clearing the field afterwards switches
				// the buttons back through afterTextChanged.
				String content = etChatContent.getText().toString();
				sendTextConversation(content);
				etChatContent.setText(null);
			}
		});
	}
	
	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(etChatContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	}
	
	/**
	 * The null check covers calls made before setupChatList has created the list; selecting the
	 * last data row brings the newest message into view.
	 */
	public void showLastItemAtBottom(){
		if(displayDataSource != null && displayDataSource.getItemCount() > 0){
			lvChatList.setSelection(displayDataSource.getItemCount() - 1);	
		}
	}

	private void setupTitleBar(){
		ImageButton backButton = ViewHolder.get(this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		TextView tvTitle = ViewHolder.get(this, R.id.titlebar_title_text).getView();
		tvTitle.setText(contactName);
	}

	/**
	 * An open options panel is closed first; only a second press leaves the screen.
	 */
	@Override
	public void onBackPressed() {
	      if(flOptionsContainer.getVisibility() == View.VISIBLE){
	    	  flOptionsContainer.setVisibility(View.GONE);
	      }else{
	    	  super.onBackPressed();
	      }
    }

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cnvrstnActor.detach();
	}
	
	/**
	 * Hides the header both with GONE and a negative bottom padding of 45 dp, and clears loading
	 * so paging can run again; showHeaderView undoes all three.
	 */
	private void hideHeaderView(){
		headerView.setVisibility(View.GONE);
		headerView.setPadding(0, 0, 0, DensityHelper.dip2px(App.get(), 45) * -1);
		loading = false;
	}
	
	private void showHeaderView(){
		headerView.setVisibility(View.VISIBLE);
		headerView.setPadding(0,0,0,0);
		loading = true;
	}
	
	/**
	 * Compares the store's conversation count with the rows loaded, e.g. 40 stored and 30 loaded
	 * gives false, 30 and 30 gives true.
	 */
	private void isAllDatabaseItemsJoined() {
		if(cnvrstnService.getNativeConversationsCount() <= nativeDataSource.getItemCount()){
			allDatabaseItemsJoined = true;
		}
		else{
			allDatabaseItemsJoined = false;
		}
	}
	
	/**
	 * Serves displayDataSource rows and picks a binder from the item's runtime type.
	 */
	class ChatAdapter extends BaseAdapter{

		DataList<Object> dataSource;
		public ChatAdapter(DataList<Object> records) {
			dataSource = records;
		}
		
		@Override
		public int getCount() {
			return dataSource.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return dataSource.getItem(position);
		}

		@Override
		public int getItemViewType(int position) {
			int chatType = CHAT_TYPE_TEXT_TO_ME;
			Object obj = getItem(position);
			
			if(obj instanceof Conversation){
				Conversation cnvrst = (Conversation)obj;
				// Direction is decided by comparing the sender name with the contact's name;
				// content that holds an image URI selects the image variant of either direction.
				if(cnvrst.getSender().equals(contactName)){
					chatType = TalkImageHelper.isImageUriBeContent(cnvrst.getContent()) ? 
							CHAT_TYPE_IMAGE_TO_ME : CHAT_TYPE_TEXT_TO_ME;
				}
				else{
					chatType = TalkImageHelper.isImageUriBeContent(cnvrst.getContent()) ? 
							CHAT_TYPE_IMAGE_TO_CONTACT : CHAT_TYPE_TEXT_TO_CONTACT;
				}	
			}
			else if(obj instanceof AttachItem){
				AttachItem attach = (AttachItem)obj;
				// Attach type 5 is a product; any other type and any unknown item class fall back
				// to the tip row.
				if(attach.getType() == Conversation.TYPE_ORDER){ //order
					chatType = CHAT_TYPE_ORDER;
				}
				else if(attach.getType() == Conversation.TYPE_TIP){ //tip
					chatType = CHAT_TYPE_TIP;
				}
				else if(attach.getType() == 5){ //product
					chatType = CHAT_TYPE_PRODUCT;
				}
				else{
					chatType = CHAT_TYPE_TIP;
				}
			}
			else if(obj instanceof String){
				chatType = CHAT_TYPE_TIME;
			}
			else{
				chatType = CHAT_TYPE_TIP;
			}
			return chatType;
		}

		@Override
		public int getViewTypeCount() {
			return CHAT_TYPE_MAX;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The list passes back only views of the same type, so each binder can reuse the recycled
		 * view. Orders and products are parsed from the attach JSON on every bind, and the display
		 * item itself is stored as the view's tag.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
	        int itemType = getItemViewType( position);
	        Object item = getItem(position);
	        switch (itemType) {
	            case CHAT_TYPE_TEXT_TO_ME: {
	            	view = toMeTextBinder.onCreateItemView(view, item, parent);
	            	TextView tvContentToMe = ViewHolder.get(view, R.id.tvContent).getView();
	            	// A long press opens a one-item copy dialog; the Conversation is passed as the
	            	// dialog data and its content is put on the clipboard.
	            	tvContentToMe.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							HoloDialogFragment.createBuilder(ConversationActivity.this)
										.setTitle(TextHolder.get(contactName))
										.setItems(new String[]{"复制"}, new HoloDialogFragment.OnItemClickListener() {
											@Override
											public void onItemClickListener(String text, int position, Object data) {
												if(position == 0){
													ClipboardManager cmb = (ClipboardManager)App.get().getSystemService(Context.CLIPBOARD_SERVICE);
													Conversation conversation = (Conversation)data;
													cmb.setText(conversation.getContent()); 
												}
												
											}
										}).setData(item).show();
							return true;
						}
					});
	                break;
	            }
	            case CHAT_TYPE_TEXT_TO_CONTACT: {
	            	view = toContactTextBinder.onCreateItemView(view, item, parent);
	            	TextView tvContentToContact = ViewHolder.get(view, R.id.tvContent).getView();
	            	tvContentToContact.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							  HoloDialogFragment.createBuilder(ConversationActivity.this)
										.setTitle(TextHolder.get(contactName))
										.setItems(new String[]{"复制"}, new HoloDialogFragment.OnItemClickListener() {
											@Override
											public void onItemClickListener(String text, int position, Object data) {
												if(position == 0){
													ClipboardManager cmb = (ClipboardManager)App.get().getSystemService(Context.CLIPBOARD_SERVICE);
													Conversation conversation = (Conversation)data;
													cmb.setText(conversation.getContent()); 
												}
												
											}
										}).setData(item).show();
							return true;
						}
					});
	                break;
	            }
	            case CHAT_TYPE_IMAGE_TO_ME: {
	            	view = toMeImageBinder.onCreateItemView(view, item, parent);
	                break;
	            }
	            case CHAT_TYPE_IMAGE_TO_CONTACT: {
	            	view = toContactImageBinder.onCreateItemView(view, item, parent);
	                break;
	            }
	            case CHAT_TYPE_ORDER: {
	            	AttachItem attach = (AttachItem)item;
	            	String content = attach.getContent();
	            	OrderItem order = JsonUtil.fromJson(content, OrderItem.class);
	            	view = orderBinder.onCreateItemView(view, order, parent);
	            	break;
	            }
	            case CHAT_TYPE_PRODUCT: {
	            	AttachItem attach = (AttachItem)item;
	            	String content = attach.getContent();
	            	ProductItem productItem = JsonUtil.fromJson(content, ProductItem.class);
	            	view = productBinder.onCreateItemView(view, productItem, parent);
	            	break;
	            }
	            case CHAT_TYPE_TIP: {
	            	view = tipBinder.onCreateItemView(view, item, parent);
	            	break;
	            }
	            case CHAT_TYPE_TIME: {
	            	String time = (String)item;
	            	// Time rows have no binder, so the layout is inflated by hand when there is no
	            	// view to reuse.
	            	if(view == null){
	            		view = ViewHolder.create(parent.getContext(), R.layout.item_chat_time).getView();
	            	}
	            	TextView tvChatTime = ViewHolder.get(view, R.id.tvChatTime).getView();
	            	tvChatTime.setText(time);
	            	break;
	            }
	            default:
	            	break;
	        }
	        view.setTag(item);
	        return view;
		}

	}
	
	
	
	/**
	 * Walks from the last index (oldest) to 0 (newest), so display rows come out in time order.
	 * The first message is always labelled since the previous time starts at 0; later labels
	 * depend on the gap from the last labelled message, e.g. 10:00, 10:05, 10:12 gives labels
	 * before 10:00 and 10:12 only.
	 */
	private void joinDiminishingDataToFront(DataList<Conversation> diminishingRecords){
		Calendar now = new GregorianCalendar();
		long prevConversationTime = 0l;
		Calendar calendar = new GregorianCalendar();
		for(int i=diminishingRecords.getItemCount() - 1; i >= 0; i--){
			Conversation conversation = diminishingRecords.getItem(i);
			if(conversation.getTime() - prevConversationTime >= DISPLAY_TIME_INTERVAL){
				calendar.setTimeInMillis(conversation.getTime());
				String conversationDisplayTime = getConversationDisplayTime(now, calendar);
				if(conversationDisplayTime != null){
					displayDataSource.addItem(conversationDisplayTime);
				}				
				prevConversationTime = conversation.getTime();
			}
			List<AttachItem> attachs = null;
			
			if(conversation.getAttach() != null){
				JsonParser parser = new JsonParser();
				// The attach field holds a JSON array of AttachItem; each message can carry
				// several bubbles.
				JsonArray array = parser.parse(conversation.getAttach()).getAsJsonArray();
				attachs = JsonUtil.fromJsonToList(array, AttachItem.class);
			}
			//order and product bubbles go before the conversation
			if(attachs != null) {
				for (Conversation.AttachItem attach : attachs) {
					if(attach.getType() == Conversation.TYPE_ORDER || attach.getType() == 5) {
						displayDataSource.addItem(attach);
					}
				}
			}
			
			displayDataSource.addItem(conversation);
				
			//tips go after the conversation
			if(attachs != null) {
				for (Conversation.AttachItem attach : attachs) {
					if(attach.getType() == Conversation.TYPE_TIP) {
						displayDataSource.addItem(attach);
					}
				}
			}
		}
	}
	
	/**
	 * The same calendar day reads as today, the previous day of the same year as yesterday, and
	 * any other day as month-day; "aa" is the AM/PM marker in the Chinese locale and "hh" a
	 * 12-hour clock.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getConversationDisplayTime(Calendar now, Calendar calendar){
		String displayTime;
		int yearOfNow = now.get(Calendar.YEAR), dayOfNow = now.get(Calendar.DAY_OF_YEAR);
		int yearOfc = calendar.get(Calendar.YEAR), dayOfc = calendar.get(Calendar.DAY_OF_YEAR);
		if(yearOfc == yearOfNow && dayOfc == dayOfNow){
			SimpleDateFormat todayFormat =new SimpleDateFormat("今天 aa hh:mm", Locale.CHINA);  
			displayTime = todayFormat.format(calendar.getTime()); 
		}
		else if(yearOfc == yearOfNow && dayOfc == dayOfNow - 1){
			SimpleDateFormat yesterdayFormat =new SimpleDateFormat("昨天  aa hh:mm", Locale.CHINA);  
			displayTime = yesterdayFormat.format(calendar.getTime()); 
		}
		else{
			SimpleDateFormat elseFormat =new SimpleDateFormat("MM-dd aa hh:mm", Locale.CHINA);  
			displayTime = elseFormat.format(calendar.getTime()); 
		}
		return displayTime;
		
	}
	
	/**
	 * Inserting at index 0 makes the record the newest row and fires the change that rebuilds the
	 * display list before the scroll.
	 */
	private void addDataToFront(final Conversation record, boolean sendByMe){
		nativeDataSource.insertItem(0, record);
		if(sendByMe){
			showLastItemAtBottom();
		}		
	}
	
	/**
	 * Resolves the picked content URI to a file path through its DATA column, returning null when
	 * there is no data, no URI, no cursor or no such column value.
	 */
	private String getImageUri(Intent data){
		String imageUri = null;
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				ContentResolver contentResolver = getContentResolver();
				Cursor cursor = contentResolver.query(uri, null, null, null,
						null);
				if (cursor != null) {
					cursor.moveToFirst();
					if (cursor != null) {
						cursor.moveToFirst();

						int index = cursor
								.getColumnIndex(MediaStore.MediaColumns.DATA);
						if (index > -1 && cursor.getString(index) != null) {
							imageUri = cursor.getString(index);
						}
						cursor.close();
					}

				}
			}
		}
		
		return imageUri;
	}
	
	/**
	 * The serverId is the send time as a string until the service reports back; the state is
	 * STATE_SENDING. A pending bubble is stored as a one-element JSON array and then cleared, so only
	 * the first message after opening the chat carries it.
	 */
	private Conversation newDefaultConversation(){
		Conversation conversation = new Conversation();
		
		conversation.setSenderId(accountService.getUserId());
		conversation.setSender(accountService.getName());
		conversation.setSenderUrl(accountService.getIcon());
		
		conversation.setRecverId(contactId);
		conversation.setRecver(contactName);
		conversation.setRecverUrl(contactUrl);
		
		conversation.setTime(System.currentTimeMillis());
		conversation.setServerId(String.valueOf(conversation.getTime()));
		conversation.setState(Conversation.STATE_SENDING); //sending
		
		//for order
		if(currAttachItem != null){
			List<AttachItem> attachs = new ArrayList<AttachItem>();
			attachs.add(currAttachItem);
			conversation.setAttach(JsonUtil.toJson(attachs));
			currAttachItem = null;
		}
		
		return conversation;
	}
	
	private void sendTextConversation(String text){
		Conversation conversation = newDefaultConversation();
		conversation.setContent(text);
		cnvrstnService.sendConversation(conversation);
		addDataToFront(conversation, true);
	}
	
	/**
	 * The file is loaded to learn its size, scaled against a bound of 800, and the message content
	 * is built from a URI carrying the path and scaled size. A failed load is only logged and
	 * nothing is sent.
	 */
	private void sendImageConversation(String filepath){
		Bitmap bmp = null;
		try{			
			bmp = imageService.loadBitmap("file://" + filepath);
		}
		catch(Exception e){
			Logger.error(e);
		}
		if(bmp != null){
			TalkImageHelper.ImageSize imageSize = TalkImageHelper.getScaledImageSize(bmp, 800);
			String fullUri = imageService.getFullUri("file://" + filepath, imageSize.getWidth(), imageSize.getHeight());
			Conversation conversation = newDefaultConversation();
			conversation.setContent(TalkImageHelper.getContentFromImageUri(fullUri));
			cnvrstnService.sendImageConversation(conversation);
			addDataToFront(conversation, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both cases act only on RESULT_OK; a cancelled camera or gallery sends nothing, and a
		// gallery pick that resolves to no path is ignored.
		if (requestCode == REQ_CODE_TAKE_PICTURE) {
			if (resultCode == Activity.RESULT_OK) {
				sendImageConversation(currCaptureFile.getAbsolutePath());
			}
		} else if (requestCode == REQ_CODE_GET_PIC_FROM_GALLERY) {
			if (resultCode == Activity.RESULT_OK) {
				String imageUri = getImageUri(data);
				if(imageUri != null){
					sendImageConversation(imageUri);
				}				 
			}
		}
	}
}
