/*
 * Lets the user write a comment on one of five kinds of target: a special topic, a share order, a
 * product, a seller news item, or a reply to a comment. The launching intent picks the kind with
 * an integer type. onCreate injects services and views, reads the intent extras into fields, then
 * shows a header for that type and wires up the submit, anonymity and emoji controls. Submitting
 * registers a request with the cache manager. On success a CommentItem is broadcast locally and
 * returned as the activity result; for products this waits until the product comment list has
 * reloaded.
 */
package com.mimevio.shop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.momock.app.App;
import com.momock.holder.ViewHolder;
import com.momock.inject.ViewInjector;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Logger;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.IOnEmojiconBackspaceClickedListener;
import com.rockerhieu.emojicon.IOnEmojiconClickedListener;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.model.CommentMessenger;
import com.mimevio.shop.model.ResponseMessage;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.mimevio.shop.ui.view.FixMaxEditText;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DialogUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.InjectView;

/**
 * Also acts as the emoji keyboard's listener, so emoji taps and backspace edit commentEditText
 * directly.
 */
public class SendCommentActivity extends BaseActivity implements IOnEmojiconClickedListener,
		IOnEmojiconBackspaceClickedListener {

	/**
	 * Values expected under COMMENT_TYPE_KEY; they pick both the header shown in setView and the
	 * API call made in sendComment.
	 */
	public static final int COMMENT_TYPE_SPECIAL = 0;
	public static final int COMMENT_TYPE_SHAREORDER = 1;
	public static final int COMMENT_TYPE_PRODUCT = 2;
	public static final int COMMENT_TYPE_NEWS = 3;
	public static final int COMMENT_TYPE_REPLY = 4;

	/**
	 * Intent extra keys read in initData; which ones are needed depends on the comment type.
	 */
	public static final String COMMENT_TYPE_KEY = "COMMENT_TYPE_KEY";
	public static final String PRODUCTID_KEY = "productid";
	public static final String COMMENTID_KEY = "commentid";
	public static final String CONTENT_KEY = "content";
	public static final String COMMENT_USER = "comment_user";
	public static final String COMMENT_IMGURL = "commentImgUrl";
	public static final String PRODUCT_KEY = "product";
	public static final String COMMENT_MESSENGER = "CommentMessenger";

	/**
	 * Extra keys of the intent that is both broadcast and set as the activity result after a
	 * successful send.
	 */
	public static final String RESULT_COMMENT = "result://comment";
	public static final String RESULT_PRODUCT_ID = "result://product_id";
	public static final String RESULT_PRODUCT = "result://product";

	/**
	 * The only request id this screen registers; onCacheSuccess matches on it.
	 */
	private static final int REQUEST_ID_SEND_COMMENT = 1;

	@InjectView(R.id.img_shareOrder)
	ImageView img_shareOrder;

	@InjectView(R.id.tv_special)
	TextView tv_special;

	@InjectView(R.id.rela_shareOrder)
	RelativeLayout rela_shareOrder;

	@InjectView(R.id.tv_shareOrderDescription)
	TextView tv_shareOrderDescription;
	@InjectView(R.id.tv_shareOrderAuthorName)
	TextView tv_shareOrderAuthorName;

	@InjectView(R.id.rela_Reply)
	RelativeLayout rela_Reply;

	@InjectView(R.id.tv_replyName)
	TextView tv_replyName;

	@InjectView(R.id.tv_replyContent)
	TextView tv_replyContent;

	/**
	 * Its checked state is read at send time to make the request anonymous, and again in
	 * notification to mark the resulting CommentItem.
	 */
	@InjectView(R.id.check_anonymity)
	private ToggleButton toggleAnonymity;

	@InjectView(R.id.tv_anonymity)
	private TextView tv_anonymity;

	@InjectView(R.id.comment_content)
	private FixMaxEditText commentEditText;

	// 表情的编辑和提交
	@InjectView(R.id.linear_emojicon)
	LinearLayout linear_emojicon;
	@InjectView(R.id.check_emojicon)
	private ToggleButton check_emojicon;
	@InjectView(R.id.customLayout)
	CustomRelativeLayout customLayout;

	@InjectView(R.id.submit_button)
	private TextView submit_button;

	private String productId;
	private String commentId;
	private String content;
	private String commentUser;
	private String commentImgUrl;
	/**
	 * Name put on the broadcast comment: the account nickname by default, a fixed anonymous label
	 * while anonymity is checked, or, for products, the user name of the first reloaded comment.
	 */
	private String publishUserName;
	private ProductItem product;
	private CommentMessenger commentMessenger;
	/**
	 * Stays -1 when the intent carries no type, so no header branch in setView matches and
	 * sendComment builds no request.
	 */
	private int commentObjType = -1;

	@Inject
	IDataService dataService;
	@Inject
	IImageService imageService;
	@Inject
	IMessageService messageService;

	private String sendContent;

	/**
	 * Server time kept from a product send until the comments-loaded message arrives and
	 * notification is called with it.
	 */
	String time;

	private boolean awaitingProductComments;

	private IMessageHandler productCommentsHandler;

	/**
	 * Services must be injected before onAttach registers the message handler, and initData must
	 * fill commentObjType and the other fields before setView branches on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_new_comment);
		App.get().inject(this);
		ViewInjector.injectView(this);
		onAttach();
		initData();
		setView();
	}

	/**
	 * Sets up the title bar and subscribes to the product-comments-loaded message that completes a
	 * product send.
	 */
	private void onAttach() {

		ImageButton backButton = (ImageButton) ViewHolder
				.get(this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView title = (TextView) ViewHolder
				.get(this, R.id.titlebar_title_text).getView();
		title.setText(R.string.title_send_comment);
		
		// After a product comment is sent, the reloaded comment list supplies the published user name
		messageService.addOnlyOneHandler("msg://product_comments_loaded",
                productCommentsHandler = new IMessageHandler() {

                    @Override
                    public void process(Object sender, Message msg) {
                        if (!awaitingProductComments || isFinishing()) {
                            return;
                        }
                        awaitingProductComments = false;
                    	Logger.error("**************************************************************");
                        // Treats item 0 of the freshly loaded list as the just-published comment;
                        // it relies on onCacheSuccess having stored the time field before
                        // getPublicName started the load.
                        publishUserName = ((CommentItem) dataService.getProductComments().getItem(
                                0))
                                .getUserName();
                        notification(time);
                        finish();
                    }
                });
	}

	/**
	 * Every extra is optional at this point: missing strings stay null and a missing type leaves
	 * -1.
	 */
	private void initData() {
		commentObjType = getIntent().getIntExtra(COMMENT_TYPE_KEY, -1);
		productId = getIntent().getStringExtra(PRODUCTID_KEY);
		commentId = getIntent().getStringExtra(COMMENTID_KEY);
		content = getIntent().getStringExtra(CONTENT_KEY);
		commentUser = getIntent().getStringExtra(COMMENT_USER);
		commentImgUrl = getIntent().getStringExtra(COMMENT_IMGURL);
		product = (ProductItem) getIntent().getSerializableExtra(PRODUCT_KEY);
		commentMessenger = (CommentMessenger) getIntent().getSerializableExtra(
				COMMENT_MESSENGER);
		// When a CommentMessenger is supplied, its comment id replaces any id passed under
		// COMMENTID_KEY.
		if (commentMessenger != null) {
			commentId = commentMessenger.getCommentId();
		}
		publishUserName = getAccount().getNickName();
	}

	/**
	 * Shows only the header block for the current type, then attaches the listeners. Product and
	 * news types require the intent to have carried a ProductItem, and products need at least one
	 * picture because item 0 is bound.
	 */
	public void setView() {
		switch (commentObjType) {
		case COMMENT_TYPE_SPECIAL:
			tv_special.setVisibility(View.VISIBLE);
			tv_special.setText("专题:" + content);
			break;
		case COMMENT_TYPE_SHAREORDER:
			// The share-order header comes either from the separate string extras or, when a
			// CommentMessenger is present, from its fields.
			if (commentMessenger == null) {
				rela_shareOrder.setVisibility(View.VISIBLE);
				tv_shareOrderDescription.setText(content);
				imageService.bind(commentImgUrl, img_shareOrder);
				tv_shareOrderAuthorName.setText(commentUser);
			} else {
				rela_shareOrder.setVisibility(View.VISIBLE);
				tv_shareOrderDescription.setText(commentMessenger
						.getCommentDescribe());
				imageService.bind(commentMessenger.getCommentImgUrl(),
						img_shareOrder);
				tv_shareOrderAuthorName.setText(commentMessenger
						.getCommentUser());
			}
			break;
		case COMMENT_TYPE_PRODUCT:
			rela_shareOrder.setVisibility(View.VISIBLE);
			tv_shareOrderDescription.setText(product
					.getDescriptionWithTariffAndShipping());
			imageService.bind((String) product.getProductPics().get(0),
					img_shareOrder);
			tv_shareOrderAuthorName.setText(product.getSeller());
			break;

		case COMMENT_TYPE_NEWS:
			rela_shareOrder.setVisibility(View.VISIBLE);
			tv_shareOrderDescription.setText(product.getSellerNews());
			imageService.bind(product.getSellerNewsPic(), img_shareOrder);
			tv_shareOrderAuthorName.setText(product.getSeller());
			break;

		case COMMENT_TYPE_REPLY:
			rela_Reply.setVisibility(View.VISIBLE);
			tv_replyName.setText("回复：" + commentUser);
			tv_replyContent.setText(content);
			break;
		}

		submit_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendComment();
			}
		});
		toggleAnonymity
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking swaps the published name to a fixed anonymous label; unchecking
						// restores the account nickname and resets the label text.
						if (isChecked) {
							publishUserName = "神秘小麻油";
						} else {
							publishUserName = getAccount().getNickName();
							tv_anonymity.setText("匿名评论");
						}
					}
				});

		check_emojicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The emoji panel and the soft keyboard are shown in turn. Unchecked hides the
				// panel and toggles the keyboard; checked hides the keyboard first and then
				// reveals the panel.
				if (!check_emojicon.isChecked()) {
					linear_emojicon.setVisibility(View.GONE);
					((InputMethodManager) (commentEditText.getContext())
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.toggleSoftInput(0,
									InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							commentEditText.getWindowToken(), 0);
					linear_emojicon.setVisibility(View.VISIBLE);
				}

			}
		});

		customLayout
				.setOnSizeChangedListener(new CustomRelativeLayout.OnSizeChangedListener() {

					@Override
					public void onSizeChanged(int w, int h, int oldw, int oldh) {
						// Keeps the emoji toggle in step with layout height changes: a taller
						// layout checks it, and a shorter one unchecks it and hides the emoji
						// panel.
						if (h > oldh) {
							check_emojicon.setChecked(true);
						} else {
							check_emojicon.setChecked(false);
							linear_emojicon.setVisibility(View.GONE);
						}

					}
				});

	}

	/**
	 * Rejects empty input with a toast. Otherwise it stores the text in sendContent, which
	 * notification later reuses, shows the progress dialog and registers the request for this type
	 * under REQUEST_ID_SEND_COMMENT.
	 */
	private void sendComment() {
		if (StringUtil.checkIsEmtpy(commentEditText.getText())) {
			Toast.makeText(getApplication(), "输入不可为空", Toast.LENGTH_SHORT).show();
		} else {
			sendContent = commentEditText.getText().toString();

			Logger.error("sendComment =" + sendContent);

			setProgressDialogMessage(R.string.operating_text);
			showProgressDialog();

			RequestInfo requestInfo;
			switch (commentObjType) {
			case COMMENT_TYPE_SPECIAL:
				requestInfo = ApiRequest.sendCommentSpecial(
						toggleAnonymity.isChecked(), commentId, sendContent);
				getCacheManager().register(REQUEST_ID_SEND_COMMENT,
						requestInfo, SendCommentActivity.this);
				break;
			case COMMENT_TYPE_SHAREORDER:
				requestInfo = ApiRequest.sendCommentShareOrder(
						toggleAnonymity.isChecked(), commentId, sendContent);
				getCacheManager().register(REQUEST_ID_SEND_COMMENT,
						requestInfo, SendCommentActivity.this);
				break;
			case COMMENT_TYPE_PRODUCT:
				requestInfo = ApiRequest.sendComment(
						toggleAnonymity.isChecked(), productId, sendContent);
				getCacheManager().register(REQUEST_ID_SEND_COMMENT,
						requestInfo, SendCommentActivity.this);
				break;
			case COMMENT_TYPE_NEWS:
				// News comments are keyed by the seller news id from the product, not by
				// productId.
				requestInfo = ApiRequest.sendNewsComment(
						toggleAnonymity.isChecked(),
						product.getSellerNewsId(), sendContent);
				getCacheManager().register(REQUEST_ID_SEND_COMMENT,
						requestInfo, SendCommentActivity.this);
				break;
			case COMMENT_TYPE_REPLY:
				requestInfo = ApiRequest.sendCommentReply(
						toggleAnonymity.isChecked(), commentId, sendContent);
				getCacheManager().register(REQUEST_ID_SEND_COMMENT,
						requestInfo, SendCommentActivity.this);
				break;
			}

			Logger.error(sendContent);
		}

	}

	/**
	 * On a successful response, product comments defer the broadcast until the comment list
	 * reloads; every other type broadcasts with the server time and closes at once. An
	 * unsuccessful ResponseMessage leaves the screen open.
	 */
	@Override
	public void onCacheSuccess(int requestId, RequestInfo requestInfo,
			Object response) {
		switch (requestId) {
		case REQUEST_ID_SEND_COMMENT:
			ResponseMessage mResponseMessage = ApiResponse
					.sendComment((String) response);
			if (mResponseMessage.isSuccess()) {
				GlobalUtil.shortToast(this, R.string.comment_success);
				if (commentObjType == COMMENT_TYPE_PRODUCT) {
					time = mResponseMessage.serverTime;
					awaitingProductComments = true;
					getPublicName();
				}else {
					notification(mResponseMessage.serverTime);
					finish();
				}
			}
			break;
		}
		// The base handler still runs after this screen's own handling.
		super.onCacheSuccess(requestId, requestInfo, response);
	}

	/**
	 * Builds the CommentItem from sendContent, publishUserName and the anonymity toggle. The same
	 * intent is sent as a local broadcast and set as the RESULT_OK result, so broadcast receivers
	 * and the launching activity both receive it.
	 */
	private void notification(String serverTime) {
		Intent intent = new Intent("mimevio.action.COMMENT_SEND_SUCCESS");

		CommentItem comment = new CommentItem();
		// When serverTime is null, the current local time is used in yyyy-MM-dd HH:mm:ss form.
		if (serverTime != null) {
			comment.setAddTime(serverTime);
		} else {
			comment.setAddTime(DateUtil.format(new Date(),
					"yyyy-MM-dd HH:mm:ss"));
		}
		comment.setUserName(publishUserName);
		comment.setContent(sendContent);
		// Anonymity is only ever set to 1; otherwise the CommentItem keeps its default value.
		if (toggleAnonymity.isChecked()) {
			comment.setAnonymity(1);
		}
		comment.setUserLogo(publishUserName);
		intent.putExtra(RESULT_COMMENT, comment);
		intent.putExtra(RESULT_PRODUCT_ID, productId);
		intent.putExtra(RESULT_PRODUCT, product);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		setResult(RESULT_OK, intent);
	}
	
	/**
	 * Only starts the reload; the result arrives through the product-comments-loaded handler
	 * registered in onAttach.
	 */
	private void getPublicName(){
		dataService.getProductComments(productId);
	}

	@Override
	protected void onDestroy() {
		messageService.removeHandler("msg://product_comments_loaded",
				productCommentsHandler);
		super.onDestroy();
	}

	/**
	 * Without an original response, a generic failure toast is shown and the error view state is
	 * changed. With one, the server's message is shown in a dialog unless it cannot be parsed or
	 * the activity is already finishing.
	 */
	@Override
	public void onCacheFailed(int requestId, RequestInfo requestInfo,
			CacheException error) {
		cancelProgressDialog();
		if (error.getOrgResponse() == null) {
			GlobalUtil.shortToast(this, R.string.comment_failed);
			changeErrorViewState(false);
		} else {
			ResponseMessage responseMessage = ApiResponse
					.getResponseMessage(error.getOrgResponse());
			if (responseMessage != null && !isFinishing())
				DialogUtil.alertDialog(this, responseMessage.message);
		}
	}

	/**
	 * Both emoji callbacks act on commentEditText through EmojiconsFragment's static helpers.
	 */
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(commentEditText);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(commentEditText, emojicon);
	}
}
