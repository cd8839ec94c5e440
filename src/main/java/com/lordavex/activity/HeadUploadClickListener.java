/*
 * Shows the chosen avatar bitmap at once, then starts uploading it to the uploadHeadJson action.
 * The file is named after the login user id, for example id 42 gives "42.png". It then turns on
 * the progress bar and closes the picker dialog.
 */
package com.lordavex.activity;

import android.view.View;

import com.lordavex.common.AppConfig2;

//点击后显示所选头像并上传
final class HeadUploadClickListener implements
	View.OnClickListener {
    HeadUploadClickListener(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final void onClick(View v) {
		testActivity.avatarImage.setImageBitmap(testActivity.avatarBitmap);
		String url = AppConfig2.webUrl + "userInfo!uploadHeadJson.action";
		Test2Activity.startAvatarUpload(testActivity, url, testActivity.app10.getLoginUserId(), testActivity.avatarBitmap, testActivity.app10.getLoginUserId() + ".png");
		testActivity.progressBar.setVisibility(View.VISIBLE);
		testActivity.dialog.dismiss();
	}
}
