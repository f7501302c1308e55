/*
 * List screen of brands the user has liked, supplying MyListBaseActivity with the MY_LIKE_LIST
 * API, request params and adapter. A tap opens panel 35 with the brand ID. A long press shows a
 * confirm dialog whose CancelLikeClickListener calls cancelLike, and CancelLikeCallback removes
 * the row on success. The dialog is dismissed in onResume and onDestroy.
 */
package com.brasabex.bishe.myinfo.like;

import android.os.Bundle;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.MyListBaseActivity;
import com.brasabex.bishe.myinfo.data.MyLikeItemDO;
import com.brasabex.bishe.views.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class MyLikeActivity extends MyListBaseActivity<MyLikeItemDO> {


    /**
     * Holds only the most recent dialog, since each long press replaces it, so the dismiss calls
     * reach just the last one created.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public void initViews() {
        super.initViews();
        setHeaderTitle("");
        blankLayout.setBlankText("\u8fd8\u6ca1\u6709\u559c\u6b22\u7684\u54c1\u724c");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public int getPanelID() {
        return 34;
    }

    /**
     * The position is fixed in the cancel listener when the dialog is built, so the request
     * targets the row that was long-pressed.
     */
    private void showCancelLikeDialog(final int position) {
        confirmDialog = new ConfirmDialog(this, "", "", "", new ConfirmClickListener(MyLikeActivity.this), new CancelLikeClickListener(MyLikeActivity.this, position));
        confirmDialog.show();
        confirmDialog.setConfirmColor(getResources().getColor(R.color.app_hai_main_color));
    }

    /**
     * The brand ID is read from dataList at send time using the stored position. The row is
     * removed only when CancelLikeCallback reports success.
     */
    final void cancelLike(int position) {
        HaiRequest request = new HaiRequest(new CancelLikeCallback(MyLikeActivity.this, position));
        request.setApiInfo(HaiRequestApiInfo.LIKE_ADD_AND_DEL);
        Map<String, String> params = new HashMap<>();
        params.put("act", "cancel");
        params.put("brandId", dataList.get(position).getBrandId());
        request.addParams(params);
        showLoadingDialog();
        RequestInvoker.invoke(request);
    }


    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        params.put("pageSize", "20");
        return params;
    }

    @Override
    protected HaiRequestApiInfo getRequestApi() {
        return HaiRequestApiInfo.MY_LIKE_LIST;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new LikeListAdapter(this);
    }

    @Override
    protected void onItemLongPress(final int position, MyLikeItemDO data) {
        showCancelLikeDialog(position);
    }

    @Override
    protected void onItemClick(int position, MyLikeItemDO data) {
        Bundle bundle = new Bundle();
        bundle.putString("category_brand_id", data.getBrandId());
        PanelManager.getInstance().openPanel(35, bundle, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

}
