package com.mimevio.shop.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.uploadimage.UploadUserPicActivity;
import com.mimevio.shop.reconstract.live.ui.ProductDetailActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.ylog.DummyActivity;
import com.mimevio.shop.ui.msg.activity.ChatActivity;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;
import com.mimevio.shop.ui.msg.activity.HousekeeperNoticeActivity;
import com.mimevio.shop.ui.msg.activity.MsgNoticeActivity;
import com.mimevio.shop.ui.msg.activity.MsgOrderActivity;
import com.mimevio.shop.ui.msg.activity.MsgPromotionActivity;
import com.mimevio.shop.ui.msg.adapter.HousekeeperAdapter;
import com.mimevio.shop.ui.msg.manager.ChatDBHelper;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.mimevio.shop.ui.msg.model.PushEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import example.shop.backend.BackendServer;

/**
 * The message centre against the backend stand-in: sessions, chat, notices, and a push that becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Before
    public void signIn() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void sessionListShowsChatsAndNoticeKindsWithUnreadCounts() throws Exception {
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        String shown = waitFor(contacts, "系统通知");
        assertTrue(shown, shown.contains("Welcome! Ask me anything about the masks."));
        assertTrue(shown, shown.contains("订单助手"));
        assertTrue(shown, shown.contains("|1|"));
        assertTrue(shown, shown.contains("Holiday shipping times"));
    }

    @Test
    public void reopeningAndRefreshingListEachSessionOnce() throws Exception {
        waitFor(Robolectric.buildActivity(ContactsActivity.class).setup().get(), "系统通知");
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        waitFor(contacts, "Holiday shipping times");
        contacts.onRefresh(contacts.listView);
        String shown = waitFor(contacts, "Holiday shipping times");
        assertEquals(shown, 2, shown.split("Welcome! Ask me anything").length);
    }

    @Test
    public void chatSendsAMessageAndListsIt() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("data://curr_contact_id", "30301");
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        waitFor(chat, "Welcome!");
        ((TextView) chat.findViewById(R.id.emojicon_edit_text)).setText("Is the mask in stock?");
        chat.findViewById(R.id.send_button).performClick();
        String shown = waitFor(chat, "Is the mask in stock?");
        assertTrue(shown, shown.contains("Welcome!") && shown.contains("Is the mask in stock?"));
        // The stand-in takes it: the stored row turns from sending (1) to sent (0).
        int state = -1;
        for (int i = 0; i < 100 && state != 0; i++) {
            idle();
            Thread.sleep(50);
            for (Conversation c : ChatDBHelper.getInstance().getConversations("30301", 0, 20)) {
                state = "Is the mask in stock?".equals(c.Message) ? c.state : state;
            }
        }
        assertEquals(0, state);
    }

    @Test
    public void chatOpenedAgainWithoutAProductSendsNoneOfTheEarlierOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("data://curr_contact_id", "30301")
                        .putExtra("data://curr_serial_product", "{\"ProductId\":\"p100\",\"ProductDesc\":\"Mask\"}")).setup();
        controller.newIntent(new Intent(app, ChatActivity.class).putExtra("data://curr_contact_id", "30301"));
        Activity chat = controller.get();
        waitFor(chat, "Welcome!");
        ((TextView) chat.findViewById(R.id.emojicon_edit_text)).setText("Any masks left?");
        chat.findViewById(R.id.send_button).performClick();
        waitFor(chat, "Any masks left?");
        Conversation sent = null;
        for (Conversation c : ChatDBHelper.getInstance().getConversations("30301", 0, 20)) {
            sent = "Any masks left?".equals(c.Message) ? c : sent;
        }
        assertNull(sent.Attachs);
    }

    @Test
    public void backingOutOfTheGalleryGivesTheChatNoPicture() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("data://curr_contact_id", "30301");
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        chat.findViewById(R.id.grallery_button).performClick();
        Activity picker = Robolectric.buildActivity(UploadUserPicActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void systemNoticesAndTheOrderAssistantShowTheirEntries() throws Exception {
        Intent system = new Intent(RuntimeEnvironment.getApplication(), MsgNoticeActivity.class)
                .putExtra("extra_data", MsgType.SYSTEM_NOTICE.getKey());
        String shown = waitFor(Robolectric.buildActivity(MsgNoticeActivity.class, system).setup().get(), "Welcome to the shop.");
        assertTrue(shown, shown.contains("系统通知|Welcome to the shop.|"));
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), MsgOrderActivity.class)
                .putExtra("extra_data", MsgType.ORDER_ASSISTANT.getKey());
        shown = waitFor(Robolectric.buildActivity(MsgOrderActivity.class, orders).setup().get(), "订单号：");
        // The row's card: the notice, the number of the order it names.
        assertTrue(shown, shown.matches("(?s).*Your order list is ready\\.\\|+订单号：\\d+\\|.*"));
    }

    @Test
    public void aPulledHousekeeperListShowsEachNoticeOnceAndClearsTheUnreadCount() throws Exception {
        HousekeeperNoticeActivity notices = Robolectric.buildActivity(HousekeeperNoticeActivity.class).setup().get();
        waitFor(notices, "Welcome to the shop.");
        MsgManager2.getInstance().getMessageCount().SqNoticeQty = 2;
        notices.onPullDownToRefresh(notices.listView);
        for (int i = 0; i < 100 && MsgManager2.getInstance().getMessageCount().SqNoticeQty > 0; i++) {
            Thread.sleep(50);
            idle();
        }
        String shown = texts(notices.getWindow().getDecorView(), new StringBuilder()).toString();
        assertEquals(shown, 2, shown.split("Welcome to the shop\\.").length);
        assertEquals(0, MsgManager2.getInstance().getMessageCount().SqNoticeQty);
        // A notice without values still gets its row.
        HousekeeperAdapter rows = new HousekeeperAdapter(notices);
        rows.addList(Collections.singletonList(new GeneralNoticeModel().new Entity()));
        assertTrue(rows.getView(0, null, notices.listView).getTag() instanceof HousekeeperAdapter.NoticeViewHolder);
    }

    @Test
    public void deletingANoticeKindEmptiesIt() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgOrderActivity.class)
                .putExtra("extra_data", MsgType.ORDER_ASSISTANT.getKey());
        FragmentActivity notices = (FragmentActivity) Robolectric.buildActivity(MsgOrderActivity.class, open).setup().get();
        waitFor(notices, "Your order list is ready.");
        notices.findViewById(R.id.tv_delete).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) notices.getSupportFragmentManager().findFragmentByTag("DialogCreator");
        confirm.getDialog().findViewById(R.id.submit).performClick();
        for (int i = 0; i < 100 && notices.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        String shown = texts(notices.getWindow().getDecorView(), new StringBuilder()).toString();
        assertFalse(shown, shown.contains("Your order list is ready."));
        assertEquals(View.INVISIBLE, notices.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void pushBecomesANotificationThatOpensItsTarget() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtra("action", 10001)
                .putExtra("payload", "{\"Title\":\"Masks on sale\",\"PushTypeId\":12,\"PKey\":2,\"PVal\":\"p100\"}".getBytes());
        new PushReceiver().onReceive(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Masks on sale", shadowOf(notification).getContentText());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DummyActivity.class.getName(), tap.getComponent().getClassName());
        Activity dummy = Robolectric.buildActivity(DummyActivity.class, tap).setup().get();
        Intent target = shadowOf(dummy).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("p100", target.getStringExtra("cur_product_id"));
        assertTrue(dummy.isFinishing());
    }

    @Test
    public void chatPushOpensTheChatWithItsContact() {
        PushEntity chat = new PushEntity();
        chat.pushTypeId = MsgType.CHAT.getKey();
        chat.toUserId = "30301";
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), DummyActivity.class).putExtra("ge_tui_da_kai_lv_native_point", chat);
        Activity dummy = Robolectric.buildActivity(DummyActivity.class, tap).setup().get();
        Intent target = shadowOf(dummy).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("30301", target.getStringExtra("data://curr_contact_id"));
    }

    @Test
    public void promotionPushOpensThePromotionMessages() {
        PushEntity promotion = new PushEntity();
        promotion.pushTypeId = MsgType.PROMOTION.getKey();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), DummyActivity.class).putExtra("ge_tui_da_kai_lv_native_point", promotion);
        Activity dummy = Robolectric.buildActivity(DummyActivity.class, tap).setup().get();
        assertEquals(MsgPromotionActivity.class.getName(), shadowOf(dummy).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the stand-in's answers arrive (at most 5 s) and returns the texts shown then. */
    private static String waitFor(Activity activity, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            Thread.sleep(50);
            idle();
            shown = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        return shown;
    }

    /** The texts of the screen, with every row of its lists. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
