package com.brasabex.bishe.exception;

/**
 * This is thrown when a progress dialog is wanted to be shown
 * without an activity context
 */
public class SafeProgressDialogException extends RuntimeException {
    private static final long serialVersionUID = -1207140577197464355L;

    /**
     * Takes no arguments; the message is always the same fixed text.
     */
    public SafeProgressDialogException() {
        super("need a activity context, otherwise i can not protected your activity");
    }
}
