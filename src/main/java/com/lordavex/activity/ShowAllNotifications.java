/*
 * Displays the notification layout; no data is loaded and no views are bound.
 */
package com.lordavex.activity;

import android.app.Activity;
import android.os.Bundle;

public class ShowAllNotifications extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification);
	}
	
	

}
