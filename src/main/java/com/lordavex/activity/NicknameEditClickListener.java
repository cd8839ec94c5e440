/*
 * Hides the nickname label and shows its edit field in its place. Message 5 of
 * UserInfoMessageHandler swaps them back once a new nickname is saved.
 */
package com.lordavex.activity;

import android.view.View;

//点击后编辑昵称
final class NicknameEditClickListener implements
	View.OnClickListener {
    NicknameEditClickListener(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final void onClick(View v) {
    	testActivity.nicknameLabel.setVisibility(View.GONE);
		testActivity.nicknameEdit.setVisibility(View.VISIBLE);
	}
}
