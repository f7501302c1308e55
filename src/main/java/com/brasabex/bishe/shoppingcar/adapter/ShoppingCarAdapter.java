/*
 * Binds shopping-cart goods to list rows and turns row actions into server calls. onBindViewHolder
 * fills each row from a ShoppingCarGoodDO and sets listeners on the check box, quantity editor and
 * delete button. These lead to syncCartSelection, updateGoodCount and confirmDelete/deleteGood.
 * Each sends a HaiRequest, and a reply holding a ShoppingCarListItemDO with a non-null total is
 * passed to the ShoppingCarView callback. Local state (is_selected, goods_number, the item list)
 * changes as soon as the request is invoked, without waiting for the reply.
 */
package com.brasabex.bishe.shoppingcar.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.shoppingcar.CheckStateHelper;
import com.brasabex.bishe.shoppingcar.holder.CartGoodViewHolder;
import com.brasabex.bishe.shoppingcar.cartlist.ShoppingCarView;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.ItemNumberEditView;
import com.brasabex.bishe.views.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCarAdapter extends BaseRecyclerAdapter<ShoppingCarGoodDO> {

    /**
     * Receives totals from server replies and the refreshCheckAll, refreshHeight and clear calls
     * made by this adapter.
     */
    ShoppingCarView callback;

    public ShoppingCarAdapter(Activity activity, ShoppingCarView callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * Counts the items whose isGoodValid is true, e.g. valid, invalid, valid gives 2; an empty
     * list gives 0.
     */
    public int countValidGoods() {
        int num = 0;
        for (ShoppingCarGoodDO good : items) {
            if (good.isGoodValid()) {
                num++;
            }
        }
        return num;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent; a null view yields a null holder.
        View itemView = inflater.inflate(R.layout.shopping_car_list_item, null);
        if (itemView != null) {
            return new CartGoodViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only CartGoodViewHolder rows are bound; other holders are left untouched.
        if (holder == null || !(holder instanceof CartGoodViewHolder)) {
            return;
        }
        final ShoppingCarGoodDO good = getItem(position);
        // The instanceof check also rejects a null item from getItem.
        if (!(good instanceof ShoppingCarGoodDO)) return;
        final CartGoodViewHolder cartHolder = (CartGoodViewHolder) holder;
        // The image is loaded only when original_img is non-empty.
        if (!TextUtils.isEmpty(good.original_img)) {
            cartHolder.mainImage.loadImage(imageLoader, good.original_img);
        }

        updateStockLabel(cartHolder, good);

        // TextUtils.isEmpty treats null as empty, so a null or empty field gets its fixed fallback
        // text.
        if (!TextUtils.isEmpty(good.goods_name)) {
            cartHolder.titleText.setText(good.goods_name);
        } else {
            cartHolder.titleText.setText("暂无信息");
        }
        if (!TextUtils.isEmpty(good.goods_attr)) {
            // The attribute text goes to both skuText and itemSkuText, which share one fallback.
            cartHolder.skuText.setText(good.goods_attr);
            cartHolder.itemSkuText.setText(good.goods_attr);
        } else {
            cartHolder.skuText.setText("暂无信息");
            cartHolder.itemSkuText.setText("暂无信息");
        }
        if (!TextUtils.isEmpty(good.goods_price)) {
            // Shown with a yen prefix, e.g. "25.00" becomes "￥25.00".
            cartHolder.priceText.setText("￥" + good.goods_price);
        } else {
            cartHolder.priceText.setText("暂无价格");
        }
        if (!TextUtils.isEmpty(good.format_rate)) {
            cartHolder.tariffRateText.setText("税率：" + good.format_rate);
        } else {
            cartHolder.tariffRateText.setText("暂无税率");
        }
        if (!TextUtils.isEmpty(good.goods_number)) {
            // Shown as a count, e.g. "3" becomes "x3".
            cartHolder.numText.setText("x" + good.goods_number);
        } else {
            cartHolder.numText.setText("暂无信息");
        }
        // The cast requires bottomDivider to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) cartHolder.bottomDivider.getLayoutParams();
        // The last row's divider runs full width; every other row's divider is indented by
        // app_main_left_margin.
        if (position == getItemCount() - 1) {
            dividerParams.setMargins(0, 0, 0, 0);
        } else {
            dividerParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.app_main_left_margin), 0, 0, 0);
        }
        // Only "1" means selected; any other value, null included, shows the box unchecked.
        if ("1".equals(good.is_selected)) {
            CheckStateHelper.setChecked(cartHolder.checkBox);
        } else {
            CheckStateHelper.setUnchecked(cartHolder.checkBox);
        }
        // Called on each bind so the check-all state follows the rows as they are bound.
        callback.refreshCheckAll();

        // Listeners are replaced on every bind, so they capture the good (and, for delete, the
        // position) of the current binding.
        cartHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncCartSelection(view, good);
            }
        });
        if (good.isEdit) {
            cartHolder.editBoard.setVisibility(View.VISIBLE);
        } else {
            cartHolder.editBoard.setVisibility(View.GONE);
        }
        // The quantity editor starts at goods_number with goodsallnumber as its upper limit.
        cartHolder.numberEditView.setDiplayNumAndUpperLimit(good.goods_number, good.goodsallnumber);
        cartHolder.numberEditView.setNumberEditViewClickListener(new ItemNumberEditView.NumberChangeListener() {
            @Override
            public void onNumberChanged(int num) {
                updateGoodCount(cartHolder, good);
            }
        });
        cartHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(good, position);
            }
        });
        // Invalid goods hide the check box and show invalidText, so they cannot be selected from
        // the row.
        if (good.isGoodValid()) {
            cartHolder.invalidText.setVisibility(View.GONE);
            cartHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            cartHolder.invalidText.setVisibility(View.VISIBLE);
            cartHolder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the remaining stock, e.g. goodsallnumber "2" gives "仅剩2件". Called at bind and again
     * after a quantity edit, once goods_number has been updated.
     */
    private void updateStockLabel(CartGoodViewHolder cartHolder, ShoppingCarGoodDO good) {
        if (good.isGoodUnderstock()) {
            cartHolder.understockWarning.setVisibility(View.VISIBLE);
            cartHolder.understockWarning.setText("仅剩" + good.goodsallnumber + "件");
        } else {
            cartHolder.understockWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first selection click and reused afterwards; its params map keeps its entries
     * between calls.
     */
    private HaiRequest selectRequest;

    // A view tagged "check" is currently selected, so a click deselects it.
    private void syncCartSelection(final View view, final ShoppingCarGoodDO good) {
        // Only the first call builds the request and attaches an empty params map that later calls
        // fill.
        if (selectRequest == null) {
            selectRequest = new HaiRequest(new NoOpResponseListener() {
                @Override
                public void onResponse(@Nullable ApiResponse response) {
                    // Replies without a ShoppingCarListItemDO are ignored; a null total leaves the
                    // shown total as it was.
                    if (response == null || !(response.result instanceof ShoppingCarListItemDO)) {
                        return;
                    }
                    ShoppingCarListItemDO data = (ShoppingCarListItemDO) response.result;
                    if (data.total != null) {
                        callback.updateTotal(data.total);
                    }
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            selectRequest.setApiInfo(HaiRequestApiInfo.CHECK_SHOPPING_CAR_GOOD).addParams(params);
        }
        // supplier, warehouse and rec ids are set on every call, so each carries the clicked good.
        selectRequest.getParams().put("suppliers_id", good.suppliers_id);
        selectRequest.getParams().put("warehouse_id", good.warehouse_id);
        selectRequest.getParams().put("rec_id", good.rec_id);
        // The value sent is the new state: tag "check" sends "0", anything else sends "1".
        // toggleSelectView reads the same tag before any change, so both pick the same branch.
        if ("check".equals(view.getTag())) {
            selectRequest.getParams().put("is_select", "0");
        } else {
            selectRequest.getParams().put("is_select", "1");
        }
        // The request is invoked and the row toggled at once; the reply only updates the total.
        RequestInvoker.invoke(selectRequest);
        toggleSelectView(view, good);
    }

    /**
     * Flips the check box and sets is_selected to the matching "0" or "1" so a later rebind shows
     * the same state.
     */
    private void toggleSelectView(View view, ShoppingCarGoodDO good) {
        if ("check".equals(view.getTag())) {
            CheckStateHelper.setUnchecked(view);
            good.is_selected = "0";
        } else {
            CheckStateHelper.setChecked(view);
            good.is_selected = "1";
        }
        callback.refreshCheckAll();
    }

    /**
     * Deletion runs only from the dialog's confirm click; position is the one captured at bind
     * time.
     */
    public void confirmDelete(final ShoppingCarGoodDO good, final int position) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                activity.getResources().getString(R.string.alert_dialog_confirm_to_delete_good_msg),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGood(good, position);
                    }
                });
        confirmDialog.show();
    }

    /**
     * Created on the first delete and reused, with its params overwritten on each call.
     */
    private HaiRequest deleteRequest;

    private void deleteGood(ShoppingCarGoodDO good, int position) {
        if (deleteRequest == null) {
            deleteRequest = new HaiRequest(new NoOpResponseListener() {
                @Override
                public void onResponse(@Nullable ApiResponse response) {
                    if (response == null || !(response.result instanceof ShoppingCarListItemDO)) {
                        return;
                    }
                    ShoppingCarListItemDO data = (ShoppingCarListItemDO) response.result;
                    if (data.total != null) {
                        callback.updateTotal(data.total);
                    }
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            deleteRequest.setApiInfo(HaiRequestApiInfo.DELETE_SHOPPING_CAR_GOOD).addParams(params);
        }
        deleteRequest.getParams().put("warehouse_id", good.warehouse_id);
        deleteRequest.getParams().put("suppliers_id", good.suppliers_id);
        deleteRequest.getParams().put("rec_id", good.rec_id);
        // The toast and the local removal follow right after the request is invoked; the reply
        // only updates the total.
        RequestInvoker.invoke(deleteRequest);
        ToastUtil.show(R.string.toast_delete_success_msg);
        // Removed by object rather than by index.
        items.remove(good);
        // With rows left, the removal is animated and the rows from position to the end are
        // rebound so their captured positions and divider margins refresh; e.g. position 1 with 4
        // rows remaining rebinds 3 rows.
        if (items.size() > 0) {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
            callback.refreshHeight();
        } else {
            // When the last good is removed, the view is cleared instead of notifying a removal.
            callback.clear();
        }
    }

    /**
     * Holds only the most recent quantity request.
     */
    private HaiRequest editCountRequest;

    private void updateGoodCount(final CartGoodViewHolder cartHolder, final ShoppingCarGoodDO good) {
        // A new request per edit, so its reply is judged on the row that was edited.
        editCountRequest = new HaiRequest(new NoOpResponseListener() {
            @Override
            public void onResponse(@Nullable ApiResponse response) {
                if (response == null || !(response.result instanceof ShoppingCarListItemDO)) {
                    return;
                }
                ShoppingCarListItemDO data = (ShoppingCarListItemDO) response.result;
                // The total is applied only while the edited row's check box is tagged "check",
                // that is, while the good is selected.
                if (data.total != null && "check".equals(cartHolder.checkBox.getTag())) {
                    callback.updateTotal(data.total);
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        editCountRequest.setApiInfo(HaiRequestApiInfo.EDIT_SHOPPING_CAR_GOOD_COUNT).addParams(params);
        editCountRequest.getParams().put("rec_id", good.rec_id);
        // The editor's display string is sent, then reused for numText and goods_number so all
        // three agree.
        editCountRequest.getParams().put("number", cartHolder.numberEditView.getItemDisplayNumString());
        RequestInvoker.invoke(editCountRequest);
        cartHolder.numText.setText("x" + cartHolder.numberEditView.getItemDisplayNumString());
        // Updating goods_number keeps the edited count when the row is rebound and before
        // updateStockLabel runs.
        good.goods_number = cartHolder.numberEditView.getItemDisplayNumString();
        updateStockLabel(cartHolder, good);
    }
}
