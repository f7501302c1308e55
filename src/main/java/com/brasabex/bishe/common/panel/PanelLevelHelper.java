package com.brasabex.bishe.common.panel;

/**
 * Level 0 is the start (splash and guide), 1 the four tab roots, 2 every other screen.
 */
public class PanelLevelHelper {

    public static int getLevel(int panelId) {
        switch (panelId) {
            case 0:
            case 1:
                return 0;
            case 3:
            case 4:
            case 5:
            case 6:
                return 1;
            default:
                return 2;
        }
    }
}
