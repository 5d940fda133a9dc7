/*
 * Passes lifecycle events from a LifecycleOwner to the color picker view, calling its onDestroy
 * when the owner is destroyed. Only ON_DESTROY leads to a call, and calls flagged as onMethodCall
 * are ignored.
 */
package com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for requested methods in observer classes.
 */
public class ColorPickerView_LifecycleAdapter implements GeneratedAdapter {

    public final ColorPickerView colorPickerView;

    public ColorPickerView_LifecycleAdapter(ColorPickerView colorPickerView) {
        this.colorPickerView= colorPickerView;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                           boolean onMethodCall, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onMethodCall) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is given, onDestroy runs only if the logger approves the call.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                colorPickerView.onDestroy();
            }
        }
    }
}
