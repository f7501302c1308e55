/*
 * Builds and runs one warehouse's goods list in the cart. bindList creates the recycler view,
 * adapter, header (EditModeController) and footer (ShoppingCarTotalBinder) and adds them to the
 * given container; every other method assumes those fields are already set. The header and adapter
 * call back through the ShoppingCarView methods. Select-all updates the goods and visible rows,
 * then sends a cart-check request whose reply reaches footerController through CheckCartCallback.
 * The list height is set explicitly as a pixel sum of rows, header and footer, and refreshHeight
 * recomputes it.
 */
package com.brasabex.bishe.shoppingcar.cartlist;

import android.app.Activity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.shoppingcar.CheckStateHelper;
import com.brasabex.bishe.shoppingcar.adapter.ShoppingCarAdapter;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarGoodTotalDO;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;
import com.brasabex.bishe.util.ToastUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shopping car list controller.
 *
 */
public class ShoppingCarListController implements ShoppingCarView {
    /**
     * Posted on the EventBus by clear; it carries no data.
     */
    public class CartClearedEvent {
    }
    /**
     * Pixel sizes read once when the class loads, so HaiApplication.context must already be set by
     * then. They feed the explicit list height.
     */
    private static final int listItemHeight = HaiApplication.context.getResources()
                                                                    .getDimensionPixelSize(R.dimen
                                                                            .shopping_car_list_item_height);
    private static final int listHeaderHeight = HaiApplication.context.getResources()
                                                                      .getDimensionPixelSize(R.dimen
                                                                              .shopping_car_list_header_height);
    public static final int listFooterHeight = HaiApplication.context.getResources()
                                                                     .getDimensionPixelSize(R.dimen
                                                                             .shopping_car_list_footer_height);
    private TRecyclerView recyclerView;
    /**
     * Package-private so the item listeners and CheckCartCallback in this package can reach the
     * adapter and the footer binder.
     */
    ShoppingCarAdapter goodsAdapter;
    private View headerView;
    private View footerView;
    private EditModeController headerController;
    ShoppingCarTotalBinder footerController;
    /**
     * Built on the first select-all and reused afterwards. Its supplier and warehouse params are
     * fixed at that first build.
     */
    private HaiRequest checkRequest;


    public void bindList(Activity activity, ShoppingCarListItemDO listItem, LinearLayout container) {
        recyclerView = new TRecyclerView(activity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new ShoppingCarAdapter(activity, this);
        goodsAdapter.clearItems();
        goodsAdapter.addItems(listItem.goods_list);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setOnItemLongClickListener(new ItemLongClickListener(this));
        recyclerView.setOnItemClickListener(new ItemClickListener(this));
        container.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));

        headerView = activity.getLayoutInflater().inflate(R.layout.shopping_car_good_list_header, null);
        headerController = new EditModeController(this);
        headerController.bind(headerView, listItem);
        if (recyclerView.getHeaderViewsCount() == 0) {
            recyclerView.addHeaderView(headerView);
        }

        footerView = activity.getLayoutInflater().inflate(R.layout.shopping_car_good_list_footer, null);
        footerController = new ShoppingCarTotalBinder(this);
        footerController.bind(footerView, listItem);
        if (recyclerView.getFooterViewsCount() == 0) {
            recyclerView.addFooterView(footerView);
        }

