/*
 * Adds nothing to Button; only the XML-inflation constructor exists, so it cannot be built from a
 * Context alone.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button of the small dialogs (network tip), inflated from their layouts.
 */
public class BcButtonView extends Button {

    public BcButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
