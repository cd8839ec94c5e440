/*
 * Stand-in for the bundled Weibo sign-in/share SDK (not rebuilt): the listener of WeiboSdk.authorize.
 */
package com.lordavex.weibo;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError error);

	void onWeiboException(WeiboException exception);

}
