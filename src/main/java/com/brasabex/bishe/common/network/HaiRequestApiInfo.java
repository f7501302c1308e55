package com.brasabex.bishe.common.network;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.category.CategoryListParser;
import com.brasabex.bishe.category.data.CategoryBrandDO;
import com.brasabex.bishe.category.data.CategoryCatDO;
import com.brasabex.bishe.category.data.CategoryResultDO;
import com.brasabex.bishe.category.data.LikeDo;
import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.category.list.data.CatResultDo;
import com.brasabex.bishe.category.list.data.SeriesResultDo;
import com.brasabex.bishe.common.network.interfaces.ResponseParser;
import com.brasabex.bishe.gooddetail.data.CartItemDO;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.home.data.HomeBannerItemDO;
import com.brasabex.bishe.home.data.HomeBrandPackageItemDO;
import com.brasabex.bishe.loginregister.data.UserDO;
import com.brasabex.bishe.myinfo.data.MyAccountInfoDO;
import com.brasabex.bishe.myinfo.data.MyCollectionItemDO;
import com.brasabex.bishe.myinfo.data.MyCouponItemDO;
import com.brasabex.bishe.myinfo.data.MyLikeItemDO;
import com.brasabex.bishe.myinfo.data.MyMessageItemDO;
import com.brasabex.bishe.myinfo.data.MyOrderItemDO;
import com.brasabex.bishe.myinfo.data.OrderDetailDO;
import com.brasabex.bishe.myinfo.data.OrderTrackDO;
import com.brasabex.bishe.myinfo.data.UpdateDO;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressAreaItem;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.order.OrderConfirmResponseParser;
import com.brasabex.bishe.order.data.ChoiceCouponDO;
import com.brasabex.bishe.order.data.OrderConfirmDO;
import com.brasabex.bishe.order.data.OrderCreateDO;
import com.brasabex.bishe.order.data.OrderPayResultDO;
import com.brasabex.bishe.order.data.OrderTimeDO;
import com.brasabex.bishe.search.SearchResultParser;
import com.brasabex.bishe.search.data.SearchGoodItemDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;

/**
 * Each constant binds one endpoint to the parser and model used to read its reply. Constants are
 * singletons, so their parser instances are shared by every request and must not keep per-request
 * state.
 */
public enum HaiRequestApiInfo {

    /**
     * With ListResultParser the model class is the element type of itemList, not the type of the
     * whole result.
     */
    HOME_BANNER("/?fenlicore_c=Goods&fenlicore_a=homeRollPic&m=interface", new ListResultParser(), HomeBannerItemDO.class), // 首页顶部Banner

    HOME_BRAND("/?fenlicore_c=goods&fenlicore_a=homeBrand&m=interface", new ListResultParser(), HomeBrandPackageItemDO.class),

    /**
     * No parser is given, so SingleResultParser reads "result" as one CategoryResultDO.
     */
    CATEGORY("/?fenlicore_c=Category&fenlicore_a=index&m=Hwapp", CategoryResultDO.class), // 首页品类

    /**
     * SearchResultParser is used here instead of the generic list parsing.
     */
    SEARCH_GOODS("/?fenlicore_c=Goods&fenlicore_a=search&m=Hwapp", new SearchResultParser(),
            SearchGoodItemDO.class), // 搜索商品

	CATEGORY_GOODS_LIST("/?fenlicore_c=goods&fenlicore_a=categoryList&m=interface", new CategoryListParser(),
			CategoryCatDO.class), // 品类全部商品品牌页

	CATEGORY_BRAND_LIST("/?fenlicore_c=goods&fenlicore_a=brandList&m=interface", new CategoryListParser(),
			CategoryBrandDO.class), // 品类全部商品品牌页
	
	BRAND_LIST("/?fenlicore_c=goods&fenlicore_a=goodsByBrand&m=interface", BrandResultDo.class),
	GOODS_LIST("/?fenlicore_c=goods&fenlicore_a=goodsByCategory&m=interface", CatResultDo.class),
	SERIES_LIST("/?fenlicore_c=goods&fenlicore_a=goodsOfSeries&m=interface", SeriesResultDo.class),
	LIKE_ADD_AND_DEL("/?fenlicore_c=userAction&fenlicore_a=brandLike&m=api",LikeDo.class),

