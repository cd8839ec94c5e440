/*
 * Item-click handler for the avatar grid that asks for confirmation in an AlertDialog before
 * changing anything. The negative button returns to the profile layout, and the positive button
 * applies and uploads the tapped icon.
 */
package com.lordavex.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AvatarItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final AvatarGridListener parent;

    AvatarItemClickListener(AvatarGridListener avatargridlistener) {
        super();
        parent = avatargridlistener;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                parent.parent.activity);
        builder.setTitle("\u60A8\u786E\u8BA4\u66F4\u6362\u5934\u50CF\u5417\uFF01");
        builder.setNegativeButton("\u53D6\u6D88", new AvatarCancelListener(this));
        // The tapped position is captured here so the confirm listener knows which icon in
        // avatarIcons to use.
        builder.setPositiveButton("\u786E\u5B9A", new AvatarConfirmListener(this, i));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
