/*
 * Single no-argument callback with no result, for a deferred action.
 */
package com.brasabex.bishe.callback;

public interface ActionCallback {
    void execute();
}
