/*
 * Delete-button handler for a finished row. It shows a confirmation AlertDialog whose positive
 * button hands the row position to ConfirmDeleteDownloadListener and whose negative button does
 * nothing.
 */
package com.lordavex.activity;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements android.view.View.OnClickListener {

    final DownloadItemClickListener parent;
    /**
     * The list row to delete, captured when the row was expanded.
     */
    private final int position;

    DeleteClickListener(DownloadItemClickListener downloaditemclicklistener, int i) {
        super();
        parent = downloaditemclicklistener;
        position = i;
    }

    public final void onClick(View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                parent.activity);
        builder.setTitle("\u786E\u8BA4\u5220\u9664");
        builder.setPositiveButton("\u786E\u8BA4", new ConfirmDeleteDownloadListener(this, position));
        builder.setNegativeButton("\u53D6\u6D88", new CancelDeleteListener(this));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
