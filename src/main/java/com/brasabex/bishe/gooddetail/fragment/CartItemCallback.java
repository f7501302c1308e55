/*
 * Response listener for the bottom bar's cart request: when the response carries a CartItemDO, its
 * cartNumber goes to the fragment's showCartNumber.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.support.annotation.Nullable;

import com.brasabex.bishe.common.network.ApiResponse;
import com.brasabex.bishe.common.network.NoOpResponseListener;
import com.brasabex.bishe.gooddetail.data.CartItemDO;

class CartItemCallback extends NoOpResponseListener {
	final GoodDetailBottomOperationBarFragment fragment;

	CartItemCallback(GoodDetailBottomOperationBarFragment fragment) {
		this.fragment=fragment;
	}

	@Override
    public void onResponse(@Nullable ApiResponse response) {
        // A null response, or a result of any other type, is ignored, so the cart number on screen
        // stays as it was.
        if(response!=null && response.result instanceof CartItemDO){
            CartItemDO result=(CartItemDO)response.result;
			fragment.showCartNumber(result.cartNumber);
        }
    }
}
