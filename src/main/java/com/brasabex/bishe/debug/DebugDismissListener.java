/*
 * Cancel action of the debug dialog: it closes the dialog without saving, so the cached choices
 * stay unchanged.
 */
package com.brasabex.bishe.debug;

import android.view.View;

class DebugDismissListener implements View.OnClickListener {
    final DebugControlDialog dialog;

    DebugDismissListener(DebugControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
