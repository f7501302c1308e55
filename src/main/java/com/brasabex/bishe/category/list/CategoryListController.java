package com.brasabex.bishe.category.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.brasabex.bishe.common.adapter.BaseRecyclerAdapter;
import com.brasabex.bishe.common.event.EventBus;
import com.brasabex.bishe.common.recycler.ListPageHandler;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.HaiRequestApiInfo;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.RequestInvoker;
import com.brasabex.bishe.common.log.Logger;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controls paged data requests and updates the recyclerview, with load-more and pull-to-refresh.
 * {@link CategoryListController.ListCallbacks}
 */
public class CategoryListController<T> extends RecyclerView.OnScrollListener implements PtrHandler {

    /**
     * Log tag; the class's simple name, "CategoryListController".
     */
    private static final String TAG = CategoryListController.class.getSimpleName();
    /**
     * Key of the page number in params.
     */
    public static final String PAGE_PARAM = "page";
    private TRecyclerView recyclerView;
    Map<String, String> params;
    /**
     * Copy of params taken before a request. It is written back into params when a page comes back
     * empty and by the response handler.
     */
    Map<String, String> paramsBackup = new HashMap<>();
    private BaseRecyclerAdapter<T> adapter;
    private StaggeredGridLayoutManager layoutManager;
    private ListPageHandler loadMoreHelper;//the helper used to add footerView when touch the bottom of the page
    private PtrFrameLayout refreshLayout;
    private HaiRequest request;
    /**
     * receives the request callbacks of this controller.
     */
    ListCallbacks listener;
    private boolean loadMoreEnabled;
    private boolean refreshEnabled;
    private Activity activity;
    private boolean scrolling;
    private ScrollListener scrollListener;

    public static abstract class ScrollListener {
        /**
         * receives the scroll events forwarded by this controller.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView rv, int newState) {
        }
    }


    public CategoryListController(Activity activity) {
        this.activity = activity;
    }

    public CategoryListController setRecyclerView(TRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public CategoryListController setLayoutManager(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public CategoryListController setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public CategoryListController setPageHandler(ListPageHandler loadMoreHelper) {
        this.loadMoreHelper = loadMoreHelper;
        loadMoreEnabled = true;
        return this;
    }

    public CategoryListController setRefreshLayout(PtrFrameLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshEnabled = true;
        return this;
    }

    public CategoryListController setListener(ListCallbacks listener) {
        this.listener = listener;
        return this;
    }

    public CategoryListController setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        return this;

    }

    /**
     * Applies the settings to the recyclerview. Note that setRefreshLayout must be called before this method
     * if you want to add pull-to-refresh
     */
    public void init() {
        // All setters must run before this. The recyclerView, layoutManager and adapter are used
        // as they are at this point.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // This controller becomes the recyclerview's scroll listener. Extra scroll handling goes
        // through setScrollListener, which gets every event forwarded.
        recyclerView.setOnScrollListener(this);
        if (refreshEnabled) {
            refreshLayout.setPtrHandler(this);
        }
    }

    /**
     * Prepares the request for the first page without sending it.
     *
     * @param info the api of the request
     * @param param the request parameters
     */
    public void loadData(HaiRequestApiInfo info, Map<String, String> param) {
        // Keeps the caller's map itself, not a copy, so the page changes below also write into the
        // caller's map.
        params = param;
        paramsBackup.putAll(params);
        // One request object serves every page of this controller. Later calls reuse it with new
        // api info and params.
        if (request == null) {
            request = new HaiRequest(new ListResponseHandler(this));
        }
        request.setApiInfo(info).addParams(param);
    }

    public void sendData(HaiRequestApiInfo info, Map<String, String> param) {
        loadData(info, param);
        RequestInvoker.invoke(request);
    }

