/*
 * Answers questions about one Android package named at construction: its button label, whether it
 * is installed, whether it needs an update, and how to launch it. Each method asks the
 * PackageManager afresh and treats NameNotFoundException as not installed, so results follow
 * installs and removals made between calls.
 */
package com.lordavex.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * PackageHelper
 */
public final class PackageHelper {
    /**
     * PackageHelper
     * 
     * @param context context
     * @param packageName packageName
     * @param label Label
     */
    public PackageHelper(Context context, String packageName, String label) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
    }

    /**
     * Get Install Status
     * @param versionCode versionCode
     * @return Install Status
     */
    public String getInstallStatus(int versionCode) {
        // Three outcomes: not installed gives labelA; installed with a versionCode below the
        // argument gives labelC; otherwise labelB. E.g. installed 3 with argument 5 gives labelC,
        // while installed 5 or 6 gives labelB.
        final String labelA = "立即下载";
        final String labelB = "开始游戏";
        final String labelC = "立即更新";

        String status;
        try {
            PackageInfo localPackage = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (localPackage.versionCode < versionCode) {
                // 下载成功后，有更新版本，则需要显示更新选项
                status = labelC;
            } else {
                status = labelB;
            }
        } catch (PackageManager.NameNotFoundException e) {
            status = labelA;
        }
        return status;
    }

    /**
     * 是否已安装
     * @return 是否已安装
     */
    public boolean isInstalled() {
        boolean ret;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ret = true;
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 是否需要更新
     * @param versionCode 版本号
     * @return 是否需要更新
     */
    public boolean isUpdateNeeded(int versionCode) {
        // Not installed also returns false, so only isInstalled tells a missing package from an
        // up-to-date one.
        boolean ret;
        try {
            PackageInfo localPackage = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            // Only a strictly lower code counts; equal versionCodes need no update.
            if (localPackage.versionCode < versionCode) {
                // 下载成功后，有更新版本，则需要显示更新选项
                ret = true;
            } else {
                ret = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 启动应用程序
     * @return 启动结果
     */
    public boolean launchApp() {
        boolean ret;
        Intent resolveIntent;
        PackageInfo pInfo;
        try {
            // Only NameNotFoundException is caught; an exception from starting the activity
            // reaches the caller.
            pInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            // 获取该程序的启动Intent
            resolveIntent = context.getPackageManager().getLaunchIntentForPackage(pInfo.packageName);
            context.startActivity(resolveIntent);
            ret = true;
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * context
     */
    private Context context;
    /**
     * packageName
     */
    private String packageName;
    /**
     * Label
     */
    private String label;
}
