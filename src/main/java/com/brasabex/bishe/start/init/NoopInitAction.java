/*
 * Startup step that does no work and returns true.
 */
package com.brasabex.bishe.start.init;

public class NoopInitAction implements InitAction {

    @Override
    public boolean execute() {

        return true;
    }
}
