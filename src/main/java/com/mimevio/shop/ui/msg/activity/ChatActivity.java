/*
 * One-to-one chat screen. onCreate and onNewIntent both call setup, which reads the contact id,
 * source data and order or product attachments from the current intent. setup then fills the views
 * and builds a fresh ChatController for the list and contact, which loads the messages. The emoji
 * pager, picture chooser and soft keyboard are switched by clicks, touches and parent size
 * changes. hidePanels reports whether any panel was open, so the back action closes a panel before
 * leaving. Images come from the camera (request 1) or a picker (request 2) and are handed to the
 * controller. Broadcasts update the seller-status banner, and a push for this contact refreshes
 * the session.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemLongClick;
import butterknife.OnTouch;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.viewpagerindicator.CirclePageIndicator;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.uploadimage.UploadUserPicActivity;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.comment.EmoticonsGridAdapter;
import com.mimevio.shop.reconstract.widgets.comment.EmoticonsPagerAdapter;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.manager.ChatController;
import com.mimevio.shop.ui.msg.manager.ChatDBHelper;
import com.mimevio.shop.ui.msg.model.Attach;
import com.mimevio.shop.ui.msg.model.ChatItem;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.NewChatOrder;
import com.mimevio.shop.ui.msg.model.PushEntity;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.tortanix.framework.model.SellerStatus;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.IntentKeys;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.titlebar_back_button)
    ImageButton backButton;
    @BindView(R.id.titlebar_title_text)
    TextView titleText;
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.parent)
    CustomRelativeLayout parentView;
    @BindView(R.id.chat_list)
    ListView chatList;
    @BindView(R.id.check_emojicon)
    CheckBox checkEmojicon;
    @BindView(R.id.choose_picture)
    ImageView choosePicture;
    @BindView(R.id.emojicon_edit_text)
    EmojiconEditText emojiconEditText;
    @BindView(R.id.emoticons_pager)
    ViewPager emoticonsPager;
    @BindView(R.id.choose_picture_layout)
    View choosePictureView;
    @BindView(R.id.emojicon_layout)
    View emojiconView;
    @BindView(R.id.cpi_comment_emoticons)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.tv_seller_home)
    TextView tvSellerHome;
    @BindView(R.id.ll_seller_home)
    LinearLayout llSellerHome;
    @BindView(R.id.tv_keeper_warn)
    TextView tvKeeperWarn;

    /**
     * Read from each new intent; an empty id makes parseExtras show a toast and finish the
     * activity.
     */
    private String contactId = null;
    private String contactName = null;
    private int sourceType;
    private String sourceParams;
    /**
     * JSON array of Attach objects for the controller; it stays null when there are no
     * attachments.
     */
    private String orderInfo = null;
    private ChatController chatController = null;

    private Intent intent = null;
    /**
     * Target file for the camera photo. It is kept in the saved state so it is still known if the
     * activity is recreated before the result arrives.
     */
    private String imagePath = null;
    /**
     * True when the contact id matches the configured keeper id; it changes the seller-home link
     * and the warning text.
     */
    private boolean isKeeper;

    private EmoticonsPagerAdapter emoticonsAdapter = new EmoticonsPagerAdapter(this, new EmoticonsGridAdapter.onEmojiconClickedListener() {
        @Override
        public void onEmojiconClicked(Emojicon emojicon) {


            // The emoji goes at the cursor. With no selection (start < 0) it is appended.
            // Otherwise min and max are used because a selection can run backwards: start 5 and
            // end 2 replace characters 2 to 5 with the emoji.
            int start = emojiconEditText.getSelectionStart();
            int end = emojiconEditText.getSelectionEnd();
            if (start < 0) {
                emojiconEditText.append(emojicon.getEmoji());
            } else {
                emojiconEditText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
            }

        }

        @Override
        public void onBackSpaceClicked() {
            // The backspace key dispatches a synthetic DEL key event, so deletion follows the edit
            // text's own key handling instead of editing the text directly.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            emojiconEditText.dispatchKeyEvent(event);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_list_layout);
        ButterKnife.bind(this);

        intent = getIntent();
        // imagePath is restored before setup, so a camera result that arrives after recreation
        // still has its path.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        setup();

        UmengEventUtil.onEvent(this.getApplicationContext(), "b_pg_contact_seller");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The old controller's views are detached before setup replaces it with a controller for
        // the new intent.
        chatController.detachViews();

        this.intent = intent;
        setup();
    }

    private void setup() {
        parseExtras();
        initViews();

        chatController = new ChatController(this, chatList, contactId);
        chatController.setTitleView(titleText);
        chatController.setAttachJson(orderInfo);
        chatController.setSendType(sourceType);
        chatController.setSendExtra(sourceParams);
        chatController.loadMessages();
    }


    private void parseExtras() {
        contactId = intent.getStringExtra("data://curr_contact_id");
        sourceType = intent.getIntExtra("data://curr_contact_source", 0);
        sourceParams = intent.getStringExtra("data://curr_contact_source_params");
        isKeeper = StringUtils.isSame(GlobalConfigManager.getKeeperId(), contactId);

        // Reset so a new intent never inherits attachments from the previous one.
        orderInfo = null;
        List<Attach> attaches = new ArrayList<>();
        if (TextUtils.isEmpty(contactId)) {
            AndroidUtils.showToastText(this, "用户id为空哦");
            finish();
        } else {
            Contact contact = ChatDBHelper.getInstance().getContact(contactId);
            if (contact == null) {
                // With no stored contact, the raw id is used as the display name.
                contactName = contactId;
            } else {
                contactName = contact.getContactName();
            }

            Attach attach = null;
            String orderId = intent.getStringExtra("data://curr_serial_order");
            // The literal string "null" counts as absent, as does an empty value.
            if (!TextUtils.isEmpty(orderId) && !"null".equals(orderId)) {
                attach = new Attach();
                attach.Type = 1;
                attach.Content = orderId;
            }

            // This reassigns attach. When both an order id and a product id are present, only the
            // product attach (Type 5) is added and the order id (Type 1) is dropped.
            String productId = intent.getStringExtra("data://curr_serial_product");
            if (!TextUtils.isEmpty(productId) && !"null".equals(productId)) {
                attach = new Attach();
                attach.Type = 5;
                attach.Content = productId;
            }
            if (attach != null) {
                attaches.add(attach);
            }
            // Each order from the list becomes its own Type 1 attach whose content is that order
            // as JSON. These are appended after the single order or product attach.
            List<NewChatOrder> orders = (List<NewChatOrder>) intent.getSerializableExtra(IntentKeys.CHAT_ORDER_LIST);
            if (ListUtils.isNotEmpty(orders)) {
                for (NewChatOrder order : orders) {
                    Attach orderAttach = new Attach();
                    orderAttach.Type = 1;
                    orderAttach.Content = JsonUtils.toJson(order);
                    attaches.add(orderAttach);
                }
            }

            if (ListUtils.isNotEmpty(attaches)) {
                orderInfo = JsonUtils.toJson(attaches);
            }

        }
    }

    private void initViews() {
        titleText.setText(contactName);

        backButton.setVisibility(View.VISIBLE);

        // Send and picture stay unclickable until enableSendButtons is called.
        sendButton.setClickable(false);
        choosePicture.setClickable(false);

        // Keeps up to three emoji pages on each side of the current one alive.
        emoticonsPager.setOffscreenPageLimit(3);
        emoticonsPager.setAdapter(emoticonsAdapter);
        pageIndicator.setViewPager(emoticonsPager);

        tvSellerHome.setVisibility(isKeeper ? View.GONE : View.VISIBLE);

        parentView.setOnSizeChangedListener(new CustomRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // When the parent grows taller, the emoji box is checked. When it shrinks or stays
                // the same height, the box is unchecked and the panels are hidden after a 150 ms
                // delay.
                if (h > oldh) {
                    checkEmojicon.setChecked(true);
                } else {
                    checkEmojicon.setChecked(false);
                    hidePanelsDelayed();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the camera, request 1, the path saved in openCamera is sent; for the gallery,
        // request 2, the path comes from the result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                imagePath = data.getStringExtra("path");
            }
            sendImage(imagePath);
        }
    }

    @OnItemLongClick(R.id.chat_list)
    public boolean copyText(AdapterView<?> parent, View view, final int position, long id) {
        // The adapter index is the list position minus one. For example, long-pressing list
        // position 3 reads adapter item 2.
        final ChatItem chatItem = chatController.getAdapter().getItem(position - 1);
        // Copy is offered only for text rows, whose data is a Conversation.
        if (chatItem.chatType == ChatItem.CHAT_TYPE_FROM_TEXT || chatItem.chatType == ChatItem.CHAT_TYPE_TO_TEXT) {
            final Conversation conversation = (Conversation) chatItem.data;
            DialogCreator.createConfirmDialog("确定要复制信息", "取消", "复制", new DialogCreator.OnDialogClickListener() {
                @Override
                public void onClick(View targetView, DialogCreator.ClickType clickType) {
                    if (clickType == DialogCreator.ClickType.CONFIRM) {  // 当用户选择复制时，将内容拷贝到粘贴板
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, conversation.Message);
                        copy.setPrimaryClip(clipData);
                    }
                }
            }).show(this);

        }
        // Returning true consumes every long press, including rows that offer no copy.
        return true;
    }

    @OnTouch(R.id.message_box)
    public boolean touchInputPanel(View v, MotionEvent event) {
        // Only the initial touch triggers hiding, and returning false lets the edit text still
        // receive the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanelsDelayed();
        }
        return false;
    }

    @OnTouch(R.id.chat_list)
    public boolean hiddenInputPanel() {
        hidePanels();
        hideKeyboard();
        return false;
    }

    @OnClick(R.id.send_button)
    public void sendText() {
        String input = emojiconEditText.getText().toString();
        // isValidMessage returns true only for text that is not blank after trimming. For "   " it
        // shows a toast and the text stays in the box.
        if (isValidMessage(input) == true) {
            chatController.sendMessage(input);
            // message sent so delete the entered text
            emojiconEditText.setText(null);
        }
    }

    @OnClick(R.id.tv_seller_home)
    public void openSellerHome() {
        WebNavigator.getInstance().openSellerHome(this, contactId, contactName);
    }

    public void sendImage(String path) {
        chatController.sendEncodedMessage(path);
    }

    @OnClick(2131690592)
    public void openCamera() {
        UmengEventUtil.onEvent(this, "b_mnu_camera_f_c_s_click");
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds plus ".jpg" inside the image cache
        // directory, so each capture gets a new path.
        imagePath = MsgHelper.getImageCacheDir() + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri imageUri = Uri.fromFile(new File(imagePath));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Request code 1 means the camera, and onActivityResult sends imagePath as set here.
        startActivityForResult(openCameraIntent, 1);
    }

    @OnClick(R.id.send_image_grallery)
    public void openGrallery() {
        UmengEventUtil.onEvent(this, "b_mnu_photo_f_c_s_click");
        Intent intent = new Intent(this, UploadUserPicActivity.class);
        intent.putExtra("type", 2);
        // Request code 2 means the picker; its result carries the path in the "path" extra.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.choose_picture)
    public void choosePicture() {
        hideKeyboard();
        // Only one panel is shown at a time: the emoji panel is closed before the picture panel
        // opens.
        if (emojiconView.getVisibility() == View.VISIBLE) {
            emojiconView.setVisibility(View.GONE);
        }
        if (choosePictureView.getVisibility() == View.GONE) {
            choosePictureView.setVisibility(View.VISIBLE);
        }
        scrollToBottom();
    }

    @OnClick(R.id.check_emojicon)
    public void checkEmojicon() {
        if (checkEmojicon.isChecked()) {
            UmengEventUtil.onEvent(this, "b_btn_emoji_f_c_s_click");
            hideKeyboard();
            // The emoji panel is shown 80 ms after the keyboard-hide request instead of at the
            // same moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconView.setVisibility(View.VISIBLE);
                }
            }, 80);
        } else {
            // Unchecking closes any panel and toggles the soft keyboard back.
            hidePanels();
            toggleKeyboard();
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // Listens for chat pushes (the CHAT type name) and for seller online-status events.
        return new String[]{MsgType.CHAT.name(), "Actionaction_online_status"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
    }

    @Override
    protected void onBroadcast(String action, String eventName, Serializable event) {
        super.onBroadcast(action, eventName, event);

        // 展示卖家在线状态
        if (StringUtils.isSame("Actionaction_online_status", action)) {
            if (event instanceof SellerStatus) {
                SellerStatus sellerStatus = (SellerStatus) event;

                // 匹配到卖家
                if (StringUtils.isSame(sellerStatus.id, contactId)) {
                    // For a normal seller, an onlineStatus of -1 leaves the banner unchanged. For
                    // the keeper contact, isYangOnline is used instead.
                    if (!isKeeperContact() && sellerStatus.onlineStatus != -1) {
                        updateSellerStatus(sellerStatus.isSellerOnLine());
                    } else if (isKeeperContact()) {
                        updateSellerStatus(sellerStatus.isYangOnline);
                    }
                }
            }

        }
        // 接受到新消息推送，刷新界面
        else if (event instanceof PushEntity) {
            PushEntity newPush = (PushEntity) event;
            // 匹配联系人
            if (contactId.equals(newPush.toUserId)) {
                chatController.refreshSession();
            }
        }
    }

    /**
     * Despite the variable name, the result is true when the message has visible content.
     */
    private boolean isValidMessage(String message) {
        boolean emptyMessage = false;

        if (TextUtils.isEmpty(message.trim())) {
            AndroidUtils.showToastText(this, "发送的消息不能为空哦！");
            emptyMessage = false;
        } else {
            emptyMessage = true;
        }
        return emptyMessage;
    }

    private void hidePanelsDelayed() {
        // The runnable is posted on parentView, so after 150 ms it scrolls to the last row and
        // then closes any open panel.
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
                hidePanels();
            }
        }, 150);
    }

    public void enableSendButtons() {
        sendButton.setClickable(true);
        choosePicture.setClickable(true);
    }

    /**
     * Hides an open picture or emoji panel; returns true only when no panel was open.
     */
    public boolean hidePanels() {

        // Checks the picture panel first and closes at most one panel per call.
        if (choosePictureView.getVisibility() == View.VISIBLE) {
            choosePictureView.setVisibility(View.GONE);
            return false;
        } else if (emojiconView.getVisibility() == View.VISIBLE) {
            emojiconView.setVisibility(View.GONE);
            return false;
        }

        return true;
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(emojiconEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) emojiconEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void scrollToBottom() {
        // Selects the last row. An empty list has count 0 and is left alone.
        int bottom = chatList.getCount();
        if (bottom > 0)
            chatList.setSelection(bottom - 1);
    }

    /**
     * The title-bar back button and the system back both come here. The first press only closes an
     * open panel; a press with no panel open leaves the screen.
     */
    @Override
    @OnClick(R.id.titlebar_back_button)
    public void onBackPressed() {
        if (hidePanels()) {
            super.onBackPressed();
        }
    }

    public void updateSellerStatus(boolean isOnline) {
        // The warning text depends on the keeper flag, and the seller-home row shows only for a
        // non-keeper who is online.
        tvKeeperWarn.setText(isKeeper ? R.string.keeper_warn_hint : R.string.seller_status_warn_hint);
        if (!isKeeper && isOnline) {
            llSellerHome.setVisibility(View.VISIBLE);
        } else {
            llSellerHome.setVisibility(View.GONE);
        }
        // The 56 dp slide runs only on a visibility change: down when the warning goes from
        // INVISIBLE to VISIBLE, and up on the reverse. Repeated updates with the same status
        // therefore never stack translations. A GONE warning is never shown or moved.
        if (!isOnline) {
            if (tvKeeperWarn.getVisibility() == View.INVISIBLE) {
                tvKeeperWarn.setVisibility(View.VISIBLE);
                tvKeeperWarn.animate().setDuration(500).translationYBy(DensityUtils.dp2px(56.0F));
            }
        } else {
            if (tvKeeperWarn.getVisibility() == View.VISIBLE) {
                tvKeeperWarn.animate().setDuration(500).translationYBy(-DensityUtils.dp2px(56.0F));
                tvKeeperWarn.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isKeeperContact() {
        return isKeeper;
    }
}
