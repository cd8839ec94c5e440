/*
 * Cancels an in-progress download from its expanded list row. It deletes the partial file and
 * drops the task's state entry, cancels the activity's apkManager if there is one, and removes the
 * row from installItems and the task from loader.tasks. It then collapses the row's action panel
 * and starts DownloadService with a pause flag before cancelling notification 0.
 */
package com.lordavex.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordavex.load.DownloadInfo;
import com.lordavex.load.DownloadService;

import java.io.File;

final class CancelDownloadListener implements android.view.View.OnClickListener {

    final DownloadItemClickListener parent;
    private final int position;

    CancelDownloadListener(DownloadItemClickListener downloaditemclicklistener, int i) {
        super();
        parent = downloaditemclicklistener;
        position = i;
    }

    public final void onClick(View view) {
        // The list position is one ahead of the task index, because row 0 never reaches this
        // listener: position 1 maps to tasks.get(0). The partial file is named after the task with
        // .emp appended, inside the download folder.
        String tempPath = (new StringBuilder("/sdcard/YunYou/download/")).append(
                ((DownloadInfo) parent.activity.loader.tasks.get(position - 1)).getFileName())
                .append(".emp").toString();
        System.out.println((new StringBuilder("\u5220\u9664\u6B63\u5728\u4E0B\u8F7D\u7684\u8DEF\u5F84"))
                .append(tempPath).toString());
        try {
            // Removing the state entry is best effort; any exception is swallowed so the rest of
            // the cancel still runs.
            parent.activity.app11.getStateMap().remove(
                    ((DownloadInfo) parent.activity.installItems.get(position)).getId());
        } catch (Exception exception) {
        }
        File file = new File(tempPath);
        if (file.exists()) {
            System.out.println("\u6587\u4EF6\u5DF2\u5B58\u5728");
            file.delete();
        }
        if (parent.activity.apkManager != null)
            parent.activity.apkManager.cancel();
        parent.activity.installItems.remove(position);
        Intent intent = new Intent("com.lordavex.download", null, parent.activity, DownloadService.class);
        // The pause extra records whether the task was in state start, and it is read before the
        // task is removed on the next step.
        if (((DownloadInfo) parent.activity.loader.tasks.get(position - 1)).getState().equals("start"))
            intent.putExtra("pause", true);
        else
            intent.putExtra("pause", false);
        parent.activity.loader.tasks.remove(position - 1);
        parent.activity.selectedIndex = -1;
        // Detaching the shared panel and clearing selectedIndex and bottomLayout puts the list
        // back in the nothing-expanded state.
        parent.activity.bottomLayout.removeView(parent.activity.addView);
        parent.activity.bottomLayout = null;
        parent.activity.installAdapter.notifyDataSetChanged();
        parent.activity.startService(intent);
        NotificationManager notificationmanager = (NotificationManager) parent.activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.cancel(0);
    }
}
