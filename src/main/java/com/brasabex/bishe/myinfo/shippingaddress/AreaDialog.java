/*
 * Walks the user through three levels of areas in one dialog. It loads the top level first. Each
 * tap adds the tapped area to chosen and loads that area's children, until three are picked or a
 * level comes back empty. It then passes the chosen ids and the joined names to the activity's
 * onAreaSelected and dismisses itself. The title always shows the names chosen so far.
 */
package com.brasabex.bishe.myinfo.shippingaddress;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.myinfo.shippingaddress.adapter.ShippingAddressAreaAdapter;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressAreaItem;
import com.brasabex.bishe.views.dialog.BaseDialog;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择：依次选择省、市、区，每一级从服务器读取上一级的下属区域。
 */
class AreaDialog extends BaseDialog implements TRecyclerView.OnItemClickListener {

    /**
     * Parent id of the first, top-level request.
     */
    private static final String TOP_PARENT_ID = "0";
    /**
     * Number of taps that ends the choice without another request.
     */
    private static final int LEVELS = 3;

    private final NewOrEditShippingAddressActivity addressActivity;
    /**
     * The index in this list is the level, in tap order; chosenId reads levels 0 to 2 from it.
     */
    private final List<ShippingAddressAreaItem> chosen = new ArrayList<>();
    private ShippingAddressAreaAdapter adapter;
    private TextView titleText;

    AreaDialog(NewOrEditShippingAddressActivity activity) {
        super(activity);
        this.addressActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_address_area_dialog);
        titleText = (TextView) findViewById(R.id.tv_shipping_address_area_title);
        TRecyclerView list = (TRecyclerView) findViewById(R.id.rv_shipping_address_area_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShippingAddressAreaAdapter(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        load(TOP_PARENT_ID);
    }

    private void load(String parentId) {
        // Set before the request, so the title shows the choices so far. At the start chosen is
        // empty and the title shows nothing.
        titleText.setText(areaText());
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", parentId);
        RequestInvoker.invoke(new HaiRequest(new AreaListener()).addParams(params)
                .setApiInfo(HaiRequestApiInfo.ADDRESS_AREA_LIST));
    }

    /**
     * The chosen names, "浙江省 杭州市 上城区".
     */
    private String areaText() {
        StringBuilder text = new StringBuilder();
        for (ShippingAddressAreaItem item : chosen) {
            text.append(item.getAreaName()).append(' ');
        }
        // trim drops the trailing space: two chosen names A and B build "A B " and return "A B".
        return text.toString().trim();
    }

    private String chosenId(int level) {
        // A level not yet reached gives an empty id. With two areas chosen, chosenId(2) returns an
        // empty string.
        return level < chosen.size() ? chosen.get(level).getAreaId() : "";
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
        // The tapped area is kept before the check, so the third tap completes the list without
        // another request.
        chosen.add(adapter.getItem(position));
        if (chosen.size() < LEVELS) {
            // Loads the children of the area just tapped, which is the last one in chosen.
            load(chosen.get(chosen.size() - 1).getAreaId());
        } else {
            finishChoice();
        }
    }

    private void finishChoice() {
        addressActivity.onAreaSelected(chosenId(0), chosenId(1), chosenId(2), areaText());
        dismiss();
    }

    private class AreaListener extends NoOpResponseListener {
        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(ApiResponse response) {
            List<ShippingAddressAreaItem> areas = ((ListResult) response).itemList;
            // A place with no smaller areas ends the choice there.
            if ((areas == null || areas.isEmpty()) && !chosen.isEmpty()) {
                finishChoice();
                return;
            }
            // Reached at the top level even when the list is empty, since finishing needs at least
            // one choice. Old rows are cleared before the new level is shown.
            adapter.clearItems();
            adapter.addItems(areas);
            adapter.notifyDataSetChanged();
        }
    }
}
