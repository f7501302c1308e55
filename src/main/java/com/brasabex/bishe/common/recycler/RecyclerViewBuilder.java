/*
 * Drives paged loading of one list. load or a refresh sends a request for the page held under
 * "page" in a shared params map, and the PageListener made for that page applies the reply to the
 * adapter. Load-more arrives as the page handler's event through the event bus; it moves the page
 * on by one and sends again. On failure the page number is stepped back, so the map names the last
 * page that loaded. The setters must be called before build, which wires the view and subscribes
 * to events.
 */
package com.brasabex.bishe.common.recycler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 列表装配：把adapter、layout manager、下拉刷新和翻页接到一个 TRecyclerView 上，并按页加载数据。
 * Each reply's items are added to the adapter (page 1 replaces them); a full page (as many items
 * as the "pageSize" or "pagesize" param asks for) shows the page handler's footer, and seeing the
 * footer loads the next page. Pulling the refresh layout loads page 1 again. pause() stops paging
 * until resume().
 */
public class RecyclerViewBuilder<T> implements PtrHandler {

    /**
     * The params key holding the page number as a decimal string.
     */
    private static final String PAGE_KEY = "page";

    private BaseRecyclerAdapter adapter;
    private TRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ListPageHandler pageHandler;
    private LoadCallback loadCallback;
    private PtrFrameLayout refreshLayout;

    private HaiRequestApiInfo apiInfo;
    private Map<String, String> params;
    /**
     * Tracks bus registration so pause and resume can be called repeatedly without registering or
     * unregistering twice.
     */
    private boolean registered;

    /**
     * Told when a page has been added to the adapter, and of each kind of failure.
     */
    public static class LoadCallback {
        public void onLoadFinished(ListResult listResult) {
        }

        public void onError(int errorCode, String errorMsg) {
        }

        public void onNetworkError() {
        }

        public void onTimeout() {
        }
    }

    public RecyclerViewBuilder(Activity activity) {
    }

    public RecyclerViewBuilder<T> setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public RecyclerViewBuilder<T> setRecyclerView(TRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public RecyclerViewBuilder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public RecyclerViewBuilder<T> setPageHandler(ListPageHandler pageHandler) {
        this.pageHandler = pageHandler;
        return this;
    }

    public RecyclerViewBuilder<T> setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        return this;
    }

    /**
     * Pulling this layout loads page 1 again.
     */
    public RecyclerViewBuilder<T> setRefreshLayout(PtrFrameLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    /**
     * The endpoint and params of page 1, loaded by the next refresh.
     */
    public void setRequest(HaiRequestApiInfo apiInfo, Map<String, String> params) {
        this.apiInfo = apiInfo;
        // Copied so later page changes do not alter the caller's map; a null map throws here.
        this.params = new HashMap<>(params);
    }

    public void build() {
        // Needs the recycler view set; the bus is joined only when a page handler has been set.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(this);
        }
        resume();
    }

    /**
     * Loads the page the params name (page 1 without one) of the endpoint.
     */
    public void load(HaiRequestApiInfo apiInfo, Map<String, String> params) {
        setRequest(apiInfo, params);
        // An explicit page is kept, so passing "page" as "3" starts at page 3.
        if (!this.params.containsKey(PAGE_KEY)) {
            this.params.put(PAGE_KEY, "1");
        }
        send();
    }

    private void send() {
        if (pageHandler != null) {
            pageHandler.startLoading();
        }
        // The page is parsed at send time and fixed in the listener, so a reply is applied for the
        // page it asked for even if params has moved on since.
        HaiRequest request = new HaiRequest(new PageListener(Integer.parseInt(params.get(PAGE_KEY))));
        request.setApiInfo(apiInfo).addParams(params);
        RequestInvoker.invoke(request);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the recycler view is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (apiInfo != null) {
            // Page 1 makes the reply clear the adapter before adding items.
            params.put(PAGE_KEY, "1");
            send();
        }
    }

    public void refreshComplete() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    @Subscribe
    public void onLoadMoreEvent(ListPageHandler.LoadMoreEvent event) {
        // Ignores events from other lists' handlers, and any that arrive while a page is in flight
        // or before a request is set.
        if (event.handler == pageHandler && !pageHandler.isLoading() && apiInfo != null) {
            // A page of "2" becomes "3".
            params.put(PAGE_KEY, String.valueOf(Integer.parseInt(params.get(PAGE_KEY)) + 1));
            // removeFooter clears the loading flag, so send must come after it to set the flag
            // again; the footer returns only if the next page is full.
            pageHandler.removeFooter(recyclerView);
            send();
        }
    }

    /**
     * Stops loading further pages.
     */
    public void pause() {
        if (registered) {
            EventBus.getInstance().unregister(this);
            registered = false;
        }
    }

    public void resume() {
        // Without a page handler there are no load-more events to receive, so nothing is
        // registered.
        if (!registered && pageHandler != null) {
            EventBus.getInstance().register(this);
            registered = true;
        }
    }

    private class PageListener extends NoOpResponseListener {

        private final int page;

        PageListener(int page) {
            this.page = page;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(ApiResponse response) {
            if (!(response instanceof ListResult) || recyclerView == null) {
                failed();
                return;
            }
            ListResult result = (ListResult) response;
            // Page 1 replaces the list, so a refresh does not duplicate items.
            if (page == 1) {
                adapter.clearItems();
            }
            adapter.addItems(result.itemList);
            adapter.notifyDataSetChanged();
            if (pageHandler != null) {
                // A full page suggests more remain: with pageSize "20", 20 items add the footer
                // and 7 remove it.
                if (isFullPage(result)) {
                    pageHandler.addFooter(recyclerView);
                } else {
                    pageHandler.removeFooter(recyclerView);
                }
            }
            refreshComplete();
            if (loadCallback != null) {
                loadCallback.onLoadFinished(result);
            }
        }

        private boolean isFullPage(ListResult result) {
            // Either spelling of the size key is accepted, and "pageSize" wins when both are
            // present; with neither, no page counts as full and paging stops after the first
            // reply.
            String pageSize = params.containsKey("pageSize") ? params.get("pageSize") : params.get("pagesize");
            return result.itemList != null && pageSize != null
                    && result.itemList.size() >= Integer.parseInt(pageSize);
        }

        /**
         * A failed page is not asked for again until the list is loaded anew.
         */
        private void failed() {
            // A failed page 4 sets the map back to 3; a failed page 1 leaves it at 1.
            if (page > 1) {
                params.put(PAGE_KEY, String.valueOf(page - 1));
            }
            if (pageHandler != null && recyclerView != null) {
                pageHandler.removeFooter(recyclerView);
            }
            refreshComplete();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            failed();
            if (loadCallback != null) {
                loadCallback.onError(errorCode, errorMsg);
            }
        }

        @Override
        public void onNetworkError() {
            failed();
            if (loadCallback != null) {
                loadCallback.onNetworkError();
            }
        }

        @Override
        public void onTimeout() {
            failed();
            if (loadCallback != null) {
                loadCallback.onTimeout();
            }
        }
    }
}
