package com.mimevio.shop.reconstract.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.manager.AddressController;
import com.mimevio.shop.reconstract.settings.ui.AddressActivity;
import com.mimevio.shop.reconstract.settings.ui.AddressDetailActivity;
import com.mimevio.shop.reconstract.settings.views.CustomWheelView.WheelView;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import example.shop.backend.BackendServer;

/** The delivery addresses: the list, the form that adds and edits them, and the form's check. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static AddressDataItem address(String detail, String postCode) {
        AddressDataItem item = new AddressDataItem();
        item.setAddresser("Buyer One");
        item.setArea("北京市 朝阳区");
        item.setDetailAddress(detail);
        item.setPhone("13800000001");
        item.setPostCode(postCode);
        return item;
    }

    private static ListView list() {
        Activity screen = Robolectric.buildActivity(AddressActivity.class).setup().visible().get();
        return (ListView) screen.findViewById(R.id.lv_addresses);
    }

    /** Fills the form (the area picked on the province wheel), saves it and waits until the form closes. */
    private static void save(Activity form, String receiver, String detail, int province) throws InterruptedException {
        ((EditText) form.findViewById(R.id.et_receiver)).setText(receiver);
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_postcode)).setText("100027");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(detail);
        form.findViewById(R.id.et_province_city_district).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.wlv_province)).setCurrentItem(province);
        picker.findViewById(R.id.tv_confirm).performClick();
        Stand.idle();
        form.findViewById(R.id.tv_address_edit_detail_save).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Stand.idle();
            if (ShadowDialog.getLatestDialog() instanceof SimpleAlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                // A new address asks for the receiver's ID card: not now.
                ((SimpleAlertDialog) ShadowDialog.getLatestDialog()).getLeftButton().performClick();
            }
        }
        assertTrue(form.isFinishing());
    }

    @Test
    public void addressesAddedAndEditedThroughTheForm() throws Exception {
        Activity manager = Robolectric.buildActivity(AddressActivity.class).setup().visible().get();
        manager.findViewById(R.id.ll_add_address_addressactivity_title).performClick();
        Intent add = shadowOf(manager).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(AddressDetailActivity.class, add).setup().visible().get();
        form.findViewById(R.id.tv_address_edit_detail_save).performClick();
        assertEquals(form.getString(R.string.receive_address_username_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        save(form, "Buyer One", "Sanlitun Road 19", 0);
        save(Robolectric.buildActivity(AddressDetailActivity.class, add).setup().visible().get(), "Lin", "Tianhe Road 385", 2);

        ListView rows = list();
        String shown = Stand.waitForRows(rows, "Tianhe Road 385");
        assertTrue(shown, shown.contains("Sanlitun Road 19") && shown.contains("广东省") && shown.contains("Lin"));
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            View view = rows.getAdapter().getView(row, null, rows);
            if (((LabelHeaderTextView) view.findViewById(R.id.lhtv_address_activity_address_item_detail)).getContent_TV().getText().toString().contains("Sanlitun")) {
                view.findViewById(R.id.ll_address_item_edit).performClick();
            }
        }
        Intent edit = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        save(Robolectric.buildActivity(AddressDetailActivity.class, edit).setup().visible().get(), "Buyer One", "Sanlitun Road 21", 0);
        shown = Stand.waitForRows(list(), "Sanlitun Road 21");
        assertTrue(shown, shown.contains("Sanlitun Road 21") && !shown.contains("Sanlitun Road 19") && shown.contains("Tianhe Road 385"));
    }

    @Test
    public void incompleteAddressIsRefusedWithItsReason() {
        AddressController check = new AddressController(RuntimeEnvironment.getApplication(), null);
        assertTrue(check.validate(address("Sanlitun Road 19", "100027")));
        assertFalse(check.validate(address("Sanlitun Road 19", "")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.receive_address_postcode_empty),
                ShadowToast.getTextOfLatestToast());
        assertFalse(check.validate(address("Road 1", "100027")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.address_detail_min_length_err),
                ShadowToast.getTextOfLatestToast());
        assertFalse(check.validate(address("", "100027")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.receive_address_detail_empty),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressOutsideThePickersListOpensForEditing() {
        AddressDataItem item = address("Xuanwu Lake Road 1", "210000");
        item.setArea("江苏省,南京市,玄武区");
        Intent edit = new Intent().putExtra("extra_to_edit_address_with_item", item).putExtra("extra_to_add_address_type", 1);
        Activity form = Robolectric.buildActivity(AddressDetailActivity.class, edit).setup().visible().get();
        assertEquals("江苏省,南京市,玄武区", ((EditText) form.findViewById(R.id.et_province_city_district)).getText().toString());
    }
}
