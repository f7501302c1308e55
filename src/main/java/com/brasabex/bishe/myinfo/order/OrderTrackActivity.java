/*
 * Loads the shipping track of one order and shows its carrier line, status text and list of track
 * steps. The order id comes in the start intent under EXTRA_ORDER_ID and is sent as orderid.
 * TrackCallback fills the views from the reply and ends the loading dialog on both success and
 * error.
 */
package com.brasabex.bishe.myinfo.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.myinfo.data.OrderTrackDO;
import com.brasabex.bishe.myinfo.order.adapter.OrderTrackAdapter;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流跟踪：快递公司、运单号和每一步的进度。
 */
public class OrderTrackActivity extends TitleBaseActivity {

    /**
     * The key under which callers put the order id; OrderActionHelper uses it when it opens the
     * track panel.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Null until a response with an OrderTrackDO arrives.
     */
    public OrderTrackDO orderDetail;

    private OrderTrackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_track_activity);
        setHeaderTitle(R.string.order_track_title_str);
        TRecyclerView list = (TRecyclerView) findViewById(R.id.rv_order_track_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderTrackAdapter(this);
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        // A missing extra puts null into the map as the orderid value.
        params.put("orderid", getIntent().getStringExtra(EXTRA_ORDER_ID));
        showLoadingDialog();
        RequestInvoker.invoke(new HaiRequest(new TrackCallback()).addParams(params).setApiInfo(HaiRequestApiInfo.ORDER_TRACK));
    }

    @Override
    public int getPanelID() {
        // The same number OrderActionHelper passes to openPanel for tracking.
        return 7;
    }

    private class TrackCallback extends NoOpResponseListener {
        @Override
        public void onResponse(ApiResponse response) {
            hideLoadingDialog();
            // Any other result type only hides the dialog and leaves the views empty.
            if (response.result instanceof OrderTrackDO) {
                orderDetail = (OrderTrackDO) response.result;
                ((TextView) findViewById(R.id.tv_order_track_shipping)).setText(
                        getString(R.string.order_track_shipping_str, orderDetail.getShipping_name(), orderDetail.getInvoice_no()));
                ((TextView) findViewById(R.id.tv_order_track_status)).setText(orderDetail.getStatus_desc());
                // Clearing first keeps a repeated response from adding the steps twice.
                adapter.clearItems();
                adapter.addItems(orderDetail.getTrack_list());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // On failure the views stay as they were and no retry is made.
            hideLoadingDialog();
        }
    }
}
