/*
 * Startup step that calls DebugFlag.detectDebuggable and always returns true.
 */
package com.brasabex.bishe.start.init;

import com.brasabex.bishe.debug.DebugFlag;

public class DebugModeInitAction implements InitAction{

    @Override
    public boolean execute() {
        DebugFlag.detectDebuggable();
        return true;
    }

}
