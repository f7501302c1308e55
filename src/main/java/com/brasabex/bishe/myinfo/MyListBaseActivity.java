/*
 * Generic base for single-column list screens: subclasses supply the adapter, request API and
 * parameters, and item handlers, while RecyclerViewBuilder loads the data. onCreate wires the
 * loader before the layout exists; initViews then binds the loader to the recycler view and
 * refresh layout, and onResume starts a refresh each time the screen comes back. After each load
 * ListLoadCallback points dataList at the adapter's items, so click handlers and removeItem index
 * the same list the adapter shows.
 */
package com.brasabex.bishe.myinfo;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.views.BlankLayout;
import com.brasabex.bishe.views.PtrMaterialFrameLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base activity for pull-to-refresh list pages
 */
public abstract class MyListBaseActivity<T> extends TitleBaseActivity {
    protected PtrMaterialFrameLayout refreshLayout;
    protected TRecyclerView recyclerView;
    protected RecyclerViewBuilder dataLoader;
    protected List<T> dataList;
    protected BaseRecyclerAdapter adapter; // 列表视图的适配器

    protected BlankLayout blankLayout;

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract HaiRequestApiInfo getRequestApi();

    protected abstract Map<String, String> getRequestParams();

    protected abstract void onItemClick(int position, T item);

    protected abstract void onItemLongPress(int position, T item);


    public void onCreate(Bundle bundle) {
        // init and initLoader run before super.onCreate, so getRequestApi and getRequestParams are
        // called before any view exists and must not depend on them.
        init();
        initLoader();
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_list_base);
        initViews();
    }

    public void init() {
        dataList = new ArrayList<>();
        dataLoader = new RecyclerViewBuilder<>(this);
    }

    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 初始化获取数据的方法，如url
     */
    private void initLoader() {
        dataLoader.setRequest(getRequestApi(), getRequestParams());
    }

    /**
     * 刷新方法
     */
    public void refresh() {

        if (refreshLayout == null) {
             Logger.log("【BaseActivity】---->", "");
        } else {
            // Posting defers autoRefresh to a later pass of the UI thread, after the current
            // lifecycle call returns.
            refreshLayout.post(new RefreshRunnable(this));
        }
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        refreshLayout = (PtrMaterialFrameLayout) findViewById(R.id.ptr_my_list);
        recyclerView = (TRecyclerView) findViewById(R.id.rv_my_list);
        blankLayout = (BlankLayout) findViewById(R.id.blank_layout);
        // One span, vertical: a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL /** 纵向 */);
        adapter = createAdapter();

        // The loader is built here, after the views are found, because it takes the recycler view
        // and refresh layout.
        dataLoader.setRecyclerView(recyclerView).setAdapter(adapter).setLayoutManager(layoutManager).setRefreshLayout(refreshLayout).build();
        dataLoader.setLoadCallback(new ListLoadCallback(this));

        //为列表设置监听器，点击item和长按item
        recyclerView.setOnItemClickListener(new ItemClickListener(this));
        recyclerView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    protected void showContent() {
        blankLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void showEmpty() {
        blankLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }


    //from the list, remove item specified by position
    public void removeItem(int position) {
        // position must be within dataList; List.remove throws IndexOutOfBoundsException
        // otherwise.
        dataList.remove(position);
        adapter.notifyItemRemoved(position);
        hideLoadingDialog();

        if (dataList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }
}