        // The params exist because addView above attached them. With 3 goods, the height is 3 ×
        // item height + header height + footer height.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = goodsAdapter.getItemCount() * listItemHeight + listHeaderHeight + listFooterHeight;
    }


    /**
     * Marks every valid good as selected ("1") or not ("0"), then swaps the check icon on each
     * attached row. Invalid goods keep their flag. If the recycler view has no children yet,
     * neither the goods nor the icons change.
     */
    public void setAllSelected(boolean select) {
        if (recyclerView.getChildCount() == 0) {
            return;
        }

        for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
            ShoppingCarGoodDO curLine = goodsAdapter.getItem(i);
            // 全选/全不选 只影响有效的商品
            if (curLine != null && curLine.isGoodValid()) {
                if (select) {
                    curLine.is_selected = "1";
                } else {
                    curLine.is_selected = "0";
                }
            }
        }

        // Only attached child views are touched, and children without the good check box view are
        // skipped.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            ImageView checkIcon = (ImageView) child.findViewById(R.id.iv_shopping_car_good_check_box);
            if (checkIcon == null) {
                continue;
            }
            if (select) {
                CheckStateHelper.setChecked(checkIcon);
            } else {
                CheckStateHelper.setUnchecked(checkIcon);
            }
        }
    }


    /**
     * Sends the cart-check call for a select-all change. rec_id lists the rec_ids of valid goods
     * (valid goods 4 and 6 give "4,6"). If none is valid the key is removed, and if items is null
     * or empty the previous rec_id is kept. is_select carries the new state as "1" or "0".
     */
    private void requestCheck(List<ShoppingCarGoodDO> items, boolean isCheck) {
        // Runs only on first use: supplier and warehouse are taken from the first item and are not
        // refreshed on later calls.
        if (checkRequest == null) {
            checkRequest = new HaiRequest(new CheckCartCallback(this));
            Map<String, String> params = new HashMap<>();
            // append basic params
            if (items != null && items.size() > 0) {
                params.put("suppliers_id", items.get(0).suppliers_id);
                params.put("warehouse_id", items.get(0).warehouse_id);
            }
            checkRequest.setApiInfo(HaiRequestApiInfo.CHECK_SHOPPING_CAR_GOOD).addParams(params);
        }

        // append item ids
        if (items != null && items.size() > 0) {
            StringBuffer recIds = new StringBuffer();
            for (ShoppingCarGoodDO item : items) {
                if (item.isGoodValid()) {
                    recIds.append(item.rec_id).append(",");
                }
            }

            if (recIds.length() > 0) {
                checkRequest.getParams().put("rec_id", recIds.substring(0, recIds.length() - 1));
            } else {
                checkRequest.getParams().remove("rec_id");
            }
        }

        if (isCheck) {
            checkRequest.getParams().put("is_select", "1");
        } else {
            checkRequest.getParams().put("is_select", "0");
        }

        RequestInvoker.invoke(checkRequest);
    }


    /**
     * Shows or hides the edit board on each attached row and sets isEdit on every non-null good.
     * Nothing changes when there are no child views or no goods.
     */
    private void applyEditMode(boolean enableEdit) {
        if (recyclerView.getChildCount() == 0 || goodsAdapter.getItemCount() == 0) {
            return;
        }

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            LinearLayout buttonsBoard = (LinearLayout) child.findViewById(R.id.ll_shopping_car_edit_board);
            if (buttonsBoard == null) {
                continue;
            }
            if (enableEdit) {
                buttonsBoard.setVisibility(View.VISIBLE);
            } else {
                buttonsBoard.setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
            ShoppingCarGoodDO curLine = goodsAdapter.getItem(i);
            if (curLine == null) {
                continue;
            }

            if (enableEdit) {
                curLine.isEdit = true;
            } else {
                curLine.isEdit = false;
            }
        }
    }


    public boolean hasItems() {
        return goodsAdapter.getItemCount() > 0;
    }


    /**
     * Counts goods whose is_selected is exactly "1" across all adapter items, valid or not. A null
     * flag or any other value is not counted.
     */
    public int countSelected() {
        int checkedCount = 0;
        int count = goodsAdapter.getItemCount();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                ShoppingCarGoodDO curLine = goodsAdapter.getItem(i);
                if ("1".equals(curLine.is_selected)) {
                    checkedCount++;
                }
            }
        }
        return checkedCount;
    }


    @Override
    public void refreshCheckAll() {
        // The header box is ticked only when the selected count equals the adapter's valid-goods
        // count: 3 selected of 3 valid ticks it, and 2 of 3 clears it.
        if (countSelected() != goodsAdapter.countValidGoods()) {
            headerController.setChecked(false);
        } else {
            headerController.setChecked(true);
        }
    }


    @Override
    public void selectAll(boolean isSelected) {
        // The goods and visible rows change first, then the server request carries the same state.
        setAllSelected(isSelected);
        //update the total binder
        requestCheck(goodsAdapter.getItems(), isSelected);
    }


    @Override
    public void updateTotal(ShoppingCarGoodTotalDO total) {
        footerController.updateTotal(total);
    }


    @Override
    public void showExceedAlert(boolean shouldShow) {
        // Passing false shows and hides nothing; only true raises a toast.
        if (shouldShow) {
            ToastUtil.show(R.string.shopping_car_exceed_1000_alert_msg);
        }
    }


    /**
     * Removes the header and footer, collapses the list to zero height and refreshes the adapter,
     * all before announcing the empty cart, so listeners see this list already gone.
     */
    @Override
    public void clear() {
        recyclerView.removeHeaderView(headerView);
        recyclerView.removeFooterView(footerView);
        recyclerView.getLayoutParams().height = 0;
        goodsAdapter.notifyDataSetChanged();
        EventBus.getInstance().post(new CartClearedEvent());
    }


    @Override
    public void toggleEdit(boolean isEdit) {
        applyEditMode(isEdit);
    }


    /**
     * Uses the same sum as bindList. With no goods left the height is not changed, so collapsing
     * the list is left to clear.
     */
    @Override
    public void refreshHeight() {
        int count = goodsAdapter.getItemCount();
        if (count > 0) {
            recyclerView.getLayoutParams().height = count * listItemHeight + listHeaderHeight +
                                                    listFooterHeight;
        }
    }
}
