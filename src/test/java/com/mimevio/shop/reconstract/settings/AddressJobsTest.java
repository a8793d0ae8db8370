package com.mimevio.shop.reconstract.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.settings.model.AddressAddDataResult;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.manager.AddressController;
import com.mimevio.shop.reconstract.settings.ui.AddressActivity;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import example.shop.backend.BackendServer;

/** The delivery addresses: the manager that the address screens use, their list and their check. */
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

    private static String listed() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(AddressActivity.class).setup().visible().get();
        return Stand.waitForRows((ListView) screen.findViewById(R.id.lv_addresses), "Sanlitun");
    }

    @Test
    public void addedAddressIsListedEditedAndDeleted() throws Exception {
        MineDataManager2 manager = MineDataManager2.getInstance();
        Stand.Result added = new Stand.Result();
        manager.addAddress(address("Sanlitun Road 19", "100027"), added);
        assertNull(added.await().error);
        assertTrue(listed().contains("Sanlitun Road 19"));

        Stand.Result all = new Stand.Result();
        manager.loadAddresses(all);
        List<AddressDataItem> items = (List<AddressDataItem>) all.await().data;
        assertEquals(2, items.size());
        AddressDataItem mine = items.get(1);
        assertEquals(((AddressAddDataResult) added.data).Result.AddressId, mine.getAddressId());
        mine.setDetailAddress("Sanlitun Road 21");
        assertNull(new Stand.Result() {{ manager.updateAddress(mine, this); }}.await().error);
        assertTrue(listed().contains("Sanlitun Road 21"));

        assertNull(new Stand.Result() {{ manager.deleteAddress(mine, this); }}.await().error);
        assertFalse(listed().contains("Sanlitun"));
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
    }
}
