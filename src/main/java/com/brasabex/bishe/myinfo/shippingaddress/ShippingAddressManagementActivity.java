/*
 * Lists the user's shipping addresses and keeps that list current. It loads them on create, again
 * after the add screen returns OK, and again when refreshDefaultAddress is called. The blank
 * layout shows when the list is empty. In pick mode a tapped row ends the screen with that address
 * as its result. selectedItem follows the default address of the latest load, and findTextView
 * gives AddressViewLocator users the set-default button of a shown row.
 */
package com.brasabex.bishe.myinfo.shippingaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.myinfo.shippingaddress.adapter.ShippingAddressAdapter;
import com.brasabex.bishe.myinfo.shippingaddress.data.ShippingAddressItem;
import com.brasabex.bishe.util.AddressViewLocator;
import com.brasabex.bishe.views.BlankLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;

/**
 * 收货地址管理：地址列表，设置默认、编辑、删除，新增地址。
 * In pick mode (page_mode 1, from the order confirmation) a tapped address goes back under
 * address_id.
 */
public class ShippingAddressManagementActivity extends TitleBaseActivity implements AddressViewLocator {

    /**
     * Request code for the add panel; onActivityResult reloads only when this code comes back with
     * RESULT_OK.
     */
    public static final int REQUEST_EDIT = 258;

    /**
     * Set to the default address found in the latest load. When no address is default it keeps its
     * earlier value, which is null at first.
     */
    public ShippingAddressItem selectedItem;
    /**
     * Keeps its starting value unless the start intent carries address_id_empty_key.
     */
    public String selectedAddressId = "-1";

    private boolean pickMode;
    private TRecyclerView recyclerView;
    private ShippingAddressAdapter adapter;
    private BlankLayout blankLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_address_management_activity);
        setHeaderTitle(R.string.shipping_address_management_title_str);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing page_mode reads as 0, so only an explicit 1 turns pick mode on.
            pickMode = extras.getInt("page_mode") == 1;
            // Checked before assigning, so a missing key leaves the starting value in place
            // instead of null.
            if (extras.getString("address_id_empty_key") != null) {
                selectedAddressId = extras.getString("address_id_empty_key");
            }
        }
        blankLayout = (BlankLayout) findViewById(R.id.bl_shipping_address_blank_layout);
        blankLayout.setBlankText(R.string.shipping_address_management_empty_str);
        recyclerView = (TRecyclerView) findViewById(R.id.rv_shipping_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShippingAddressAdapter(this);
        recyclerView.setAdapter(adapter);
        // Without pick mode, rows get no item click listener here.
        if (pickMode) {
            recyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                    // The whole ShippingAddressItem, which is Serializable, goes under the key
                    // address_id, not just its id.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("address_id", adapter.getItem(position)));
                    finish();
                }
            });
        }
        findViewById(R.id.tv_shipping_address_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putBoolean("new_activity_type", true);
                // The flag new_activity_type is set to true, and REQUEST_EDIT is the code
                // onActivityResult checks for.
                PanelManager.getInstance().openPanel(ShippingAddressManagementActivity.this, 12, args, REQUEST_EDIT);
            }
        });
        loadAddresses();
    }

    private void loadAddresses() {
        // The callback hides this dialog on both success and error.
        showLoading();
        RequestInvoker.invoke(new HaiRequest(new AddressListCallback()).setApiInfo(HaiRequestApiInfo.MY_ADDRESS_LIST));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add leaves the list as it was loaded.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void dismissLoading() {
        hideLoadingDialog();
    }

    /**
     * Only shows the blank layout; the load callback hides it again when rows arrive.
     */
    public void showEmptyView() {
        blankLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The server names a new default after the default was deleted: load the list again.
     */
    public void refreshDefaultAddress() {
        loadAddresses();
    }

    @Override
    public TextView findTextView(int position) {
        // Rows that are not laid out, such as rows scrolled out of view, give null instead of a
        // view.
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        return row == null ? null : (TextView) row.findViewById(R.id.tv_shipping_address_management_set_to_default_address_btn);
    }

    @Override
    public int getPanelID() {
        return 11;
    }

    private class AddressListCallback extends NoOpResponseListener {
        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(ApiResponse response) {
            dismissLoading();
            List<ShippingAddressItem> addresses = ((ListResult) response).itemList;
            // Replaces all rows, so a reload never appends to the old list.
            adapter.clearItems();
            adapter.addItems(addresses);
            adapter.notifyDataSetChanged();
            // Visibility follows the adapter after the refill, so an empty reply shows the blank
            // layout.
            blankLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            // If several addresses are flagged as default, the last one wins.
            for (ShippingAddressItem item : adapter.getItems()) {
                if (item.isDefaultAddress()) {
                    selectedItem = item;
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // On error only the dialog closes; the old rows and the blank state stay.
            dismissLoading();
        }
    }
}
