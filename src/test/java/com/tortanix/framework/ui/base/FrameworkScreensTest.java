package com.tortanix.framework.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tortanix.framework.app.App;
import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.wheelview.SimpleItemListener;
import com.tortanix.framework.ui.wheelview.WheelPopupWindow;
import com.tortanix.framework.ui.wheelview.WheelView;
import com.tortanix.framework.ui.wheelview.item.WheelItem;
import com.tortanix.framework.ui.widgets.DialogCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The framework's base screen, loading layout, dialogs and wheel picker open and report the
 * user's choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkScreensTest.TestApp.class)
public class FrameworkScreensTest {

    public static class TestApp extends App {
        @Override
        public void apply(Settings2 settings2) {
        }
    }

    public static class HostActivity extends BaseActivity {
        YMTLoadingLayout loading;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            loading = new YMTLoadingLayout(this, Robolectric.buildAttributeSet().build());
            setContentView(loading);
        }
    }

    private HostActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void screenShowsLoadingAndRetries() {
        assertSame(activity, App.getInstance().getCurrentActivity());

        activity.showLoadingMessage("loading", true);
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.cancelLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        final boolean[] retried = {false};
        activity.loading.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retried[0] = true;
            }
        });
        activity.loading.showRetry();
        View retry = activity.loading.findViewById(R.id.view_layout_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertTrue(retried[0]);
        assertEquals(View.INVISIBLE, retry.getVisibility());
    }

    @Test
    public void confirmDialogReportsConfirm() {
        final DialogCreator.ClickType[] clicked = {null};
        DialogCreator dialog = DialogCreator.createConfirmDialog("delete?", "no", "yes", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View button, DialogCreator.ClickType ctype) {
                clicked[0] = ctype;
            }
        });
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.submit).performClick();
        assertEquals(DialogCreator.ClickType.CONFIRM, clicked[0]);
    }

    @Test
    public void wheelPickerReturnsChosenItem() {
        List<WheelItem> items = Arrays.asList(new WheelItem("ICBC"), new WheelItem("BOC"), new WheelItem("CCB"));
        final WheelItem[] chosen = {null};
        WheelPopupWindow picker = new WheelPopupWindow(activity, new SimpleItemListener() {
            @Override
            public void onItemResult(WheelItem selected) {
                chosen[0] = selected;
            }
        }, items);
        picker.showAt(activity.loading);
        assertTrue(picker.isShowing());

        ((WheelView) picker.getContentView().findViewById(R.id.id_wheel)).setCurrentItem(2);
        picker.getContentView().findViewById(R.id.pop_btn_ok).performClick();
        assertSame(items.get(2), chosen[0]);
        assertFalse(picker.isShowing());
    }

    @Test
    public void confirmDialogClosesOnATapAfterRotation() {
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        DialogCreator.createConfirmDialog("delete?", "no", "yes", null).show(host.get());
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        DialogCreator dialog = (DialogCreator) host.get().getSupportFragmentManager().findFragmentByTag("DialogCreator");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
