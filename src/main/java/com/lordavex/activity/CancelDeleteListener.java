/*
 * Negative-button handler for the delete confirmation dialog. It does nothing, so the dialog just
 * closes and the entry stays.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener deleteclicklistener) {
        super();
        parent = deleteclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
