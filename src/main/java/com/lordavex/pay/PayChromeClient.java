package com.lordavex.pay;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayChromeClient extends WebChromeClient {
    final Paying activity;

    PayChromeClient(Paying paying) {
    	activity =paying;
    }
    
    /**
     * 拦截alert弹出框
     */
@Override
public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {  
		
		Log.i("message**********", message);
		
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
         
        return true ;  
      }

/**
 * 页面加载进度变化时更新提示文字，加载完成后隐藏
 */
    
    @Override
    public void onProgressChanged(WebView view, int progress ) { 
    	activity.statusText.setText("页面加载中，请稍候..."+progress+"%");
    	if(progress == 100){
    		activity.statusText.setVisibility(View.GONE);
    	}
    	else{
    		activity.statusText.setVisibility(View.VISIBLE);
    	}
    }
}
