package com.brasabex.bishe.constant;

import com.brasabex.bishe.activity.HaiApplication;

/**
 * h5 url常量值
 *
 */
public class H5Urls {

    /**
     * 收货地址完善协议url
     */
    public static final String protocolUrl =  HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&go=protocol";

    /**
     * 承诺页面
     */
    public static final String commitmentUrl = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=commitment&m=Hwshop";


    /**
     * 隐私策略
     */
    public static final String privacyUrl = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=privacy";

    /**
     * 跨境保障
     */
    public static final String taxFreeUrl = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=wap&f=goods&go=taxfree";

    /**
     * 商品详情、收货人和收货地址选择帮助页面
     */
    public static final String lookProjectUrl = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=lookProject";

    /**
     * 商品详情、收货人和收货地址选择帮助页面1
     */
    public static final String lookProject1Url = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=lookProject-1";

    /**
     * 商品详情、收货人和收货地址选择帮助页面2
     */
    public static final String lookProject2Url = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=lookProject-2";

    /**
     * 商品详情、收货人和收货地址选择帮助页面3
     */
    public static final String lookProject3Url = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=lookProject-3";

    /**
     * 商品详情、收货人和收货地址选择帮助页面4
     */
    public static final String lookProject4Url = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=lookProject-4";

    /**
     * 优惠券状态说明页
     */
    public static final String couponStateUrl = HaiApplication.h5BaseUrl+"/?fenlicore_c=Help&fenlicore_a=showPage&m=Hwshop&f=app&go=counpState";

}
