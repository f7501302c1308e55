/*
 * Click listener for the SKU row: it opens the fragment's confirm board with its source set to
 * SKU.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.view.View;

import com.brasabex.bishe.gooddetail.board.GoodDetailConfirmBoard;

class SkuBoardClickListener implements View.OnClickListener {

	final GoodDetailSkuFragment fragment;

	SkuBoardClickListener(GoodDetailSkuFragment fragment) {
		this.fragment=fragment;
	}


	@Override
    public void onClick(View v) {
		// setConfirmBoard must have run first. The source is set before show is called.
		this.fragment.confirmBoard.setBoardSource(GoodDetailConfirmBoard.BoardSource.SKU);
		this.fragment.confirmBoard.show();
    }
}
