package com.brasabex.bishe.common.panel;

import android.view.View;

/**
 * A screen that the panel system opens by its id.
 */
public interface PanelHost {

    int getPanelID();

    int getPanelLevel();

    int getPanelStatus();

    void setPanelStatus(int status);

    View getRootView();
}
