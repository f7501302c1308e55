/*
 * Tests the profile hub MyInfoActivity. It checks that the user board appears only when logged in,
 * that each entry starts the right panel with the right open_page extra, and that the
 * customer-service flow works. The service flow shows a confirm dialog and then starts either a
 * dial or a call, depending on whether CALL_PHONE is granted. setUp only makes the server fresh;
 * the tests log in themselves if they need to.
 */
package com.brasabex.bishe.myinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void loggedOutHidesTheUserBoardAndLoggedInShowsTheNickname() {
        // The board is checked on a logged-out screen first. A second activity is built after
        // logIn, so that check reads a screen set up with a user.
        MyInfoActivity out = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals(View.GONE, out.findViewById(R.id.ll_my_info_login_board).getVisibility());
        TestSupport.logIn();
        MyInfoActivity in = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, in.findViewById(R.id.ll_my_info_login_board).getVisibility());
        assertEquals("小奢", ((TextView) in.findViewById(R.id.tv_my_info_user_name)).getText().toString());
    }

    @Test
    public void eachEntryOpensItsPanel() {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Each row holds a view id, the expected activity class below the myinfo package, and the
        // expected open_page extra. Null in the third slot means no extra, because getStringExtra
        // returns null when the key is absent.
        Object[][] entries = {
                {R.id.tv_my_info_my_message, "message.MyMessageActivity", null},
                {R.id.tv_my_info_my_order, "order.MyOrderActivity", null},
                {R.id.tv_my_info_to_be_paid, "order.MyOrderActivity", "notpay"},
                {R.id.tv_my_info_to_be_send, "order.MyOrderActivity", "notship"},
                {R.id.tv_my_info_to_be_received, "order.MyOrderActivity", "notreceive"},
                {R.id.tv_my_info_my_address_manage, "shippingaddress.ShippingAddressManagementActivity", null},
                {R.id.tv_my_info_my_coupon, "coupon.MyCouponActivity", null},
                {R.id.iv_my_info_avatar, "account.MyAccountActivity", null},
                {R.id.tv_my_info_help_and_feedback, "helper.HelpAndFeedbackActivity", null},
                {R.id.tv_my_info_my_collection, "mycollection.MyCollectionActivity", null},
                {R.id.tv_my_info_my_like, "like.MyLikeActivity", null},
        };
        for (Object[] entry : entries) {
            activity.findViewById((Integer) entry[0]).performClick();
            // Taking the next started intent removes it from the queue, so each loop turn sees
            // only the intent its own click started.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.brasabex.bishe.myinfo." + entry[1], opened.getComponent().getClassName());
            assertEquals(entry[2], opened.getStringExtra("open_page"));
        }
    }

    @Test
    public void customerServiceAsksThenCallsOrDialsWithoutThePermission() {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The order matters. The first turn runs without CALL_PHONE and expects ACTION_DIAL. The
        // permission is granted at the end of that turn, so the second turn expects ACTION_CALL to
        // the same tel: number.
        for (String action : new String[]{Intent.ACTION_DIAL, Intent.ACTION_CALL}) {
            activity.findViewById(R.id.vg_my_info_phone).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("拨打客服电话", ((TextView) dialog.findViewById(R.id.tv_confirm_dialog_message)).getText().toString());
            dialog.findViewById(R.id.tv_confirm_dialog_confirm).performClick();
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(action, call.getAction());
            assertEquals("tel:400-000-0000", call.getDataString());
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
    }
}
