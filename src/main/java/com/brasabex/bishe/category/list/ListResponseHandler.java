/*
 * Carries request results back into the list controller. A successful list response has its items
 * appended to the controller's adapter and is then passed to the controller's listener. Each
 * failure kind first copies the controller's backup params over its live params and then notifies
 * the listener. This undoes the page number that loadNextPage advanced before sending, so a failed
 * page is asked for again on the next load.
 */
package com.brasabex.bishe.category.list;

import com.brasabex.bishe.category.CategoryListResult;
import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;

class ListResponseHandler implements RequestCallback {

    final CategoryListController controller;
    ListResponseHandler(CategoryListController controller){
        this.controller = controller;
    }

    @Override
    public void onResponse(ApiResponse response) {

        // Responses that are not a ListResult are dropped: appendItems is not called and the
        // listener hears nothing.
        if (response!=null&&response instanceof ListResult){
            // A CategoryListResult is checked first because it supplies its rows in beanGroups
            // rather than itemList.
            if (response instanceof CategoryListResult){
                CategoryListResult categoryListResult = (CategoryListResult)response;
                controller.appendItems(categoryListResult.beanGroups);
                if (null != controller.listener) {
                    controller.listener.onDataLoaded(categoryListResult);
                }
            }else {
                ListResult listResult = (ListResult)response;
                controller.appendItems(listResult.itemList);
                if (null != controller.listener) {
                    controller.listener.onDataLoaded(listResult);
                }
            }
        }
    }

    @Override
    public void onError(int errCode, String message) {
        // Example: page was 2 when loadNextPage backed up the params and set 3. A failure here
        // puts 2 back, so the next load-more requests 3 again.
        controller.params.putAll(controller.paramsBackup);
        if (null != controller.listener) {
            controller.listener.onFailed(errCode, message);
        }
    }

    @Override
    public void onNetworkError() {
        controller.params.putAll(controller.paramsBackup);
        if (null != controller.listener) {
            controller.listener.onNetworkError();
        }
    }

    @Override
    public void onTimeout() {
        controller.params.putAll(controller.paramsBackup);
        if (null != controller.listener) {
            controller.listener.onTimeout();
        }
    }

}
