/*
 * Turns the confirm board's callback events into actions on the board it wraps. Closing dismisses
 * the board; an SKU choice updates the selected SKU, the price and the quantity limits; and
 * button-state calls go to the binder. Confirming needs a selected SKU. It then dismisses the
 * board, shows the loading dialog and submits at once if logged in, or after login through
 * LoginCompleteListener.
 */
package com.brasabex.bishe.gooddetail.board;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.activity.TitleBaseActivity;
import com.brasabex.bishe.gooddetail.data.GoodDetailSkuProductDO;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.util.ToastUtil;

class BoardCallbackAdapter implements GoodDetailConfirmBoard.BoardCallback {
    final GoodDetailConfirmBoard board;

    BoardCallbackAdapter(GoodDetailConfirmBoard board) {
        this.board = board;
    }

    @Override
    public void onClose() {
        board.dismiss();
    }

    @Override
    public void onConfirm(final GoodDetailConfirmBoard.BoardSource source) {
        if (board.selectedSku == null) {
            ToastUtil.show(R.string.good_detail_please_select_sku);
        } else {
            board.dismiss();
            // The add-to-cart or buy-now callback hides this dialog again once the request ends,
            // whatever the outcome.
            if (board.activity != null && board.activity instanceof TitleBaseActivity) {
                ((TitleBaseActivity) board.activity).showLoadingDialog();
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                board.submit(source, board.quantityController.getDisplayNumString(), board.selectedSku.productId);
            } else {
                LoginManager.getInstance().login(board.getContext(), new LoginCompleteListener(this, source));
            }
        }
    }

    @Override
    public void setConfirmEnabled(boolean enable) {
        board.binder.setConfirmButtonEnabled(enable);
    }

    @Override
    public void setBuyNowEnabled(boolean enable) {
        board.binder.setBuyNowButtonEnabled(enable);
    }

    @Override
    public void onSkuSelected(GoodDetailSkuProductDO sku) {
        board.selectedSku = sku;
        board.binder.updatePrice(sku);
        board.quantityController.updateSku(sku);
    }
}
