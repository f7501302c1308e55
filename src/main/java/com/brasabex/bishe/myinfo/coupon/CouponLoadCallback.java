/*
 * Handles the outcome of a coupon list request for one MyCouponFragment. Each of its four
 * callbacks ends the pull-to-refresh animation. A finished load also switches the fragment between
 * its list and its empty view, and may push coupon counts into the host activity's tab titles. It
 * uses the fragment's package-private listHelper and adapter, and does nothing once the fragment's
 * onDestroy has set listHelper to null.
 */
package com.brasabex.bishe.myinfo.coupon;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.common.recycler.RecyclerViewBuilder;
import com.brasabex.bishe.common.network.ListResult;

class CouponLoadCallback extends RecyclerViewBuilder.LoadCallback {
    final MyCouponFragment fragment;

    CouponLoadCallback(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(ListResult result) {
        if (fragment.listHelper != null) {
            fragment.listHelper.refreshComplete();

            //显示列表内容
            if ((result.itemList == null || result.itemList.size() == 0) && fragment.adapter.getItemCount() == 0) {
                fragment.showEmpty();
            } else {
                fragment.showList();
            }

            // The raw response is cast to a fastjson JSONObject, and the tab counts come from its
            // availableBonus, usedBonus and overdueBonus fields.
            JSONObject jobj = (JSONObject) result.result;
            // Titles are updated only when the response's "type" is "availableBonus", the value
            // MyCouponFragment sends from the available tab. Responses for the used and expired
            // tabs leave the titles alone.
            if (jobj.getString("type").equals("availableBonus")) {
                String availableBonus = jobj.getString("availableBonus");
                String usedBonus = jobj.getString("usedBonus");
                String overdueBonus = jobj.getString("overdueBonus");
                // A fragment that is detached, or hosted elsewhere, has no MyCouponActivity to
                // update, so the counts are dropped.
                if (fragment.getActivity() instanceof MyCouponActivity) {
                    ((MyCouponActivity) fragment.getActivity()).updateTabTitles(availableBonus, usedBonus, overdueBonus);
                }
            }
        }
    }

    @Override
    public void onNetworkError() {
        // Each error callback runs the base handling first and then stops the refresh indicator,
        // so a failed request never leaves it spinning.
        super.onNetworkError();
        if (fragment.listHelper != null) {
            fragment.listHelper.refreshComplete();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        if (fragment.listHelper != null) {
            fragment.listHelper.refreshComplete();
        }
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        if (fragment.listHelper != null) {
            fragment.listHelper.refreshComplete();
        }
    }
}
