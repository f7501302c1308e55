package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK, which no registry serves: told which button of the update
 * prompt was pressed (5 to update, 6 for not now).
 */
public interface UmengDialogButtonListener {
    void onClick(int status);
}