    /**
     * Append data to the recyclerview's adapter
     */
    @SuppressWarnings("unchecked")
    public void appendItems(List incomingItems) {
        // A null or empty list adds nothing and leaves the adapter unchanged.
        if (incomingItems != null && incomingItems.size() > 0) {
            if (loadMoreEnabled) {
                loadMoreHelper.removeFooter(recyclerView);
            }
            // Insert position is in the adapter's own items; the list view places its header and
            // footer views around them. Example: 10 items give 10.
            int pos = adapter.getItemCount();
            adapter.addItems(incomingItems);
            adapter.notifyItemRangeInserted(pos, incomingItems.size());
        } else {
            //when there is no data in current page, reset the params to the backup,
            // to keep the next page number correct.
            params.putAll(paramsBackup);
        }
        // The footer is added back after every response, empty or not, so scrolling to the bottom
        // can ask for more again.
        if (loadMoreEnabled) {
            loadMoreHelper.addFooter(recyclerView);
        }

        // Ends the pull-to-refresh indicator only when a refresh is showing.
        if (refreshEnabled && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }


    @SuppressWarnings("unused")
    public void beginLoading() {
        if (loadMoreEnabled) {
            loadMoreHelper.showFooter(recyclerView);
        }
    }

    /**
     * Load data by increasing page number
     */
    public void loadNextPage() {
        // Does nothing until loadData has set request and params.
        if (request != null && params != null) {
            // backup the params here, so they can be restored when requesting the next page fails.
            paramsBackup.putAll(params);
            String next = nextPageNumber();
            // "-1" means the current page could not be read, and then no request is sent.
            if (!String.valueOf(-1).equals(next)) {
                params.put(PAGE_PARAM, next);
                request.addParams(params);
                RequestInvoker.invoke(request);
            }
        }
    }

    /**
     * reset page to 1
     */
    public void resetPage() {
        // Used by pull-to-refresh to restart from the first page.
        params.put(PAGE_PARAM, "1");
    }

    /**
     * increase page paramter by 1
     *
     * @return if error occur return -1
     */
    private String nextPageNumber() {
        // Example: page "3" gives "4". A non-numeric value such as "abc" is caught and gives "-1".
        String nextPage;
        if (params == null) {
            nextPage = String.valueOf(-1);
        } else {
            String page = params.get(PAGE_PARAM).toString();
            try {
                Integer nextPageNumber = Integer.valueOf(page) + 1;
                nextPage = String.valueOf(nextPageNumber);
            } catch (Exception e) {
                e.printStackTrace();
                nextPage = String.valueOf(-1);
            }
        }
        return nextPage;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(rv, newState);
        }
        if (!loadMoreEnabled) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false;
        } else {
            scrolling = true;
        }
        //determine if touched the bottom
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only the first span's last fully visible position is checked.
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPositions(null)[0];
            Logger.debug(TAG, "滚动到最后一排元素：" + lastVisiblePosition);
            // Last adapter position; e.g. 21 items give 20. Reaching it while idle asks for the
            // next page.
            int lastPosition = layoutManager.getItemCount() - 1;
            // The isLoading check keeps a second idle event from sending the same page twice.
            if (lastVisiblePosition >= lastPosition && !loadMoreHelper.isLoading()) {
                loadMoreHelper.startLoading();
                loadNextPage();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Loads the next page when the load-more event comes from this controller's helper.
     *
     * @param event the load-more event
     */
    @Subscribe
    public void onLoadMoreEvent(ListPageHandler.LoadMoreEvent event) {
        // Several controllers can share the event bus, so only events from this controller's own
        // helper load a page. The isLoading check stops duplicate requests.
        if (!loadMoreEnabled) {
            return;
        }

        if (!loadMoreHelper.isLoading() &&
                event.handler == loadMoreHelper) {
            loadMoreHelper.startLoading();
            loadNextPage();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Pull-down starts only when the recyclerview cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // reset all params to init the refresh
        if (request != null && params != null && adapter != null) {
            // The page is reset before the params are sent. The backup is taken after the reset,
            // so a failed refresh restores page 1.
            resetPage();
            request.addParams(params);
            // back up the latest params,to handle the error that may occur later
            paramsBackup.putAll(params);
            RequestInvoker.invoke(request);
            // Count taken before clear so the removal range covers every old item.
            int removedCount = adapter.getItemCount();
            adapter.clearItems();
            adapter.notifyItemRangeRemoved(0, removedCount);

        }
    }

    /**
     * Needed for onLoadMoreEvent to receive events. Pair it with unregister.
     */
    public void register() {
        EventBus.getInstance().register(this);
    }

    public void unregister() {
        EventBus.getInstance().unregister(this);
    }

    /**
     * provide basic callback mechanism to provide event info
     */
    public static class ListCallbacks {
        public void onDataLoaded(ListResult indexListResult) {
        }

        public void onNetworkError() {
        }

        public void onTimeout() {
        }

        public void onFailed(int errorCode, String message) {
        }
    }

    /**
     * Returns the live map that the controller changes, not a copy.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
