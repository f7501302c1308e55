/*
 * Startup step that does no work and returns false.
 */
package com.brasabex.bishe.start.init;

public class SkippedInitAction implements InitAction{
    
    @Override
    public boolean execute() {
        
        return false;
    }
    
}
