/*
 * Tests of the shipping address list, the add/edit form, setting a default, deleting, and picking
 * an address for an order. All address data lives in the logged-in user's array in `server.data`;
 * tests seed or clear it, drive the screens, then check both what the screens show and what was
 * stored. `list` waits until the list shows the expected rows and its loading dialog has closed.
 * `tap` moves the main looper clock forward before each save click. Form and edit screens are
 * built straight from the intents the list activity records, so the same intent can open them more
 * than once.
 */
package com.brasabex.bishe.myinfo.shippingaddress;

import static com.brasabex.bishe.TestSupport.type;
import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    /**
     * Key of this user's entries in the server's `addresses` map.
     */
    private static final String PHONE = "13800000000";

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn();
    }

    /**
     * Returns the live stored array, so changes made here are what the app loads next.
     */
    private JSONArray addresses() {
        return server.data.getJSONObject("addresses").getJSONArray(PHONE);
    }

    private void addSecondAddress() {
        // A copy of the seeded first address with a new id, name and phone, not marked default, so
        // the two rows differ only in those fields.
        JSONObject second = (JSONObject) addresses().getJSONObject(0).clone();
        second.put("address_id", "2");
        second.put("shippingUserName", "李四");
        second.put("shippingPhoneNum", "13900001111");
        second.put("is_default", "0");
        addresses().add(second);
    }

    /**
     * Opens the list and waits for the given row count with the loading dialog closed. This
     * assumes the activity has shown a dialog; otherwise `getLatestDialog` has nothing to return.
     */
    private static ShippingAddressManagementActivity list(Intent intent, int rows) {
        ShippingAddressManagementActivity activity = Robolectric.buildActivity(ShippingAddressManagementActivity.class, intent).setup().get();
        TRecyclerView list = activity.findViewById(R.id.rv_shipping_address_list);
        until(() -> list.getAdapter().getItemCount() == rows && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_shipping_address_list);
        // Returns null for a position that isn't laid out on screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A later tap, past the form's double-tap guard. */
    private static void tap(Activity activity, int id) {
        // Idling 600 ms also runs any main-thread tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
    }

    @Test
    public void listShowsTheAddressesWithMaskedPhonesAndTheDefaultMark() {
        // The list must show the phone with its middle four digits hidden, keeping the first three
        // and the last four ("13800000000" becomes "138****0000"), and the default mark is read
        // from each button's tag.
        addSecondAddress();
        ShippingAddressManagementActivity activity = list(new Intent(), 2);
        View first = row(activity, 0);
        assertEquals("王小奢", text(first, R.id.tv_shipping_address_management_user_name));
        assertEquals("138****0000", text(first, R.id.tv_shipping_address_management_phone_num));
        assertEquals("浙江省 杭州市 上城区解放路100号", text(first, R.id.tv_shipping_address_management_user_address));
        assertEquals("check", first.findViewById(R.id.tv_shipping_address_management_set_to_default_address_btn).getTag());
        assertEquals("uncheck", row(activity, 1).findViewById(R.id.tv_shipping_address_management_set_to_default_address_btn).getTag());

        // With the stored array emptied, a freshly opened list has no rows and shows its blank
        // layout.
        addresses().clear();
        ShippingAddressManagementActivity empty = list(new Intent(), 0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.bl_shipping_address_blank_layout).getVisibility());
    }

    @Test
    public void addChecksEachFieldThenSavesWithThePickedArea() {
        NewOrEditShippingAddressActivity form = Robolectric.buildActivity(NewOrEditShippingAddressActivity.class,
                new Intent().putExtra("new_activity_type", true)).setup().get();
        // The save checks fields in order and reports the first one missing: each pass taps save,
        // checks that field's toast, then fills it. The fourth pass has no field to fill, so the
        // area is picked next.
        String[] toasts = {"请填写收货人姓名", "请填写手机号码", "请填写身份证号码", "请选择所在地区"};
        int[] fields = {R.id.et_new_shipping_address_user_name, R.id.et_new_shipping_address_user_num,
                R.id.et_new_shipping_address_user_id_card_num};
        String[] values = {"赵六", "13700002222", "330102199202021234"};
        for (int i = 0; i < toasts.length; i++) {
            tap(form, R.id.tv_btn_new_or_edit_shipping_address_save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(form, fields[i], values[i]);
            }
        }
        // the area comes level by level from the server
        tap(form, R.id.et_new_shipping_address_user_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        TRecyclerView areas = picker.findViewById(R.id.rv_shipping_address_area_list);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            // Each level loads asynchronously after the previous pick, so the loop waits until the
            // wanted name is laid out before tapping it.
            until(() -> areas.getChildCount() > 0 && areas.getLayoutManager().findViewByPosition(0) != null
                    && areaNamed(areas, name) != null);
            areaNamed(areas, name).performClick();
        }
        assertEquals("浙江省 杭州市 西湖区", text(form.getWindow().getDecorView(), R.id.et_new_shipping_address_user_area));
        tap(form, R.id.tv_btn_new_or_edit_shipping_address_save);
        // With the area set, the detail address is the last required field left.
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_new_shipping_address_user_detail_address, "文三路1号");
        tap(form, R.id.tv_btn_new_or_edit_shipping_address_save);
        until(form::isFinishing);
        // Index 1, because the seeded address stays at index 0 and the new one is appended after
        // it.
        JSONObject saved = addresses().getJSONObject(1);
        assertEquals("赵六", saved.getString("shippingUserName"));
        // The stored area keeps a trailing space after the last name.
        assertEquals("浙江省 杭州市 西湖区 ", saved.getString("shippingArea"));
        assertEquals("110102", saved.getString("district"));
        // The result intent carries the whole saved `ShippingAddressItem` under the `address_id`
        // key, and its id matches the stored one.
        ShippingAddressItem returned = (ShippingAddressItem) shadowOf(form).getResultIntent().getSerializableExtra("address_id");
        assertEquals(saved.getString("address_id"), returned.getAddress_id());
    }

    /**
     * Finds the child whose text equals the name, or null if it isn't among the views laid out
     * yet.
     */
    private static View areaNamed(TRecyclerView areas, String name) {
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (name.equals(((TextView) areas.getChildAt(i)).getText().toString())) {
                return areas.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void editSavesTheChangesAndUnchangedInputJustCloses() {
        ShippingAddressManagementActivity activity = list(new Intent(), 1);
        row(activity, 0).findViewById(R.id.tv_shipping_address_management_address_edit_str).performClick();
        // Edit opens the form for a result, with the row's data in the intent the test reuses
        // below.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NewOrEditShippingAddressActivity.class.getName(), edit.intent.getComponent().getClassName());

        // Saving unchanged input only closes the form and sends no edit request, so the server
        // records no `actEdit` call.
        NewOrEditShippingAddressActivity unchanged = Robolectric.buildActivity(NewOrEditShippingAddressActivity.class, edit.intent).setup().get();
        tap(unchanged, R.id.tv_btn_new_or_edit_shipping_address_save);
        assertTrue(unchanged.isFinishing());
        assertEquals(0, server.seen("Address", "actEdit").size());

        // A second form from the same intent; this one is changed, so saving stores the new detail
        // address.
        NewOrEditShippingAddressActivity form = Robolectric.buildActivity(NewOrEditShippingAddressActivity.class, edit.intent).setup().get();
        type(form, R.id.et_new_shipping_address_user_detail_address, "延安路200号");
        tap(form, R.id.tv_btn_new_or_edit_shipping_address_save);
        until(form::isFinishing);
        assertEquals("延安路200号", addresses().getJSONObject(0).getString("shippingDetailAddress"));
    }

    @Test
    public void aShortPhoneIsRefusedWithTheServersMessageAndNotStored() {
        ShippingAddressManagementActivity activity = list(new Intent(), 1);
        row(activity, 0).findViewById(R.id.tv_shipping_address_management_address_edit_str).performClick();
        NewOrEditShippingAddressActivity form = Robolectric.buildActivity(NewOrEditShippingAddressActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // This short number gets past the form's own checks; the server refuses it, its message is
        // shown as a toast, the stored phone stays the same and the form stays open.
        type(form, R.id.et_new_shipping_address_user_num, "12345");
        tap(form, R.id.tv_btn_new_or_edit_shipping_address_save);
        until(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000000", addresses().getJSONObject(0).getString("shippingPhoneNum"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void setDefaultAndDeleteChangeTheServerAndTheList() {
        addSecondAddress();
        ShippingAddressManagementActivity activity = list(new Intent(), 2);
        // Making the second row default clears the flag on the first, both on the server and in
        // the first row's tag.
        row(activity, 1).findViewById(R.id.tv_shipping_address_management_set_to_default_address_btn).performClick();
        until(() -> "成功修改默认地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", addresses().getJSONObject(1).getString("is_default"));
        assertEquals("0", addresses().getJSONObject(0).getString("is_default"));
        assertEquals("uncheck", row(activity, 0).findViewById(R.id.tv_shipping_address_management_set_to_default_address_btn).getTag());

        row(activity, 0).findViewById(R.id.tv_shipping_address_management_address_delete_btn).performClick();
        // Delete asks for confirmation first; only the dialog's confirm button removes the
        // address.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm).performClick();
        until(() -> addresses().size() == 1);
        TRecyclerView list = activity.findViewById(R.id.rv_shipping_address_list);
        // After the delete the list reloads to one row, now the second address.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(row(activity, 0), R.id.tv_shipping_address_management_user_name));
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        addSecondAddress();
        // `page_mode` 1 opens the list for picking; the same extras are what the order
        // confirmation screen sends.
        ShippingAddressManagementActivity activity = list(new Intent().putExtra("page_mode", 1)
                .putExtra("address_id_empty_key", "1"), 2);
        // In pick mode, tapping a row finishes the list at once and returns that row's address.
        row(activity, 1).performClick();
        assertTrue(activity.isFinishing());
        ShippingAddressItem picked = (ShippingAddressItem) shadowOf(activity).getResultIntent().getSerializableExtra("address_id");
        assertEquals("2", picked.getAddress_id());
    }
}
