package com.lordavex.pay;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

/**
 * 焦点变化时通过反射重设WebView的默认缩放比例
 */
final class PayFocusListener implements View.OnFocusChangeListener {
    final Paying activity;

    PayFocusListener(Paying paying) {
        activity = paying;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
    	try {
			Field localField = WebView.class.getDeclaredField("mDefaultScale");
			localField.setAccessible(true);
			localField.setFloat(activity.webView, 0.01F);

		} catch (Exception localException) {
			localException.printStackTrace();
		}
    }
}
