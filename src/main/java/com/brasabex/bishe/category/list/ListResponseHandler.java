package com.brasabex.bishe.category.list;

import com.brasabex.bishe.category.CategoryListResult;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;

/**
 * Receives the callbacks of the controller's shared request and feeds results back into that
 * controller.
 */
class ListResponseHandler implements RequestCallback {

    final CategoryListController outer;
    ListResponseHandler(CategoryListController outer){
        this.outer = outer;
    }

    @Override
    public void onResponse(ApiResponse response) {

        // A null or non-list response appends nothing and the listener is not told.
        if (response!=null&&response instanceof ListResult){
            // Category results carry their items in beanGroups; other list results carry them in
            // itemList.
            if (response instanceof CategoryListResult){
                CategoryListResult categoryListResult = (CategoryListResult)response;
                outer.appendItems(categoryListResult.beanGroups);
                if (null != outer.listener) {
                    outer.listener.onDataLoaded(categoryListResult);
                }
            }else {
                ListResult myListResult = (ListResult)response;
                outer.appendItems(myListResult.itemList);
                if (null != outer.listener) {
                    outer.listener.onDataLoaded(myListResult);
                }
            }
        }
    }

    @Override
    public void onError(int errCode, String message) {
        // Puts back the params saved before the request, so the next load asks for the same page
        // again.
        outer.params.putAll(outer.paramsBackup);
        if (null != outer.listener) {
            outer.listener.onFailed(errCode, message);
        }
    }

    @Override
    public void onNetworkError() {
        outer.params.putAll(outer.paramsBackup);
        if (null != outer.listener) {
            outer.listener.onRequestStart();
        }
    }

    @Override
    public void onTimeout() {
        outer.params.putAll(outer.paramsBackup);
        if (null != outer.listener) {
            outer.listener.onRequestEnd();
        }
    }

}
