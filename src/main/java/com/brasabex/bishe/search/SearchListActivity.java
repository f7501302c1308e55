/*
 * Shows the goods that match the keyword it was opened with, in a two-column staggered grid.
 * RecyclerViewBuilder owns loading: onCreate gives it the recycler, adapter, page handler and
 * finish callback, then starts at page 1 with ten items per page. The activity only passes resume
 * and pause on to it. After each load, the blank view toggles on the adapter's count, and a tapped
 * cell opens the goods detail panel.
 */
package com.brasabex.bishe.search;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.search.adapter.SearchGoodAdapter;
import com.brasabex.bishe.search.data.SearchGoodItemDO;
import com.brasabex.bishe.views.BlankLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果：关键词匹配的商品，两列，分页加载。
 */
public class SearchListActivity extends TitleBaseActivity {

    /**
     * Spacing around each goods cell, in px.
     */
    public static int itemMargin = 10;

    /**
     * Kept as text because the request parameters are a map of strings.
     */
    private static final String PAGE_SIZE = "10";

    private RecyclerViewBuilder<SearchGoodItemDO> dataLoader;
    private SearchGoodAdapter adapter;
    BlankLayout blankLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);
        String keyword = getIntent().getStringExtra("keyword");
        // The header shows the keyword itself; a missing extra gives a null keyword for both the
        // title and the request.
        setHeaderTitle(keyword);
        blankLayout = (BlankLayout) findViewById(R.id.blank_layout);
        blankLayout.setBlankText(R.string.search_no_result_msg);
        TRecyclerView recyclerView = (TRecyclerView) findViewById(R.id.rv_search_list);
        // Each side gets half the margin: with itemMargin 10, every cell gets 5 px around it, so
        // neighbouring cells end up 10 px apart.
        recyclerView.addItemDecoration(new GridSpacingDecoration(itemMargin / 2));
        recyclerView.setOnItemClickListener(new GoodClickListener());
        adapter = new SearchGoodAdapter(this);
        dataLoader = new RecyclerViewBuilder<>(this);
        dataLoader.setRecyclerView(recyclerView).setAdapter(adapter)
                .setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
                .setPageHandler(new ListPageHandler()).setLoadCallback(new NoResultCallback()).build();
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", "1");
        params.put("pageSize", PAGE_SIZE);
        dataLoader.load(HaiRequestApiInfo.SEARCH_GOODS, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataLoader.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dataLoader.pause();
    }

    @Override
    public int getPanelID() {
        return 14;
    }

    /**
     * Shows the blank view when the search found nothing.
     */
    private class NoResultCallback extends RecyclerViewBuilder.LoadCallback {
        @Override
        public void onLoadFinished(ListResult listResult) {
            // This is checked after every load, so the blank view hides again once any page brings
            // items.
            blankLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A tapped goods opens its detail.
     */
    private class GoodClickListener implements TRecyclerView.OnItemClickListener {
        @Override
        public void onItemClick(TRecyclerView parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The position indexes the adapter directly, and the goods_id goes out under
            // detail_goods_id.
            bundle.putString("detail_goods_id", adapter.getItem(position).goods_id);
            PanelManager.getInstance().openPanel(15, bundle, null);
        }
    }
}
