/*
 * Click handler tied to a Test2Activity that opens ZhanghaoguanliActivity through the activity's
 * openActivity helper, passing null as the second argument.
 */
package com.lordavex.activity;

import android.view.View;

final class AccountManageClickListener implements View.OnClickListener {
    final Test2Activity activity;

    AccountManageClickListener(Test2Activity test2activity) {
        super();
        activity = test2activity;
    }

    // 账号管理点击事件
    public final void onClick(View view) {
        activity.openActivity(ZhanghaoguanliActivity.class, null);
    }
}
