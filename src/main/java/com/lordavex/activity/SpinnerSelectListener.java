package com.lordavex.activity;

import android.view.View;
import android.widget.AdapterView;

// spinner 选择变化的事件监听器
final class SpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final YouxijianjieActivity activity;

    SpinnerSelectListener(YouxijianjieActivity youxijianjieactivity) {
        this.activity = youxijianjieactivity;
    }

    // Spinner 选择某一项的监听器事件
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        if (this.activity.sharePopup != null) {
            this.activity.sharePopup.dismiss();
            YouxijianjieActivity.markShareHidden(this.activity);
        }
    }

    // Spinner 不选择一项的监听器事件
    public void onNothingSelected(AdapterView adapterview) {
    }
}
