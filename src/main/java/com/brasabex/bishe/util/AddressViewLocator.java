/*
 * A callback interface whose implementers map a row position to that row's TextView.
 */
package com.brasabex.bishe.util;

import android.widget.TextView;

/**
 * Finds the text view of a list row by its position, for an adapter that restyles a row other
 * than the one being bound.
 */
public interface AddressViewLocator {

    TextView findTextView(int position);
}
