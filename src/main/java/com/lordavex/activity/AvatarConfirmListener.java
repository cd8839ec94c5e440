/*
 * Positive-button handler for the avatar confirmation dialog. It shows the chosen built-in icon at
 * once, returns to the profile layout, and then starts an AvatarUploadThread with the grid
 * position so the server call runs off the UI thread.
 */
package com.lordavex.activity;

import android.content.DialogInterface;
import android.view.View;

// 上传服务器头像图片
final class AvatarConfirmListener implements android.content.DialogInterface.OnClickListener {

    final AvatarItemClickListener parent;
    private final int position;

    AvatarConfirmListener(AvatarItemClickListener avataritemclicklistener, int i) {
        super();
        parent = avataritemclicklistener;
        position = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // The position indexes avatarIcons directly, which matches the grid adapter that
        // AvatarGridListener builds from the same array.
        parent.parent.parent.activity.avatarImage
                .setImageResource(parent.parent.parent.activity.avatarIcons[position]);
        parent.parent.parent.activity.ziliaoLayout1.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.avatarLayout.setVisibility(View.GONE);
        AvatarUploadThread avatarthread = new AvatarUploadThread(this, position);
        avatarthread.start();
    }
}
