/*
 * Click handler that shows dialog 0 from Test2Activity. It then wires the activity's system-avatar
 * and local-album buttons to listeners that hold that dialog, so either choice can close it.
 */
package com.lordavex.activity;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// 显示选择头像布局
final class AvatarClickListener implements View.OnClickListener {

    final Test2Activity activity;
    List avatarList;

    AvatarClickListener(Test2Activity test2activity) {
        super();
        activity = test2activity;
        avatarList = new ArrayList();
    }

    public final void onClick(View view) {
        Dialog dialogs = activity.onCreateDialog(0);
        dialogs.show();
        // Both buttons get new listeners on each click, so they capture the dialog just created
        // rather than an older one.
        activity.systemAvatarButton.setOnClickListener(new AvatarGridListener(this, dialogs));
        activity.localAlbumButton.setOnClickListener(new GalleryPickListener(this, dialogs));
    }
}
