/*
 * Handles the system-avatar button. It cancels the chooser dialog, hides the profile layout in
 * favour of the avatar layout, and fills the activity's grid with avatarIcons in four columns.
 * Taps on grid items go to an AvatarItemClickListener, which keeps a back reference to this
 * listener.
 */
package com.lordavex.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.lordavex.common.ImageGridAdapter;

// 显示系统头像列表
final class AvatarGridListener implements View.OnClickListener {

    final AvatarClickListener parent;
    private final Dialog dialog;

    AvatarGridListener(AvatarClickListener avatarlistener, Dialog dialog) {
        super();
        parent = avatarlistener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.cancel();
        parent.activity.ziliaoLayout1.setVisibility(View.GONE);
        parent.activity.avatarLayout.setVisibility(View.VISIBLE);
        // The grid is stored on the activity, and GalleryPickListener checks it for null to tell
        // whether the avatar layout was ever shown.
        parent.activity.gridView = (GridView) parent.activity.findViewById(R.id.touxiangliebiao);
        ImageGridAdapter imagegridadapter = new ImageGridAdapter(parent.activity,
                parent.activity.avatarIcons);
        parent.activity.gridView.setNumColumns(4);
        parent.activity.gridView.setAdapter(imagegridadapter);
        parent.activity.gridView.setOnItemClickListener(new AvatarItemClickListener(this));
    }
}
