/*
 * Message list screen built on MyListBaseActivity, which it gives the request API, the parameters,
 * the adapter and the item handlers. Tapping an item opens a MessageDetailDialog. A long press
 * opens a confirm dialog whose confirm button calls deleteMessage; that sends a delete request and
 * shows a loading dialog until MessageDeleteCallback removes the row or gives up. Every onResume
 * closes any delete dialog still open and then refreshes the list.
 */
package com.brasabex.bishe.myinfo.message;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.myinfo.MyListBaseActivity;
import com.brasabex.bishe.myinfo.data.MyMessageItemDO;
import com.brasabex.bishe.views.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息
 */
public class MyMessageActivity extends MyListBaseActivity<MyMessageItemDO> {

    private ConfirmDialog deleteDialog;

    @Override
    public void initViews() {
        super.initViews();
        setHeaderTitle(R.string.my_message_title_str);
        blankLayout.setBlankText("暂无消息");
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Asks for the first page of up to 20 messages with type "0"; no later page is requested
        // here.
        params.put("type", "0");
        params.put("page", "1");
        params.put("limit", "20");
        return params;
    }

    @Override
    protected HaiRequestApiInfo getRequestApi() {
        return HaiRequestApiInfo.MY_MESSAGE_LIST;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new MessageAdapter(this);
    }

    @Override
    protected void onItemLongPress(int position, MyMessageItemDO obj) {
        showDeleteConfirm(position);
    }

    @Override
    protected void onItemClick(int position, MyMessageItemDO obj) {
        // The title and content are read from dataList by position rather than from obj.
        MessageDetailDialog detailDialog = new MessageDetailDialog(this, dataList.get(position).getStrTitle(), dataList.get(position).getStrContent());
        detailDialog.show();
    }

    @Override
    public int getPanelID() {
        return 22;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 关闭仍在显示的删除消息dialog
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        // 重新进入本页面后,刷新列表
        refresh();
    }

    private void showDeleteConfirm(int position) {
        // deleteDialog keeps only the latest dialog so onResume and onDestroy can dismiss it, and
        // the position is fixed when the dialog opens.
        deleteDialog = new ConfirmDialog(this, "删除此消息", "确定", "取消", new MessageCancelListener(this), new MessageConfirmListener(this, position));
        deleteDialog.show();
        deleteDialog.setConfirmColor(getResources().getColor(R.color.app_hai_main_color));
    }

    final void deleteMessage(int position) {
        Map<String, String> params = new HashMap<>();
        // 消息id
        params.put("msg_id", dataList.get(position).getId());
        HaiRequest request = new HaiRequest(new MessageDeleteCallback(this, position));
        request.addParams(params);
        request.setApiInfo(HaiRequestApiInfo.MY_MESSAGE_DEL);
        RequestInvoker.invoke(request);
        // The loading dialog stays up until one of MessageDeleteCallback's four methods hides it.
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }
}
