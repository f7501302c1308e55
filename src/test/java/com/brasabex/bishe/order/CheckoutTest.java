/*
 * Tests of order confirmation, coupon choice, order submission and the payment screen. Each test
 * puts cart entries straight into `server.data`, then opens `OrderConfirmationActivity` for those
 * rec ids. `confirm` waits until the bottom total is filled in, which marks the server's answer as
 * shown. Address and coupon picks are sent back with `receiveResult`, as if the picker screen had
 * returned. Submitting creates the order on the server and opens `OrderPayActivity`. `PayService`
 * reports a payment as unpaid unless `answerNextPaymentPaid` was called first.
 */
package com.brasabex.bishe.order;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.order.data.OrderShoppingCarGoodDO;
import com.brasabex.paystub.PayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private static final String PHONE = "13800000000";

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn();
    }

    /**
     * Appends one selected cart entry with the given rec id and quantity, creating the user's cart
     * array if fresh data has none.
     */
    private void put(String recId, String goodsId, String productId, int number) {
        JSONObject carts = server.data.getJSONObject("carts");
        if (!carts.containsKey(PHONE)) {
            carts.put(PHONE, new JSONArray());
        }
        JSONObject entry = new JSONObject(true);
        entry.put("rec_id", recId);
        entry.put("goods_id", goodsId);
        entry.put("product_id", productId);
        entry.put("number", number);
        entry.put("is_selected", "1");
        entry.put("oneStep", false);
        carts.getJSONArray(PHONE).add(entry);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * `recIds` is a comma-separated list such as "1,2"; an empty bottom price means the
     * confirmation reply hasn't been shown yet.
     */
    private static OrderConfirmationActivity confirm(String recIds) {
        OrderConfirmationActivity activity = Robolectric.buildActivity(OrderConfirmationActivity.class,
                new Intent().putExtra("order_confirm_rec_id", recIds)).setup().get();
        until(() -> text(activity, R.id.order_confirmation_bottom_price).length() > 0);
        return activity;
    }

    /**
     * Tests the strike-through bit of the text's paint flags, which marks a freight or tax amount
     * that isn't charged.
     */
    private static boolean struck(Activity activity, int id) {
        return (((TextView) activity.findViewById(id)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void confirmationShowsAddressGoodsPricesAndCoupons() {
        put("1", "301", "30101", 1);
        OrderConfirmationActivity activity = confirm("1");
        assertEquals("王小奢", text(activity, R.id.order_confirmation_consignee_name));
        assertEquals("138****0000", text(activity, R.id.order_confirmation_consignee_phone));
        assertEquals("浙江省 杭州市 上城区解放路100号", text(activity, R.id.order_confirmation_consignee_address));
        ListView goods = activity.findViewById(R.id.order_confirmation_commodity_information_listview);
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("￥680.00", text(activity, R.id.order_confirmation_tota_price));
        assertEquals("20.00", text(activity, R.id.order_confirmation_freight_price));
        assertEquals("80.92", text(activity, R.id.order_confirmation_tariff_price));
        assertEquals("￥780.92", text(activity, R.id.order_confirmation_bottom_price));
        assertEquals("有可用代金券", text(activity, R.id.order_confirmation_user_coupon));
        // When freight and tax are charged, the layouts that explain why they are waived stay
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.order_confirmation_freight_not_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_confirmation_tariff_layout).getVisibility());
    }

    @Test
    public void freeShippingAndAWaivedTaxShowTheirNotes() {
        // Sets the rate of goods 101 to "1%" in the stored goods list before confirming it.
        for (Object o : server.data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) o;
            if ("101".equals(goods.getString("goodsId"))) {
                goods.put("rate", "1%");
            }
        }
        put("1", "101", "10101", 1);
        OrderConfirmationActivity activity = confirm("1");
        // For this goods, both the free-freight note and the waived-tax note show, and both
        // amounts are struck through.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_confirmation_freight_not_layout).getVisibility());
        assertTrue(struck(activity, R.id.order_confirmation_freight_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_confirmation_tariff_layout).getVisibility());
        assertTrue(struck(activity, R.id.order_confirmation_tariff_price));
        assertEquals("￥2999.00", text(activity, R.id.order_confirmation_bottom_price));
    }

    @Test
    public void addressIsChosenOrAddedAndShownOnReturn() {
        put("1", "301", "30101", 1);
        OrderConfirmationActivity activity = confirm("1");
        // Tapping the address opens the address manager in pick mode, with the current address id
        // "1" in `address_id_empty_key`.
        activity.findViewById(R.id.order_confirmation_consignee_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.brasabex.bishe.myinfo.shippingaddress.ShippingAddressManagementActivity",
                pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("page_mode", 0));
        assertEquals("1", pick.intent.getStringExtra("address_id_empty_key"));

        ShippingAddressItem chosen = new ShippingAddressItem();
        chosen.setAddress_id("7");
        chosen.shippingUserName = "李四";
        chosen.shippingPhoneNum = "13900001111";
        chosen.setShippingArea("上海市 浦东新区 ");
        chosen.setShippingDetailAddress("世纪大道1号");
        // The result is handed straight to the confirmation screen, which shows the chosen name
        // and masks the phone to "139****1111".
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("address_id", chosen));
        assertEquals("李四", text(activity, R.id.order_confirmation_consignee_name));
        assertEquals("139****1111", text(activity, R.id.order_confirmation_consignee_phone));

        // With no stored address, a fresh confirmation shows the empty-address layout, and tapping
        // it opens a new-address form.
        server.data.getJSONObject("addresses").getJSONArray(PHONE).clear();
        OrderConfirmationActivity none = confirm("1");
        assertEquals(View.VISIBLE, none.findViewById(R.id.order_confirmation_consignee_layout_nor).getVisibility());
        none.findViewById(R.id.order_confirmation_consignee_layout_nor).performClick();
        ShadowActivity.IntentForResult add = shadowOf(none).getNextStartedActivityForResult();
        assertEquals("com.brasabex.bishe.myinfo.shippingaddress.NewOrEditShippingAddressActivity",
                add.intent.getComponent().getClassName());
        assertTrue(add.intent.getBooleanExtra("new_activity_type", false));
    }

    @Test
    public void aChosenCouponIsPricedByTheServerAndChoosingNoneRemovesIt() {
        put("1", "301", "30101", 1);
        OrderConfirmationActivity activity = confirm("1");
        activity.findViewById(R.id.order_confirmation_coupon_layout).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        // The choice screen is built from the recorded intent; it lists the one stored coupon, and
        // tapping it finishes the screen with the choice as the result.
        OrderChoiceCouponActivity coupons = Robolectric.buildActivity(OrderChoiceCouponActivity.class, choose.intent).setup().get();
        ListView list = coupons.findViewById(R.id.choice_coupon_listview);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(coupons.isFinishing());
        Intent chosen = shadowOf(coupons).getResultIntent();
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
        // The server prices the chosen coupon, and the total falls by 50.00, from 780.92 to
        // 730.92.
        assertEquals("-￥50.00", text(activity, R.id.order_confirmation_user_coupon));
        until(() -> "￥730.92".equals(text(activity, R.id.order_confirmation_bottom_price)));
        assertEquals("￥50.00", text(activity, R.id.order_confirmation_coupon_price));

        // tapping the chosen coupon again chooses none
        Intent again = choose.intent.putExtra("choicecoupan_coupon_id_key", 0);
        OrderChoiceCouponActivity second = Robolectric.buildActivity(OrderChoiceCouponActivity.class, again).setup().get();
        ListView secondList = second.findViewById(R.id.choice_coupon_listview);
        secondList.performItemClick(secondList.getAdapter().getView(0, null, secondList), 0, 0);
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        assertEquals("不使用代金券", text(activity, R.id.order_confirmation_user_coupon));
        until(() -> "￥780.92".equals(text(activity, R.id.order_confirmation_bottom_price)));
        assertEquals("￥0.00", text(activity, R.id.order_confirmation_coupon_price));
    }

    @Test
    public void aPickedAddressStaysAfterACouponChoiceAndGetsTheOrder() {
        put("1", "301", "30101", 1);
        // A second address with id 7, not marked default, which the user picks before choosing a
        // coupon.
        JSONObject second = server.data.getJSONObject("addresses").getJSONArray(PHONE).getJSONObject(0).clone();
        second.put("address_id", "7");
        second.put("is_default", "0");
        server.data.getJSONObject("addresses").getJSONArray(PHONE).add(second);
        OrderConfirmationActivity activity = confirm("1");
        activity.findViewById(R.id.order_confirmation_consignee_layout).performClick();
        ShippingAddressItem chosen = new ShippingAddressItem();
        chosen.setAddress_id("7");
        chosen.shippingUserName = "李四";
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("address_id", chosen));

        activity.findViewById(R.id.order_confirmation_coupon_layout).performClick();
        // The coupon result is built by hand, with result code 0 and the stored coupon's
        // `bonus_id`.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("choicecoupan_back_result_code", 0).putExtra("choice_coupon_id",
                        server.data.getJSONObject("coupons").getJSONArray(PHONE).getJSONObject(0).getString("bonus_id")));
        // The coupon is priced by the server behind a loading dialog; the checks wait until that
        // dialog is closed.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The reply to the coupon choice must not put back the default address: both the screen
        // and the submitted order keep address 7.
        assertEquals("李四", text(activity, R.id.order_confirmation_consignee_name));
        activity.findViewById(R.id.order_confirmation_bottom_submit_layout).performClick();
        until(() -> !server.data.getJSONArray("orders").isEmpty());
        assertEquals("7", server.data.getJSONArray("orders").getJSONObject(0).getJSONObject("address").getString("address_id"));
    }

    @Test
    public void anUnusableCouponReplyHidesTheLoadingDialog() {
        put("1", "301", "30101", 1);
        OrderConfirmationActivity activity = confirm("1");
        activity.findViewById(R.id.order_confirmation_coupon_layout).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        OrderChoiceCouponActivity coupons = Robolectric.buildActivity(OrderChoiceCouponActivity.class, choose.intent).setup().get();
        ListView list = coupons.findViewById(R.id.choice_coupon_listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // the coupon is used up elsewhere meanwhile
        server.data.getJSONObject("coupons").getJSONArray(PHONE).getJSONObject(0).put("status", "used");
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        until(() -> "该代金券不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitNeedsAnAddressThenMakesTheOrderAndOpensPayment() {
        put("1", "301", "30101", 1);
        put("2", "202", "20201", 1);
        JSONArray addresses = server.data.getJSONObject("addresses").getJSONArray(PHONE);
        // The only address is taken out to test the no-address path, then added back so a second
        // screen can submit.
        Object address = addresses.remove(0);
        OrderConfirmationActivity noAddress = confirm("1,2");
        noAddress.findViewById(R.id.order_confirmation_bottom_submit_layout).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        addresses.add(address);
        OrderConfirmationActivity activity = confirm("1,2");
        activity.findViewById(R.id.order_confirmation_bottom_submit_layout).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = server.data.getJSONArray("orders").getJSONObject(0);
        assertEquals(order.getString("orderid"), pay.getStringExtra("ORTER_ID_KEY"));
        assertEquals(order.getString("order_sn"), pay.getStringExtra("orter_code_key"));
        // The product name passed to payment is built from the first goods name followed by a
        // fixed suffix.
        assertEquals("玫瑰淡香水,等商品。", pay.getStringExtra("product_name_key"));
        // A successful submit empties the server cart of the ordered entries and closes the
        // confirmation screen.
        assertTrue(server.data.getJSONObject("carts").getJSONArray(PHONE).isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aConfirmReplyWithoutTotalsOrNamesStillOrders() {
        put("1", "301", "30101", 1);
        OrderConfirmationActivity activity = confirm("1");
        // A hand-built reply with no totals, whose goods list holds a null and an empty item, is
        // delivered through the activity's `OrderConfirmCallback`.
        OrderConfirmResponse reply = new OrderConfirmResponse();
        reply.goodsList = new ArrayList<>(Arrays.asList(null, new OrderShoppingCarGoodDO()));
        TestSupport.reply(activity, "OrderConfirmCallback", reply);
        // Runs the tasks the reply posted to the main looper before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The null entry is not shown, so one goods row remains.
        assertEquals(1, ((ListView) activity.findViewById(R.id.order_confirmation_commodity_information_listview)).getAdapter().getCount());
        activity.findViewById(R.id.order_confirmation_bottom_submit_layout).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // With no goods names, the product-name extra is left null, yet the order is still
        // submitted.
        assertNull(pay.getStringExtra("product_name_key"));
    }

    @Test
    public void paymentStandInAnswersUnpaidUnlessTheTestSaysPaid() {
        put("1", "301", "30101", 1);
        OrderConfirmationActivity confirmation = confirm("1");
        confirmation.findViewById(R.id.order_confirmation_bottom_submit_layout).performClick();
        until(() -> shadowOf(confirmation).peekNextStartedActivityForResult() != null);
        Intent payIntent = shadowOf(confirmation).getNextStartedActivityForResult().intent;

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        // The remaining-time text may read 29 or 30 minutes, depending on the seconds passed since
        // the order was made.
        until(() -> text(pay, R.id.tv_order_pay_remain_time).matches("剩余支付时间：(29|30)分\\d\\d秒"));
        assertEquals("￥780.92", text(pay, R.id.tv_order_pay_total_price));
        pay.findViewById(R.id.tv_order_pay_btn).performClick();
        // Without `answerNextPaymentPaid` the payment comes back unpaid and the stored
        // `pay_status` stays "0"; the next click is answered paid and sets it to "1".
        until(() -> "订单未支付".equals(text(pay, R.id.tv_order_pay_result)));
        assertEquals("0", server.data.getJSONArray("orders").getJSONObject(0).getString("pay_status"));

        PayService.answerNextPaymentPaid();
        pay.findViewById(R.id.tv_order_pay_btn).performClick();
        until(() -> "支付成功".equals(text(pay, R.id.tv_order_pay_result)));
        assertEquals("1", server.data.getJSONArray("orders").getJSONObject(0).getString("pay_status"));
    }
}
