/*
 * Test screen that attaches a GameItemAdapter, built from this activity alone, to an UpList; the
 * generated strings are only counted in the log.
 */
package com.lordavex.activity;

import android.os.Bundle;
import android.util.Log;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.UpList;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
	UpList listView;
	GameItemAdapter adapter;
	List items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitleBar(37);
		addBodyView(R.layout.main);
		listView = (UpList) findViewById(R.id.test_list);
		// Produces "0" through "149", so the log reports 150.
		for (int i = 0; i < 150; i++) {
			items.add(i + "");
		}
		Log.i("listSize", items.size() + "");
		adapter = new GameItemAdapter(TestActivity.this);
		// A new expression never yields null, so only the notnull line is logged.
		if(adapter!=null)
		Log.i("notnull", "notnull");
		else
			Log.i("null", "null");
		listView.setAdapter(adapter);
	}
}
