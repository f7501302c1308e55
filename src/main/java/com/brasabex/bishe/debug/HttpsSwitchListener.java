/*
 * Records the HTTPS certificate validation choice: on each change, the checked button's tag string
 * becomes dialog.httpsValidate, which the confirm button later saves.
 */
package com.brasabex.bishe.debug;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class HttpsSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final DebugControlDialog dialog;

    HttpsSwitchListener(DebugControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        RadioButton btn = (RadioButton) dialog.findViewById(selectedId);
        dialog.httpsValidate = btn.getTag().toString();
    }
}
