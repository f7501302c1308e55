/*
 * One startup step run by InitManager, which ignores the boolean that execute returns.
 */
package com.brasabex.bishe.start.init;

public interface InitAction {
    boolean execute();
}
