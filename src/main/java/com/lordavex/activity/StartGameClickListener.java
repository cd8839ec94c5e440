/*
 * Handles the start button on the game detail screen. A tap while the share popup is open only
 * closes it. Otherwise it tries to launch the installed game through PackageHelper and starts
 * PlayGameThread on success. If launch fails, it installs an APK already present at the fixed
 * path, or else queues a new download in the shared DownloadManager, registers the game id in
 * app12's state map and starts DownloadService. New work is added as waiting whenever a task is
 * already downloading.
 */
package com.lordavex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lordavex.common.PackageHelper;
import com.lordavex.load.DownloadInfo;
import com.lordavex.load.DownloadManager;
import com.lordavex.load.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 开始游戏的单机事件
 */
final class StartGameClickListener implements View.OnClickListener {
    final YouxijianjieActivity activity;

    StartGameClickListener(YouxijianjieActivity youxijianjieactivity) {
        activity = youxijianjieactivity;
    }

    public final void onClick(View view) {
        Map map = null;
        if (activity.sharePopup != null) {
            activity.sharePopup.dismiss();
            YouxijianjieActivity.markShareHidden(activity);
        } 
        
        else {
            // 开始游戏
            activity.startButton.setText("开始游戏");
            PackageHelper helper = new PackageHelper(activity, activity.gameInfo.getPackageName(), activity.gameInfo.getApkPath());
            
            // 启动游戏应用程序
            boolean launched = helper.launchApp();
            // The file name is the last segment of apkPath: for ".../files/game.apk" it is
            // "game.apk". Because split drops trailing empty strings, a path ending in "/" yields
            // the segment before it.
            if (!launched) {

                // 文件名称
                String[] urlParts = activity.gameInfo.getApkPath().split("/");

                // 文件保存路径
                String savePath = "/sdcard/YunYou/download/" + urlParts[urlParts.length - 1];
                System.out.println("文件位置：" + savePath);

                // 文件是否存在
                File file = new File(savePath);
                // The APK is looked for under a fixed path on external storage, not asked from the
                // download manager.
                if (file.exists()) {

                    // 安装
                    Intent installIntent = new Intent("android.intent.action.VIEW");
                    // Opens the system package installer for the local APK through a file URI.
                    installIntent.setDataAndType(Uri.parse("file://" + savePath),
                        "application/vnd.android.package-archive");
                    activity.startActivity(installIntent);
                } else if (Environment.getExternalStorageState().equals("mounted")) {
                    // tempList is reused across clicks, so it is cleared before the states are
                    // gathered again.
                    activity.tempList.clear();
                    String downloadUrl = activity.gameInfo.getApkPath();
                    activity.downloadManager = DownloadManager.getInstance();
                    
                    // A task with the same download path means the game is already queued; the
                    // click stops with a toast and nothing is added.
                    for (int i = 0; i < activity.downloadManager.tasks.size(); i++) {
                        if (((DownloadInfo) activity.downloadManager.tasks.get(i)).getDownloadPath().equals(downloadUrl)) {
                            Toast.makeText(activity, "\u4E0B\u8F7D\u4EFB\u52A1\u5DF2\u6DFB\u52A0\uFF01", 0).show();
                            return;

                        }
                    }

                    DownloadInfo downLoadInfo = new DownloadInfo();
                    downLoadInfo.setDownloadPath(downloadUrl);
                    downLoadInfo.setApkName(activity.gameInfo.getName());
                    downLoadInfo.setPicPath(activity.gameInfo.getIconUrl());
                    downLoadInfo.setFileSize(activity.gameInfo.getFileSize());
                    // gameId is the same key that is put in the state map below.
                    downLoadInfo.setId(activity.gameId);

                    String[] apkPathParts = activity.gameInfo.getApkPath().split("/");
                    downLoadInfo.setFileName(apkPathParts[apkPathParts.length - 1]);
                    downLoadInfo.setPackageName(activity.gameInfo.getPackageName());

                    // 收集已有下载任务的标记
                    for (int j = 0; j < activity.downloadManager.tasks.size(); j++) {
                        DownloadInfo task = (DownloadInfo) activity.downloadManager.tasks.get(j);
                        activity.tempList.add(task.getState());
                    }

                    // If any queued task is downloading, the new task is appended as waiting; for
                    // example, states [waiting, downloading] give an appended waiting task. An
                    // empty queue or an all-waiting queue puts the new task at index 0 as
                    // downloading.
                    if (activity.downloadManager.tasks.size() > 0) {
                        if (activity.tempList.contains(DownloadManager.STATE_DOWNLOADING)) {
                            downLoadInfo.setState(DownloadManager.STATE_WAITING);
                            activity.downloadManager.tasks.add(downLoadInfo);
                        } else {
                            downLoadInfo.setState(DownloadManager.STATE_DOWNLOADING);
                            activity.downloadManager.tasks.add(0, downLoadInfo);
                        }
                    }
                    else if (activity.downloadManager.tasks.size() == 0){
                        downLoadInfo.setState(DownloadManager.STATE_DOWNLOADING);
                        activity.downloadManager.tasks.add(0, downLoadInfo);
                    }

                    // A missing state map is created holding this id; otherwise the id goes into
                    // the existing shared map.
                    if (activity.app12.getStateMap() == null) {
                        map = new HashMap();
                        map.put(activity.gameId, "");
                        activity.app12.setStateMap(map);
                    } else {
                        activity.app12.getStateMap().put(activity.gameId, "");
                    }

                    // 启动下载服务
                    Intent intent = new Intent();
                    // The service is started only after the task is queued and its id registered.
                    intent.setClass(activity.getApplicationContext(), DownloadService.class);
                    activity.startService(intent);
                    Toast.makeText(activity, "下载任务已添加到下载管理！", 0).show();
                } else {
                    // Without mounted external storage nothing is queued; only this toast is
                    // shown.
                    Toast.makeText(activity, "SDCard\u7F3A\u5931,\u786E\u8BA4\u540E\u91CD\u8BD5\uFF01", 0).show();
                }
            } else {

                // 线程进入开始游戏
                (new PlayGameThread(this)).start();
            }
        }
    }
}
