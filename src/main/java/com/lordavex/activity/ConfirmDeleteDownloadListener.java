/*
 * Confirm-button handler for deleting a finished download row in Test4Activity's list. It reaches
 * the activity through DeleteClickListener's parent chain, deletes the APK file at the row's
 * download path, drops the row from installItems and Test4Activity.apkList, and refreshes
 * installAdapter.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

import com.lordavex.load.DownloadInfo;

import java.io.File;

final class ConfirmDeleteDownloadListener implements android.content.DialogInterface.OnClickListener {

    final DeleteClickListener parent;
    private final int position;

    ConfirmDeleteDownloadListener(DeleteClickListener deleteclicklistener, int i) {
        super();
        parent = deleteclicklistener;
        position = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // Logs the row position and the installItems size to standard output.
        System.out.println((new StringBuilder("\u4F4D\u7F6Eposition=")).append(position).toString());
        System.out.println((new StringBuilder("\u5DF2\u4E0B\u8F7Dlist\u91CC\u7684\u5927\u5C0F="))
                .append(parent.parent.activity.installItems.size()).toString());
        // Finished rows start after the downloads and two other rows, so the apkList index is
        // position - 2 - downloadingList.size(). For example, with 3 downloads, row 5 maps to
        // apkList 0.
        String apkPath = ((DownloadInfo) Test4Activity.apkList.get((position - 2) - parent.parent.activity.loader.tasks.size()))
                .getDownloadPath();
        File file = new File(apkPath);
        // The result of delete is ignored, so the rows are removed even when the file could not be
        // deleted.
        file.delete();
        // installItems is indexed by the row itself; both lists lose one entry, so later rows stay
        // aligned.
        parent.parent.activity.installItems.remove(position);
        Test4Activity.apkList.remove(position - (parent.parent.activity.loader.tasks.size() + 2));
        // addView is detached from bottomLayout before that field is cleared.
        parent.parent.activity.bottomLayout.removeView(parent.parent.activity.addView);
        parent.parent.activity.bottomLayout = null;
        parent.parent.activity.installAdapter.notifyDataSetChanged();
    }
}
