/*
 * On every focus change, sets the private WebView field mDefaultScale of the view to 0.01 through
 * reflection. If the field does not exist or the view is not a WebView, the exception is printed
 * and nothing changes.
 */
package com.lordavex.pay;

import android.view.View;
import com.lordavex.common.BaseActivity;
import android.webkit.WebView;

import java.lang.reflect.Field;

/**
 * 焦点变化时通过反射重设WebView的默认缩放比例
 */
public final class PayFocusListener implements View.OnFocusChangeListener {
    final BaseActivity activity;

    public PayFocusListener(BaseActivity paying) {
        activity = paying;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
    	try {
			Field localField = WebView.class.getDeclaredField("mDefaultScale");
			localField.setAccessible(true);
			localField.setFloat(view, 0.01F);

		} catch (Exception localException) {
			localException.printStackTrace();
		}
    }
}
