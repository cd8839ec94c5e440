/*
 * Negative-button handler for the avatar confirmation dialog. It walks three parent links back to
 * Test2Activity and swaps the avatar grid layout back out for the profile layout.
 */
package com.lordavex.activity;

import android.content.DialogInterface;
import android.view.View;

final class AvatarCancelListener implements android.content.DialogInterface.OnClickListener {

    final AvatarItemClickListener parent;

    AvatarCancelListener(AvatarItemClickListener avataritemclicklistener) {
        super();
        parent = avataritemclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        parent.parent.parent.activity.ziliaoLayout1.setVisibility(View.VISIBLE);
        parent.parent.parent.activity.avatarLayout.setVisibility(View.GONE);
    }
}
