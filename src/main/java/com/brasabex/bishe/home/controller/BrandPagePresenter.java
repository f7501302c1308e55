/*
 * Drives the home brand list: a pull-to-refresh frame around a TRecyclerView fed page by page
 * through a RecyclerViewBuilder. init must run before loadData, refresh, scrollToTop or the
 * PtrHandler callbacks, because they use the views and adapter it sets up. A pull clears the
 * adapter, reloads page 1 and posts BrandRefreshEvent on the EventBus; HomeBannerController
 * reloads banners on that event while it is registered. BrandLoadListener then ends the refresh
 * animation when the load finishes.
 */
package com.brasabex.bishe.home.controller;

import android.app.Activity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.home.adapter.BrandPackageAdapter;
import com.brasabex.bishe.home.data.HomeBrandPackageItemDO;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

public class BrandPagePresenter implements PtrHandler {

    /**
     * Package-private so BrandLoadListener can end the refresh animation.
     */
    PtrMaterialFrameLayout ptrFrame;
    private Activity activity;
    private TRecyclerView recyclerView;
    private BrandPackageAdapter brandAdapter;
    private RecyclerViewBuilder<HomeBrandPackageItemDO> dataLoader = new RecyclerViewBuilder<HomeBrandPackageItemDO>(activity);

    public void init(ViewGroup container, View headView, Activity activity) {
        this.activity = activity;
        ptrFrame = (PtrMaterialFrameLayout) container.findViewById(R.id.ptr_home_material_style_ptr_frame);
        ptrFrame.setPtrHandler(this);
        // A mostly horizontal drag does not start a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);

        recyclerView = (TRecyclerView) container.findViewById(R.id.rv_home_brand_list);
        brandAdapter = new BrandPackageAdapter(this.activity);
        ListPageHandler loadHandler = new ListPageHandler();
        BrandLoadListener loadListener = new BrandLoadListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The load callback receives each finished load, which is how a pull-to-refresh gets
        // completed.
        dataLoader.setAdapter(brandAdapter).setRecyclerView(recyclerView).setLayoutManager(staggeredGridLayoutManager).setPageHandler(loadHandler).setLoadCallback(loadListener).build();

        recyclerView.addHeaderView(headView);
        recyclerView.setOnItemClickListener(new BrandItemClickListener(this));
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // Requests always start at page 1 with 5 brands per page.
        params.put("page", "1");
        params.put("pageSize", "5");
        params.put("seriesSize", "0");
        dataLoader.load(HaiRequestApiInfo.HOME_BRAND, params);
    }

    public void refresh() {
        // Clearing first keeps the reloaded first page from being appended after the old rows, and
        // notifying empties the list on screen at once.
        brandAdapter.clearItems();
        brandAdapter.notifyDataSetChanged();
        loadData();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void stopLoad() {
        dataLoader.pause();
    }

    public void resumeLoad() {
        dataLoader.resume();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check runs on recyclerView rather than the content view passed in, so refresh starts
        // only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
        // Posted after the brand reload is started, so any registered subscribers such as the
        // banner controller reload alongside it.
        EventBus.getInstance().post(new BrandRefreshEvent());
    }

    /**
     * Empty marker event; its type alone tells subscribers that the brand page was pulled to
     * refresh.
     */
    public class BrandRefreshEvent {
    }
}
