package com.brasabex.bishe.start;

/**
 * Runnable posted by WelcomeActivity's handler. When it runs, it goes to the guide if toGuide was
 * set at scheduling time, and to the main panel otherwise.
 */
class WelcomeJumpTask implements Runnable {

    final boolean toGuide;
    final WelcomeActivity activity;

    WelcomeJumpTask(WelcomeActivity activity, boolean toGuide){
        this.activity = activity;
        this.toGuide = toGuide;
    }

    @Override
    public void run() {
        if (toGuide) {
            activity.jumpToGuide();
        } else {
            activity.jumpToMain();
        }
    }
}
