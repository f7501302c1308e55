/*
 * An immutable value and label pair; both are set once in the constructor and never change.
 */
package com.brasabex.bishe.views.dialog;

/**
 * One feedback type: the value sent to the server and the label shown.
 */
public class FeedbackType {

    private final String value;
    private final String label;

    public FeedbackType(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
