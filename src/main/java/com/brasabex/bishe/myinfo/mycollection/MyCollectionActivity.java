/*
 * Saved-goods list screen built on MyListBaseActivity, which it gives the request API, the
 * parameters, the adapter and the item handlers. A tap opens panel 15 with the goods id in a
 * Bundle. A long press opens a confirm dialog whose confirm button calls deleteCollection; that
 * sends a cancel request for the goods id and shows a loading dialog until
 * CollectionDeleteCallback removes the row or gives up. Unlike the message screen, onResume here
 * only closes a leftover delete dialog and does not refresh the list.
 */
package com.brasabex.bishe.myinfo.mycollection;

import android.os.Bundle;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.MyListBaseActivity;
import com.brasabex.bishe.myinfo.data.MyCollectionItemDO;
import com.brasabex.bishe.views.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends MyListBaseActivity<MyCollectionItemDO> {

    private ConfirmDialog deleteDialog;


    @Override
    public void initViews() {
        super.initViews();
        setHeaderTitle(R.string.my_collection);
        blankLayout.setBlankText("暂无收藏");
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Asks only for the first page of up to 20 items; this API takes the page size under
        // "pageSize", where the message list uses "limit".
        params.put("page", "1");
        params.put("pageSize", "20");
        return params;
    }

    @Override
    protected HaiRequestApiInfo getRequestApi() {
        return HaiRequestApiInfo.MY_COLLECTION;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CollectionAdapter(this);
    }

    @Override
    protected void onItemLongPress(int position, MyCollectionItemDO obj) {
        showDeleteConfirm(position);
    }

    @Override
    protected void onItemClick(int position, MyCollectionItemDO obj) {
        // 进入商品详情页
        Bundle params = new Bundle();
        // The goods id comes straight from obj, while deleteCollection reads it from dataList by
        // position.
        params.putString("detail_goods_id", obj.getGoodId());
        PanelManager.getInstance().openPanel(15, params, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 关闭仍在显示的删除dialog
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The field keeps the latest dialog so onResume and onDestroy can dismiss it. The position is fixed when the
     * dialog opens.
     */
    private void showDeleteConfirm(int position) {
        deleteDialog = new ConfirmDialog(this, "删除此收藏", "确定", "取消", new CollectionCancelListener(this), new CollectionConfirmListener(this, position));
        deleteDialog.show();
        deleteDialog.setConfirmColor(getResources().getColor(R.color.app_hai_main_color));
    }

    final void deleteCollection(int position) {
        HaiRequest request = new HaiRequest(new CollectionDeleteCallback(this, position));
        // Deletion goes through the COLLECTION_GOODS API with act "cancel", using the goods id
        // found in dataList at the captured position.
        request.setApiInfo(HaiRequestApiInfo.COLLECTION_GOODS);
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", dataList.get(position).getGoodId());
        params.put("act", "cancel");
        request.addParams(params);
        RequestInvoker.invoke(request);
        // The loading dialog stays up until one of CollectionDeleteCallback's four methods hides
        // it.
        showLoadingDialog();
    }

    @Override
    public int getPanelID() {
        return 13;
    }

}
