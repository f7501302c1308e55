package com.brasabex.bishe.common.network;

import android.view.View;

import com.brasabex.bishe.common.panel.PanelManager;

class TokenOverdueClickListener implements View.OnClickListener {

    final HaiRequest request;


    TokenOverdueClickListener(HaiRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        // onClick only asks PanelManager to show a panel; it does not resend the held request.
        PanelManager.getInstance().openPanel(9, null);
    }
}
