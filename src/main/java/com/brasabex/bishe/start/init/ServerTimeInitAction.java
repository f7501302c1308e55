/*
 * Startup step registered as SERVER_TIME. It does no work and returns true.
 */
package com.brasabex.bishe.start.init;

public class ServerTimeInitAction implements InitAction {

    @Override
    public boolean execute() {
        return true;
    }
}
