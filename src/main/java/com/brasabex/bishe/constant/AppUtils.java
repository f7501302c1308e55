/*
 * Collects string keys and request codes shared between screens, plus static helpers that compute
 * an integer percentage, append text to a file on external storage and run chmod as a process.
 * shoppingCarDefaultPriceStr is read from application resources when the class is initialized.
 * That happens on the first method call or the first read of that field, but not on reads of the
 * literal constants, which are inlined. HaiApplication.instance must already be set by then.
 */
package com.brasabex.bishe.constant;

import android.os.Environment;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.log.Logger;

import java.io.FileWriter;
import java.io.IOException;

/**
 * App通用工具类
 *
 */
public class AppUtils {

    public static final String payTitleKey = "pay_title";
    public static final String payTypeKey = "pay_type";
    public static final String payOrderIdKey = "pay_order_id";

    /**
     * Divides in float and truncates toward zero. For example, 1 of 3 gives 0.333 and then 33, and
     * 2 of 3 gives 66. A zero divisor gives Infinity, which casts to Integer.MAX_VALUE, or NaN for
     * 0/0, which casts to 0.
     */
    public static int calculatePercent(float input1, float input2) {

        float percent = input1 / input2;
        return (int) (percent * 100);
    }

    /**
     * 记录详情页ID的键
     */
    public static final String detailGoodsIdKey = "detail_goods_id";


    /**
     * 订单确认页中地址ID的键
     */
    public static final String orderConfirmRecIdKey = "order_confirm_rec_id";

    /**
     * 商品详情页跳转后，购物车黄条存在标记
     */
    public static final String goodDetailToCartFlagKey = "good_detail_switch_to_shopping_car_flag";
    /**
     * 购物车点击进入商品详情页标记
     */
    public static final String cartToGoodDetailFlagKey = "shopping_car_to_good_detail_flag";

    ///////////////////////////////////////////分类页面跳转所需常量/////////////////////////////////////////

    /**
     * 分类页到商品列表页的跳转参数Key
     */
    public static final String categoryCatIdKey = "category_cat_id";
    public static final String categoryBrandIdKey = "category_brand_id";

    // /////////////////////////////////////////品牌分类列表页所需常量/////////////////////////////////////////

    /**
     * 分类列表页到重点页的通信Key
     */
    public static final String seriesListIdKey = "series_list_id";

    // /////////////////////////////////////////搜索页面全局常量/////////////////////////////////////////

    /**
     * 传入搜索页面的搜索key
     */
    public static final String searchKeywordKey = "keyword";

    /**
     * 分类ID的参数Key
     */
    public static final String searchListCatIdKey = "search_list_cat_id";

    /**
     * 国家ID的参数Key
     */
    public static final String searchListCountryIdKey = "search_list_country_id";

    public static final String webviewLoadUrlKey = "webview_load_url";


    public static final String webviewTitleKey = "webview_title";


    /**
     * Begins with '&', so it extends a URL that already has a query string.
     */
    public static final String sourceParamSuffix = "&source=android";


    public static final String appApiHost = "app.api";

    /**
     * 客户端加密字符串
     */
    public static final String encodedString = "hg/*{s]9|g";
    /**
     * api请求头中传输客户端类型
     */
    public static final String clientType = "androidClient";


    public static void writeToExternalFile(String value, String fileName, int value2) {

        FileWriter fileWriter = null;
        // Any exception while opening or writing is caught and dropped, so the caller gets no sign
        // of failure. The finally block still closes a writer that was opened, and it also runs
        // after the early returns.
        try {
            // The log call comes before the empty check, so null or empty values are still passed
            // to it.
            Logger.d(fileName, value);

            if (value == null || value.length() < 1) {
                return;
            }

            // The true flag opens the file in append mode, so each call adds to the end of the
            // named file under the external storage root and creates it if it is missing.
            fileWriter = new FileWriter(Environment.getExternalStorageDirectory().getPath() + "/" + fileName, true);
            if (fileWriter == null) {
                return;
            }

            fileWriter.write(value);

        } catch (Exception e) {
            //do nothing
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    public static void chmodFile(String permission, String path) {
        try {

            // Runtime.exec(String) splits this command on whitespace, so neither permission nor
            // path may contain spaces.
            String command = "chmod " + permission + " " + path;

            Runtime runtime = Runtime.getRuntime();
            // The process is started but not waited on, and its exit status is not read, so the
            // mode may not be applied yet when this returns. Only an IOException from starting the
            // process is caught.
            runtime.exec(command);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }



    /**
     * 订单商品总价key
     */
    public static final String totalPriceKey = "total_price";

    public static final String orderCodeKey = "orter_code_key";

    public static final String orderTariffsKey = "orter_tariffs_key";

    public static final String orderIdKey = "ORTER_ID_KEY";

    /**
     * 商品名称Key
     */
    public static final String productNameKey = "product_name_key";

    /**
     * 购物车
     */
    public static final int cartRequestCode = 1003;
    /**
     * 地址选择请求码
     */
    public static final int addressRequestCode = 1002;

    public static final String noneValue = "-1";
    /**
     * 地址选择为空时的默认key
     */
    public static final String addressIdEmptyKey = "address_id_empty_key";

    /**
     * 订单地址ID键值
     */
    public static final String addressIdKey = "address_id";

    /**
     * 优惠券选择的请求码
     */
    public static final int couponRequestCode = 10001;

    /**
     * 优惠券列表的key
     */
    public static final String choiceCouponKey = "choice_coupon";

    /**
     * 优惠券id的key
     */
    public static final String choiceCouponIdKey = "choice_coupon_id";

    /**
     * 优惠券选择的返回结果key
     */
    public static final String choiceCouponResultCodeKey = "choicecoupan_back_result_code";

    public static final String choiceCouponCartIdKey = "choicecoupan_cart_id_key";

    public static final String choiceCouponCouponIdKey = "choicecoupan_coupon_id_key";

    public static final String choiceCouponListKey = "choicecoupan_list_key";

    /**
     * 支付请求码
     */
    public static final int payRequestCode = 10002;

    /**
     * 附加商品总价key
     */
    public static final String totalPriceExtraKey = "total_price";

    /**
     * 支付结果的key
     */
    public static final String paySucceededKey = "is_pay_succeed";

    /**
     * 阿里支付返回价格key
     */
    public static final String alipayTotalPriceKey = "alipay_pay_total_price";

    /**
     * 阿里支付返回订单号key
     */
    public static final String payOrderNumKey = "pay_order_num";

    /**
     * 购物车默认值
     */
    public static final String shoppingCarDefaultPriceStr = HaiApplication.instance.getResources().getString
            (R.string.shopping_car_good_list_default_price_str);
}
