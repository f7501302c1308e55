/*
 * Rechecks the board's confirm state on each quantity change, so the buy-now price limit uses the
 * new count.
 */
package com.brasabex.bishe.gooddetail.board;

import com.brasabex.bishe.views.ItemNumberEditView;

class QuantityChangeListener implements ItemNumberEditView.NumberChangeListener {

    final SkuQuantityController controller;

    QuantityChangeListener(SkuQuantityController controller) {
        this.controller = controller;
    }

    @Override
    public void onNumberChanged(int itemDisplayNum) {
        controller.refreshConfirmState();
    }
}
