/*
 * Login callback that, once login succeeds, calls toggleCollect on the bottom operation bar
 * fragment it was built with.
 */
package com.brasabex.bishe.gooddetail.fragment;

import com.brasabex.bishe.util.LoginManager;

class BottomBarRefreshCallback implements LoginManager.LoginCallback {
	final GoodDetailBottomOperationBarFragment fragment;

	BottomBarRefreshCallback(GoodDetailBottomOperationBarFragment fragment) {
		this.fragment=fragment;
	}

	@Override
    public void onLoginSuccess() {
		fragment.toggleCollect();
    }
}
