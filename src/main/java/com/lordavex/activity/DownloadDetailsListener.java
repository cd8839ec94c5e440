/*
 * Details-button handler. It stores the row's DownloadInfo id as the app's current game id and
 * only then opens YouxijianjieActivity, so the id is already set when the screen starts.
 */
package com.lordavex.activity;

import android.view.View;

import com.lordavex.load.DownloadInfo;

// 查看详情点击事件
final class DownloadDetailsListener implements android.view.View.OnClickListener {

    final DownloadItemClickListener parent;
    private final int position;

    DownloadDetailsListener(DownloadItemClickListener downloaditemclicklistener, int i) {
        super();
        parent = downloaditemclicklistener;
        position = i;
    }

    public final void onClick(View view) {
        parent.activity.app11.setGameId(((DownloadInfo) parent.activity.installItems.get(position)).getId());
        parent.activity.openActivity(YouxijianjieActivity.class, null);
    }
}