    /**
     * No model class is given, so the reply goes through SingleResultParser with a null model.
     */
    SEARCH_HOT("/?fenlicore_c=Goods&fenlicore_a=hotword&m=Hwapp"), // 搜索热词

    //============================登录注册相关===============
    
    GET_VERIFICATION_CODE("/?fenlicore_c=site&fenlicore_a=getVerifyCode&m=api"), // 获取验证码

    CHECKSMSCODE("/?fenlicore_c=site&fenlicore_a=checksmscode&m=api"), // 检验验证码是否合法

    REGISTER("/?fenlicore_c=site&fenlicore_a=register&m=api"), // 注册

    LOGIN("/?fenlicore_c=site&fenlicore_a=login&m=api", UserDO.class), // 登录

    //============================登录注册相关===============

    //============================个人中心相关===============
    MY_ORDER("/?m=Api&fenlicore_c=Order&fenlicore_a=orderList",new ListResultParser(),
			MyOrderItemDO.class),//我的订单列表

    ORDER_DETAIL("/?m=Api&fenlicore_c=Order&fenlicore_a=orderDetail",OrderDetailDO.class),//我的订单详情

    MY_COUPON("/?m=Api&fenlicore_c=Bonus&fenlicore_a=myBonus", new ListResultParser(),
            MyCouponItemDO.class), // 个人中心 优惠券列表

    COUPON_CHOICE("/?fenlicore_c=checkout&fenlicore_a=bonus&m=Hwapp", new ListResultParser(),
            ChoiceCouponDO.class),

    GOOD_DETAIL("/?fenlicore_c=Goods&fenlicore_a=detail&m=interface",GoodDetailDO.class),//商品详情
    ORDER_DELETE("/?m=Api&fenlicore_c=Order&fenlicore_a=delOrder"),
    ORDER_CANCEL("/?m=Api&fenlicore_c=Order&fenlicore_a=cancelOrder"),
	/**
	 * OrderConfirmResponseParser is used here instead of the generic single-result parsing.
	 */
	ORDER_CONFIRM("/?m=Api&fenlicore_c=Order&fenlicore_a=checkout", new OrderConfirmResponseParser(),
			OrderConfirmDO.class),
	/**
	 * Passing SingleResultParser explicitly behaves the same as the two-argument constructor.
	 */
	ORDER_PAYMENT_REMAIN_TIME("/?m=Api&fenlicore_c=Pay&fenlicore_a=getPaymentOvertime",new SingleResultParser(),OrderTimeDO.class),
	ORDER_CREATE("/?m=Api&fenlicore_c=Order&fenlicore_a=createOrder", new SingleResultParser(), OrderCreateDO.class),

    SHOPPING_CAR_LIST("/?m=Api&fenlicore_c=cart&fenlicore_a=showList", new ListResultParser(),
            ShoppingCarListItemDO.class),
    ADD_TO_SHOPPING_CAR("/?m=Api&fenlicore_c=cart&fenlicore_a=addToCart", CartItemDO.class),
    /**
     * These cart edits read "result" as one ShoppingCarListItemDO, not as a list.
     */
    CHECK_SHOPPING_CAR_GOOD("/?m=Api&fenlicore_c=cart&fenlicore_a=actSelectGoods",
            ShoppingCarListItemDO.class),
    DELETE_SHOPPING_CAR_GOOD("/?m=Api&fenlicore_c=cart&fenlicore_a=actDelete",
            ShoppingCarListItemDO.class),
    EDIT_SHOPPING_CAR_GOOD_COUNT("/?m=Api&fenlicore_c=cart&fenlicore_a=actChange",
            ShoppingCarListItemDO.class),

    MY_ADDRESS_LIST("/?fenlicore_c=Address&fenlicore_a=showList&m=Api", new ListResultParser(),
            ShippingAddressItem.class),

