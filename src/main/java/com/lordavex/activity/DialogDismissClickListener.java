/*
 * Closes the activity's shared dialog when the bound view is clicked. The dialog field must
 * already be set on the activity.
 */
package com.lordavex.activity;

import android.view.View;

//点击后关闭对话框
final class DialogDismissClickListener implements
	View.OnClickListener {
    DialogDismissClickListener(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final void onClick(View v) {
		testActivity.dialog.dismiss();
	}
}
