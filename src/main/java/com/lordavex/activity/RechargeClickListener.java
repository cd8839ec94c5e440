package com.lordavex.activity;

import android.view.View;

import com.lordavex.pay.Paying;

// 充值中心点击事件
final class RechargeClickListener implements View.OnClickListener {

    final Test2Activity activity;

    /**
     * Only the recharge button opens the Paying screen, and the 资料 button opens DataActivity;
     * clicks from any other view are ignored.
     */
    RechargeClickListener(Test2Activity test2activity) {
        super();
        activity = test2activity;
    }


    public final void onClick(View view) {
        // 充值
        if (view.getId() == R.id.btn_chongzhi)
            activity.openActivity(Paying.class, null);
        else if (view.getId() == R.id.btn_ziliao)
            activity.openActivity(DataActivity.class, null);
    }
}
