/*
 * The hint dialogs of this module override saveData with an empty body, since they hold no input
 * to keep.
 */
package com.q1.sdk.window.server;

import com.q1.sdk.window.server.data.DialogParam;

/**
 * A dialog that ViewManagerImpl builds from its class: it is handed its DialogParam before it
 * shows and saves its state when it is dismissed.
 */
public interface DialogApi {
    void syncData(DialogParam dialogParam);

    void saveData();
}
