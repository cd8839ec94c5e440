/*
 * Handles page-side events for the payment WebView. JavaScript alerts either send the user back to
 * the home screen or become a native dialog, and load progress drives the status text. It must be
 * built after the layout holding pay_text is in place, because the constructor looks that view up
 * only once.
 */
package com.lordavex.pay;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.lordavex.activity.R;
import com.lordavex.common.BaseActivity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PayChromeClient extends WebChromeClient {
    final BaseActivity activity;
    final TextView statusText;

    public PayChromeClient(BaseActivity paying) {
    	activity =paying;
    	statusText = (TextView) paying.findViewById(R.id.pay_text);
    }
    
    /**
     * 拦截alert弹出框
     */
@Override
public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {  
		
		Log.i("message**********", message);
		
		// The page signals the end of payment by alerting "goback" or "finish". The alert is
		// confirmed before leaving so the page script is released.
		if("goback".equals(message)|| "finish".equals(message)){
			result.confirm();
			activity.openHomeByLogin();
		}
		else{
			new AlertDialog.Builder(activity)
			.setTitle("提示：")
			.setMessage(message)
			.setPositiveButton("确定",
					new PayDialogListener(this,url,message,result))
			.show();
		}
         
        // Returning true tells the WebView that this client handles the alert, so the WebView
        // shows no dialog of its own.
        return true ;  
      }

/**
 * 页面加载进度变化时更新提示文字，加载完成后隐藏
 */
    
    @Override
    public void onProgressChanged(WebView view, int progress ) { 
    	statusText.setText("页面加载中，请稍候..."+progress+"%");
    	if(progress == 100){
    		statusText.setVisibility(View.GONE);
    	}
    	else{
    		statusText.setVisibility(View.VISIBLE);
    	}
    }
}
