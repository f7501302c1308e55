/*
 * Finishes a board confirmation that had to wait for login. It submits with the quantity and
 * selected SKU as they stand when login succeeds, not as they were when the button was tapped.
 */
package com.brasabex.bishe.gooddetail.board;

import com.brasabex.bishe.util.LoginManager;

class LoginCompleteListener implements LoginManager.LoginCallback {
    final BoardCallbackAdapter owner;

    final GoodDetailConfirmBoard.BoardSource source;

    LoginCompleteListener(BoardCallbackAdapter owner, GoodDetailConfirmBoard.BoardSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onLoginSuccess() {
        owner.board.submit(source, owner.board.quantityController.getDisplayNumString(), owner.board.selectedSku.productId);
    }
}
