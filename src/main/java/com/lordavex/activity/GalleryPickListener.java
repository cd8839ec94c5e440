/*
 * Handles the local-album button. It closes the chooser dialog and starts a system image pick from
 * external storage under request code 1. If no app can handle the pick, a toast is shown instead.
 */
package com.lordavex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

// 打开本地相册选择图片
final class GalleryPickListener implements View.OnClickListener {

    final AvatarClickListener parent;
    private final Dialog dialog;

    GalleryPickListener(AvatarClickListener avatarlistener, Dialog dialog) {
        super();
        parent = avatarlistener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // A non-null gridView means the system-avatar layout was opened earlier, so it is swapped
        // back for the profile layout first.
        if (parent.activity.gridView != null) {
            parent.activity.ziliaoLayout1.setVisibility(View.VISIBLE);
            parent.activity.avatarLayout.setVisibility(View.GONE);
        }
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // setDataAndType is needed here because setType on the line above clears the data set just
        // before it.
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        try {
            parent.activity.startActivityForResult(intent, 1);
            return;
        } catch (Exception exception) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(parent.activity, "\u60A8\u7684\u624B\u673A\u672A\u5B89\u88C5\u56FE\u5E93\u8F6F\u4EF6\u5E94\u7528\uFF01", 0).show();
        }
    }
}
