/*
 * Shows a centered heart icon and a like count for one brand, and toggles them when tapped. The
 * constructor sets likeCount, liked and the icon from the BrandResultDo, then gives a
 * LikeClickListener this layout and the result. onclickLike flips liked, changes likeCount by one
 * and updates the icon and text at once, before it sends an add or cancel request with the
 * brandId. LikeResponseListener later shows the server's count in place of the local one when the
 * response carries a count. The views, likeCount and liked are state shared by these methods on
 * one instance.
 */
package com.brasabex.bishe.category.list.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.category.data.LikeDo;
import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.util.DensityUtil;
import com.brasabex.bishe.util.NumberUtils;
import com.brasabex.bishe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌列表页-喜欢布局
 */
public class LikeLayout  extends LinearLayout{

    private ImageView likeIcon;
    private TextView likeText;
    /**
     * This is the number shown in likeText. It changes by one on each toggle and is replaced when
     * a response returns a count.
     */
    private int likeCount;
    private boolean liked;//true表示已经点过红心，false表示未点红心

    /**
     * brandResult is kept by the click listener and used for brandId on every toggle.
     */
    public LikeLayout(Context context , BrandResultDo brandResult) {
        super(context);

        setGravity(Gravity.CENTER);
        LinearLayout likeLayout = new LinearLayout(context);
        likeLayout.setGravity(Gravity.CENTER);
        // The click listener is set on this inner layout, whose width wraps its content. Only taps
        // on the icon and text area toggle the like, not the whole width of the bar.
        addView(likeLayout, BrandListLayout.lParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
        //1.喜欢-图标
        likeIcon = new ImageView(context);
        likeLayout.addView(likeIcon, BrandListLayout.lParams(DensityUtil.dip2px(context,24), DensityUtil.dip2px(context,24)));
        //2.喜欢-文字
        likeText = new TextView(context);
        LayoutParams likeTextParams = BrandListLayout.lParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        likeTextParams.leftMargin = DensityUtil.dip2px(context, 8);
        likeText.setTextColor(context.getResources().getColor(R.color.app_font_color_2f));
        likeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        likeLayout.addView(likeText, likeTextParams);
        //3.喜欢的数量，解析失败时显示1
        try{
            // Integer.valueOf throws on null or non-numeric text such as "abc", and the catch then
            // sets the count to 1. "12" gives 12.
            likeCount = Integer.valueOf(brandResult.getLikesCount());
        }catch(Exception e){
            likeCount = 1;
        }

        // Adding "" turns the int into text. Passing the int alone would pick the setText(int)
        // overload, which treats the number as a resource id.
        likeText.setText(likeCount+"");

        //用户已喜欢过则显示红心
        if("1".equals(brandResult.getIsLike())){
            liked = true;
            likeIcon.setImageResource(R.drawable.product_love_pre);
        }else {
            liked = false;
            likeIcon.setImageResource(R.drawable.product_love_nor);
        }

        //点击切换喜欢状态
        likeLayout.setOnClickListener(new LikeClickListener(this, brandResult));
    }


    /**
     * 对喜欢布局的click事件：处理图片和加减数量的UI
     * @param brandResult 此属性为了传递品牌ID
     */
    final void onclickLike(BrandResultDo brandResult){
        // The UI changes before the request is sent. For example, with liked set and a count of 5,
        // a tap shows the empty heart and 4 and sends "cancel"; the next tap shows 5 and sends
        // "add".
        if(liked){
            ToastUtil.show("取消喜欢成功");
            likeIcon.setImageResource(R.drawable.product_love_nor);
            likeCount--;
            liked = false;
            //网络请求取消喜欢
            onclickLikeNet(brandResult , "cancel");
        }else{
            ToastUtil.show("添加喜欢成功");
            likeIcon.setImageResource(R.drawable.product_love_pre);
            likeCount++;
            liked = true;
            //网络请求添加喜欢
            onclickLikeNet(brandResult , "add");
        }
        likeText.setText(likeCount+"");
    }

    /**
     * 网络请求
     * @param brandResult 此属性为了传递品牌ID
     * @param actName 喜欢、取消喜欢
     */
    private void onclickLikeNet(BrandResultDo brandResult , String actName){
        // Each toggle builds its own request and listener, so two quick taps send two separate
        // requests.
        HaiRequest request = new HaiRequest(new LikeResponseListener());
        Map<String, String> params = new HashMap<>();
        // act is always "add" or "cancel", chosen from liked before it was toggled.
        params.put("brandId", brandResult.getBrandId());
        params.put("act", actName);

        // Both actions use the same API entry, and the act parameter tells them apart.
        request.addParams(params).setApiInfo(HaiRequestApiInfo.LIKE_ADD_AND_DEL);
        RequestInvoker.invoke(request);
    }

    /**
     * 网络请求的回调接口
     */
    private class LikeResponseListener extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            // A null response, or a result that is not a LikeDo, is ignored, so the count changed
            // locally stays on screen.
            if(response != null && response.getResult() instanceof LikeDo){
                LikeDo likeDo = (LikeDo) response.getResult();
                // An empty or null count from the server leaves the local number as it is.
                if(likeDo != null  && !TextUtils.isEmpty(likeDo.getCount())){
                    likeText.setText(likeDo.getCount());
                    // The next toggle counts from the server's number.
                    likeCount = NumberUtils.parseInt(likeDo.getCount(), likeCount);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }
    }
}
