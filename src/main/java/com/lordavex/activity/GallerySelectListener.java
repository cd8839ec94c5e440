/*
 * Closes an open share popup whenever the gallery selection changes, keeping YouxijianjieActivity
 * in step through markShareHidden.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.AdapterView;

// 画廊选择变化的事件监听器
final class GallerySelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final YouxijianjieActivity activity;

    GallerySelectListener(YouxijianjieActivity youxijianjieactivity) {
        this.activity = youxijianjieactivity;
    }

    // 画廊选择某一项的监听器事件
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // A null sharePopup means there is nothing to dismiss, and markShareHidden is skipped as
        // well.
        if (this.activity.sharePopup != null) {
            this.activity.sharePopup.dismiss();
            YouxijianjieActivity.markShareHidden(this.activity);
        }
    }

    // 画廊不选择一项的监听器事件
    public void onNothingSelected(AdapterView adapterview) {
    }
}
