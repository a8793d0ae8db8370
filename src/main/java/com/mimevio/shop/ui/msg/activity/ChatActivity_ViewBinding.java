/*
 * Connects the chat screen's layout views to a ChatActivity and sends their touch, long-press and
 * click events to its methods. The constructor looks up each view by id in the source view, casts
 * it to the widget type the field expects and stores it on the target. A lookup that finds no view
 * raises an exception, so the layout must contain every id used here. Views that carry listeners
 * are also kept in private fields so that unbind can detach them later. unbind clears the target's
 * fields and listeners, and it may run only once after the constructor.
 */
package com.mimevio.shop.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.viewpagerindicator.CirclePageIndicator;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CustomRelativeLayout;

/**
 * Typed on T so the same binding also serves subclasses of ChatActivity, whose extra fields stay
 * untouched.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * This field and the ones below it hold each view that got a listener, so unbind can remove
     * exactly those listeners; each is set once in the constructor.
     */
    private View view2131689822;

    private View view2131689824;

    private View view2131689826;

    private View view2131689827;

    private View view2131689828;

    private View view2131689830;

    private View view2131689831;

    private View view2131689832;

    private View view2131689833;

    /**
     * Must be called on the main thread, because it reads views and attaches listeners to them.
     */
    @UiThread
    public ChatActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titleText'", TextView.class);
        // One lookup serves the chatList field and both handlers; the description string names all
        // three so a missing view reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.chat_list, "field 'chatList', method 'copyText', and method 'hiddenInputPanel'");
        target.chatList = Utils.castView(view, R.id.chat_list, "field 'chatList'", ListView.class);
        view2131689822 = view;
        ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The boolean from copyText goes straight back to the list; true marks the long
                // press as consumed so no further long-press handling follows.
                return target.copyText(p0, p1, p2, p3);
            }
        });
        // A touch on the list calls hiddenInputPanel, whose return value decides whether the list
        // still gets the event; true would consume it before the list can scroll.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.hiddenInputPanel();
            }
        });
        view = Utils.findRequiredView(source, R.id.emojicon_edit_text, "field 'emojiconEditText' and method 'touchInputPanel'");
        target.emojiconEditText = Utils.castView(view, R.id.emojicon_edit_text, "field 'emojiconEditText'", EmojiconEditText.class);
        view2131689824 = view;
        // Unlike the list handler, the edit text passes the view and the MotionEvent on, so
        // touchInputPanel can react to the event itself.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.touchInputPanel(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_picture, "field 'choosePicture' and method 'choosePicture'");
        target.choosePicture = Utils.castView(view, R.id.choose_picture, "field 'choosePicture'", ImageView.class);
        view2131689826 = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, so a quick double tap calls choosePicture once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePicture();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_emojicon, "field 'checkEmojicon' and method 'checkEmojicon'");
        target.checkEmojicon = Utils.castView(view, R.id.check_emojicon, "field 'checkEmojicon'", CheckBox.class);
        view2131689827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkEmojicon();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'sendText'");
        target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
        view2131689828 = view;
        // The same debouncing applies to sending, so two fast taps on the send button produce one
        // sendText call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendText();
            }
        });
        // These views get no handlers, so a single typed lookup stores them and no private
        // reference is kept.
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.cpi_comment_emoticons, "field 'pageIndicator'", CirclePageIndicator.class);
        target.emoticonsPager = Utils.findRequiredViewAsType(source, R.id.emoticons_pager, "field 'emoticonsPager'", ViewPager.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", CustomRelativeLayout.class);
        // Stored as plain View with no cast, so any widget type at these ids is accepted.
        target.choosePictureView = Utils.findRequiredView(source, R.id.choose_picture_layout, "field 'choosePictureView'");
        target.emojiconView = Utils.findRequiredView(source, R.id.emojicon_layout, "field 'emojiconView'");
        view = Utils.findRequiredView(source, R.id.titlebar_back_button, "field 'backButton' and method 'onBackPressed'");
        target.backButton = Utils.castView(view, R.id.titlebar_back_button, "field 'backButton'", ImageButton.class);
        view2131689830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back button calls the activity's own onBackPressed, so any override there
                // controls what going back does.
                target.onBackPressed();
            }
        });
        target.tvKeeperWarn = Utils.findRequiredViewAsType(source, R.id.tv_keeper_warn, "field 'tvKeeperWarn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_seller_home, "field 'tvSellerHome' and method 'openSellerHome'");
        target.tvSellerHome = Utils.castView(view, R.id.tv_seller_home, "field 'tvSellerHome'", TextView.class);
        view2131689831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSellerHome();
            }
        });
        target.llSellerHome = Utils.findRequiredViewAsType(source, R.id.ll_seller_home, "field 'llSellerHome'", LinearLayout.class);
        // The camera and gallery buttons have no field on the target; the private field below is
        // their only reference, and it exists only for unbind.
        view = Utils.findRequiredView(source, R.id.camera_button, "method 'openCamera'");
        view2131689832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.grallery_button, "method 'openGrallery'");
        view2131689833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGrallery();
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version so that the fields and listeners
     * bound here are also released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of failing later on already-cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the activity no longer holds references to its views.
        target.titleText = null;
        target.chatList = null;
        target.emojiconEditText = null;
        target.choosePicture = null;
        target.checkEmojicon = null;
        target.sendButton = null;
        target.pageIndicator = null;
        target.emoticonsPager = null;
        target.parentView = null;
        target.choosePictureView = null;
        target.emojiconView = null;
        target.backButton = null;
        target.tvKeeperWarn = null;
        target.tvSellerHome = null;
        target.llSellerHome = null;

        ((AdapterView<?>) view2131689822).setOnItemLongClickListener(null);
        view2131689822.setOnTouchListener(null);
        view2131689822 = null;
        view2131689824.setOnTouchListener(null);
        view2131689824 = null;
        view2131689826.setOnClickListener(null);
        view2131689826 = null;
        view2131689827.setOnClickListener(null);
        view2131689827 = null;
        view2131689828.setOnClickListener(null);
        view2131689828 = null;
        view2131689830.setOnClickListener(null);
        view2131689830 = null;
        view2131689831.setOnClickListener(null);
        view2131689831 = null;
        view2131689832.setOnClickListener(null);
        view2131689832 = null;
        view2131689833.setOnClickListener(null);
        view2131689833 = null;

        // Cleared last, after every listener is gone, so a repeated unbind hits the guard above.
        this.target = null;
    }
}