    MY_ACCOUNT_INFO("/?fenlicore_c=site&fenlicore_a=userInfo&m=api",
            MyAccountInfoDO.class), // 用户基本信息
    MY_ACCOUNT_SET_SEX("/?fenlicore_c=user&fenlicore_a=storeGender&m=api"), // 用户设置个人性别
    MY_ACCOUNT_SET_NICKNAME("/?fenlicore_c=user&fenlicore_a=storeNickName&m=api"), // 设置用户昵称
    ADDRESS_AREA_LIST("/?fenlicore_c=Transport&fenlicore_a=child&m=Api", new ListResultParser(),
            ShippingAddressAreaItem.class),
    ADDRESS_EDIT("/?fenlicore_c=Address&fenlicore_a=actEdit&m=Api"),
    ADDRESS_ADD("/?fenlicore_c=Address&fenlicore_a=actAdd&m=Api", ShippingAddressItem.class),
    ADDRESS_DEL("/?fenlicore_c=Address&fenlicore_a=actDelete&m=Api"),
    ADDRESS_SET_DEFAULT("/?fenlicore_c=Address&fenlicore_a=setDefault&m=Api"),
    ORDER_CONFIRM_RECEIPT("/?m=Api&fenlicore_c=Order&fenlicore_a=confirmOrder"), // 确认收货
    ORDER_TRACK("/?m=Api&fenlicore_c=Order&fenlicore_a=trackOrder", OrderTrackDO.class),
    FEEDBACK("/?fenlicore_c=help&fenlicore_a=feedback&m=Hwapp"),

    FAST_LOGIN("/?fenlicore_c=User&fenlicore_a=loginDirect&m=Hwapp", UserDO.class),
    FORGOT_PWD("/?fenlicore_c=site&fenlicore_a=findPwd&m=api"),
    MY_ACCOUNT_CHANGE_PASSWORD("/?fenlicore_c=user&fenlicore_a=storePwd&m=api"),
	MY_COLLECTION("/?fenlicore_c=userAction&fenlicore_a=goodsCollectList&m=api", new ListResultParser(),
			MyCollectionItemDO.class), // 个人中心 收藏列表

    MY_MESSAGE_LIST("/?m=api&fenlicore_c=message&fenlicore_a=getMsg", new ListResultParser(),
            MyMessageItemDO.class), // 消息列表

	MY_LIKE_LIST("/?fenlicore_c=userAction&fenlicore_a=brandLikeList&m=api", new ListResultParser(),
			MyLikeItemDO.class), // 喜欢的品牌 列表

	COLLECTION_GOODS("/?fenlicore_c=userAction&fenlicore_a=goodsCollect&m=api"),
	GET_CAR_SIZE("/?fenlicore_c=goods&fenlicore_a=countCart&m=interface", CartItemDO.class),
	MY_MESSAGE_DEL("/?m=api&fenlicore_c=message&fenlicore_a=delMsg"),

	ORDER_PAY_RESULT("/?fenlicore_c=Pay&fenlicore_a=getPaymentDetailApp&m=Api",OrderPayResultDO.class),
	CHECK_UPDATE("/?fenlicore_c=version&fenlicore_a=appVersion&m=api",UpdateDO.class),
	CHANGE_PHONE("/?fenlicore_c=user&fenlicore_a=modPhone&m=api");


    /**
     * This is the full request URL. The base is read once when the enum initializes, so later
     * changes to HaiApplication.baseUrl do not reach it.
     */
    public String apiUrl;
    /**
     * Every constructor chain ends with 5 here, because no constant passes its own value.
     */
    public int priority;
    public ResponseParser parser;
    /**
     * This raw class is handed to the parser as the target type. It is null for endpoints whose
     * result is not mapped.
     */
    public Class dataModel;

    /**
     * This constructor is for endpoints whose reply carries no data model.
     */
    HaiRequestApiInfo(String url) {
        this(url, null);
    }

    /**
     * The default parser is a new SingleResultParser per constant.
     */
    HaiRequestApiInfo(String url, Class model) {
        this(url, new SingleResultParser(), model);
    }

    HaiRequestApiInfo(String url, ResponseParser parser, Class model) {
        this(url, 5, parser, model);
    }

    /**
     * The fields are public and non-final, so any assignment changes the endpoint for every later
     * request.
     */
    HaiRequestApiInfo(String url, int priority, ResponseParser parser, Class model) {
        this.apiUrl = HaiApplication.baseUrl + url;
        this.priority = priority;
        this.parser = parser;
        this.dataModel = model;
    }
}
