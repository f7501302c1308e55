/*
 * Records the static H5 environment choice: on each selection change, the checked button's tag
 * string becomes dialog.staticH5Env, which the confirm button later saves.
 */
package com.brasabex.bishe.debug;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class StaticH5SwitchListener implements RadioGroup.OnCheckedChangeListener {
    final DebugControlDialog dialog;

    StaticH5SwitchListener(DebugControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        RadioButton btn = (RadioButton) dialog.findViewById(selectedId);
        dialog.staticH5Env = btn.getTag().toString();
    }
}
