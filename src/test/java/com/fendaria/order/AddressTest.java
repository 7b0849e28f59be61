/*
 * Runs the address screens end to end against the test server's store. One test adds an address
 * through three region picker dialogs and checks the saved row. Another makes an address the
 * default by editing it and then deletes one, and a third opens the map screen to check that its
 * locate button starts the location client again. The pick helper works on whichever picker dialog
 * shows a given title and takes that dialog's first NumberPicker as the column to set.
 */
package com.fendaria.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.amap.api.location.AMapLocationClient;
import com.fendaria.R;
import com.fendaria.component.ui.mine.setting.LocationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: the list, adding one with the region picker, editing, deleting, locating. */
public class AddressTest extends CheckoutTestBase {

    /** Picks the row at the index in the region picker that shows the title. */
    static void pick(String title, int index) {
        Dialog picker = dialog(title);
        NumberPicker column = first(picker.getWindow().getDecorView(), NumberPicker.class);
        // The index is a position in the column's list, so 18, 1 and 2 below depend on the order
        // of the region data the app loads. The region text the test waits for confirms the
        // choice.
        column.setValue(index);
        tap(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void anAddressAddedWithTheRegionPickerJoinsTheList() throws Exception {
        signIn();
        Activity list = route("/mine/ManagerAddressActivity");
        waitFor("the addresses", () -> shown(list).contains("张三, 13800000001, 默认, 编辑, 广东省深圳市南山区科技园路1号, 李四"));
        tap(list, "新增地址");
        Activity add = next();
        // Saving the still-empty form must stop at the consignee check and show its toast.
        tap(add, "保存");
        assertEquals("请填写收货人", toast());

        ((EditText) add.findViewById(R.id.address_link_name)).setText("王五");
        ((EditText) add.findViewById(R.id.address_link_phone)).setText("13700000003");
        ((EditText) add.findViewById(R.id.address_detail_place)).setText("深南大道100号");
        add.findViewById(R.id.address_place).performClick();
        pick("选择省份", 18);
        pick("选择城市", 1);
        pick("选择区县", 2);
        waitFor("the region", () -> shown(add).contains("广东省 深圳市 南山区"));
        tap(add, "保存");
        waitFor("the saved address", add::isFinishing);
        // Two addresses are seeded, so index 2 is the new row. isdefault stays 0 because the
        // default switch was not touched, and the four location parts are joined without spaces.
        Map<String, Object> row = server.store.table("addresses").get(2);
        assertEquals("王五 13700000003 广东省深圳市南山区深南大道100号 0", row.get("realname") + " " + row.get("mobile") + " "
                + row.get("province") + row.get("city") + row.get("area") + row.get("address") + " " + row.get("isdefault"));
        waitFor("the list again", () -> shown(list).contains("王五, 13700000003, 编辑, 广东省深圳市南山区深南大道100号"));
    }

    @Test
    public void editingMakesAnAddressTheDefaultAndDeletingRemovesIt() throws Exception {
        signIn();
        Activity list = route("/mine/ManagerAddressActivity");
        waitFor("the addresses", () -> shown(list).contains("李四"));
        list.<android.support.v7.widget.RecyclerView>findViewById(R.id.address_recycler_view).getChildAt(1)
                .findViewById(R.id.item_address_edit).performClick();
        Activity edit = next();
        assertTrue(shown(edit), shown(edit).contains("编辑收货地址") && shown(edit).contains("北京市 北京市 朝阳区, 定位, 详细地址, 建国路88号"));
        // Toggles the default switch on the second address. After saving, the server flags address
        // 2 and clears address 1, so one default remains.
        edit.findViewById(R.id.address_notification).performClick();
        tap(edit, "保存");
        waitFor("the new default", () -> "1".equals(server.store.byId("addresses", "2").get("isdefault"))
                && "0".equals(server.store.byId("addresses", "1").get("isdefault")));
        waitFor("the default first", () -> shown(list).startsWith("[收货地址, 李四, 13900000002, 默认"));

        // The new default now sorts first, so child 1 is the former default, address 1, which this
        // edit screen deletes.
        list.<android.support.v7.widget.RecyclerView>findViewById(R.id.address_recycler_view).getChildAt(1)
                .findViewById(R.id.item_address_edit).performClick();
        Activity edit2 = next();
        tap(edit2, "删除地址");
        waitFor("the deletion", () -> server.store.byId("addresses", "1") == null);
        waitFor("the list without it", () -> !shown(list).contains("张三"));
    }

    @Test
    public void locatingOpensTheMapAndItsButtonStartsTheLocationSdk() throws Exception {
        signIn();
        // Both permissions are granted up front so the add and location screens find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity add = route("/mine/AddAddressActivity");
        tap(add, "定位");
        LocationActivity location = (LocationActivity) nextForResult(add);
        assertTrue(shown(location), shown(location).contains("定位地址"));
        // The SDK's client was built and started on opening; the button starts it again.
        assertTrue(location.locationClient.isStarted());
        // A one-element array lets the anonymous subclass record the call, since it can only
        // capture effectively final locals.
        boolean[] started = {false};
        location.locationClient = new AMapLocationClient(RuntimeEnvironment.getApplication()) {
            @Override
            public void startLocation() {
                started[0] = true;
                // Calling super keeps the real start, so the override only adds the record.
                super.startLocation();
            }
        };
        location.findViewById(R.id.save_report_locate).performClick();
        assertTrue(started[0]);
    }
}
