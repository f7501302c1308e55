/*
 * Passes ViewPager visibility hints on to subclasses through onVisibleChanged, but only while the
 * fragment is resumed.
 */
package com.brasabex.bishe.myinfo.order;

import android.support.v4.app.Fragment;

/**
 * A page of a ViewPager that is told when it comes into view and leaves it.
 */
public class BaseFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is not forwarded by this class.
        if (isResumed()) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    /**
     * Empty by default; subclasses override it to react when the page shows or hides.
     */
    protected void onVisibleChanged(boolean isVisible) {
    }
}
