/*
 * Shows the shopping cart as a column of per-entry controllers under a pull-to-refresh frame, with
 * a blank view when the cart is empty. Creating or returning to the screen starts a refresh, and
 * the refresh callback sends the cart request. ShoppingCarResponseCallback takes the reply,
 * rebuilds listLayout and items, and ends the refresh. A CartClearedEvent shows the blank view
 * once no controller holds items. When the screen is opened from goods detail, the navigation bar
 * is hidden and back goes to returnBack.
 */
package com.brasabex.bishe.shoppingcar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.DoubleClickExitBaseActivity;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.shoppingcar.cartlist.ShoppingCarListController;
import com.brasabex.bishe.shoppingcar.data.ShoppingCarListItemDO;
import com.brasabex.bishe.util.NumberUtils;
import com.brasabex.bishe.views.BlankLayout;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarActivity extends DoubleClickExitBaseActivity implements PtrHandler {

    /**
     * Package-visible so the response callback and the refresh runnable in this package can
     * rebuild the list and end the refresh.
     */
    LinearLayout listLayout;
    PtrMaterialFrameLayout refreshLayout;
    private ScrollView scrollView;
    private BlankLayout blankLayout;
    /**
     * One controller per cart entry, rebuilt on each reply and scanned when a cart-cleared event
     * arrives.
     */
    List<ShoppingCarListController> items = new ArrayList<ShoppingCarListController>();
    /**
     * Read from the intent extras; decides the navigation bar, the header's left button and
     * back-key handling.
     */
    private boolean fromGoodDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before initViews, which looks its views up.
        super.createContentView(savedInstanceState, R.layout.shopping_car_activity);
        initViews();
        initNavigationBar();
    }

    public void initNavigationBar() {
        if(getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            try{
                // getBoolean gives false when the extra is absent, which takes the normal
                // navigation path.
                fromGoodDetail = bundle.getBoolean("good_detail_switch_to_shopping_car_flag");
                if (fromGoodDetail) {
                    navigationBar.setVisibility(View.GONE);
                    mTitleHeaderBar.getLeftViewContainer().setVisibility(View.VISIBLE);
                    mTitleHeaderBar.setLeftOnClickListener(new ShoppingCarBackClickListener(this));
                } else {
                    navigationBar.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the left slot's space in the header while hiding it.
                    mTitleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built once and reused, so every refresh invokes the same request with its empty parameter
     * map.
     */
    private HaiRequest request;
    private void requestCart() {
        if(request == null) {
            request = new HaiRequest(new ShoppingCarResponseCallback(this));
            HashMap<String, String> values = new HashMap<String, String>();
            request.setApiInfo(HaiRequestApiInfo.SHOPPING_CAR_LIST).addParams(values);
        }
        RequestInvoker.invoke(request);
    }

    /**
     * Sums total.sumnum over the entries; a value that doesn't parse counts as 0 and an entry
     * without total is skipped, so "2" and "3" give 5. The cast assumes itemList holds
     * ShoppingCarListItemDO.
     */
    void countItems(ListResult list) {
        if(list.itemList != null && list.itemList.size() != 0){
            int count = 0;
            for (ShoppingCarListItemDO item : (List<ShoppingCarListItemDO>) list.itemList) {
                if (item.total != null) {
                    count = NumberUtils.parseInt(item.total.sumnum, 0) + count;
                }
            }
        }

    }

    /**
     * Every return to the screen scrolls to the top, hides the blank view and starts a refresh. A
     * refresh still running (its reply went to the expired-session dialog) sends its request again.
     */
    protected void onResume() {
        super.onResume();
        this.resetLayout();
    }

    private void resetLayout() {
        // Each return starts from the top of the list.
        this.scrollView.scrollTo(0, 0);
        this.hideBlank();
        if (refreshLayout.isRefreshing()) {
            this.requestCart();
        } else {
            this.autoRefresh();
        }
    }

    public int getPanelID() {
        return 5;
    }

    protected boolean enableDefaultBack() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0), and only when opened from goods detail, goes
        // to returnBack; held-key repeats and all other cases use the base handling.
        if (fromGoodDetail && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.returnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        setHeaderTitle(getResources().getString(R.string.shopping_car_title_str));
        scrollView = (ScrollView) findViewById(R.id.sv_shopping_car_main_scroll_view);
        listLayout = (LinearLayout) findViewById(R.id.ll_shopping_car_main_list_layout);
        refreshLayout = (PtrMaterialFrameLayout) findViewById(R.id.ptr_shopping_car_material_style_ptr_frame);
        refreshLayout.setPtrHandler(this);
        blankLayout = (BlankLayout) findViewById(R.id.bl_shopping_car_blank_layout);
        // Hidden until a reply or a cleared event finds the cart empty.
        blankLayout.setVisibility(View.GONE);
        autoRefresh();
    }

    private void autoRefresh(){
        if(refreshLayout != null) {
            // Posted to the frame's queue, so the refresh starts after the current main-thread
            // work finishes.
            refreshLayout.post(new AutoRefreshRunnable(this));
        }
    }

    void addItemViews(List<ShoppingCarListItemDO> list){
        for (ShoppingCarListItemDO item : list) {
            ShoppingCarListController controller = new ShoppingCarListController();
            // Each controller adds its own views into listLayout, so rows appear in reply order.
            controller.bindList(this, item, listLayout);
            items.add(controller);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
        // A pull may start a refresh only when the scroll view cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Runs for both pulled and automatic refreshes; the reply handler ends the refresh.
        requestCart();
    }

    @Subscribe
    public void onNotifyActivitySwitchToBlank(ShoppingCarListController.CartClearedEvent event) {
        boolean hasItems = false;
        // One controller with items is enough to keep the list on screen.
        for (ShoppingCarListController item : items) {
            if (item.hasItems()) {
                hasItems = true;
            }
        }
        if (!hasItems) {
            showBlank();
        }

    }

    final void showBlank() {
        // The text is set on each show, before the view is made visible.
        blankLayout.setBlankText(R.string.shopping_car_blanck_message);
        blankLayout.setVisibility(View.VISIBLE);
    }

    final void hideBlank() {
        blankLayout.setVisibility(View.GONE);
    }
}
