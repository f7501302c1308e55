/*
 * Receives ticks posted by the layout container's scroll timers and uses the tag in arg1 to run
 * one step of either the release auto-scroll or the scroll-to-top animation.
 */
package com.brasabex.bishe.gooddetail;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final GoodDetailLayoutContainer layoutContainer;

    DetailHandler(GoodDetailLayoutContainer layoutContainer) {
        this.layoutContainer = layoutContainer;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message with any other arg1 value is ignored.
        if (msg.arg1 == GoodDetailLayoutContainer.AUTO_SCROLL_MESSAGE) {
            layoutContainer.autoScrollHandleLogic();
        } else if (msg.arg1 == GoodDetailLayoutContainer.SCROLL_TO_TOP_MESSAGE) {
            layoutContainer.scrollToTopHandleLogic();
        }
    }
}
