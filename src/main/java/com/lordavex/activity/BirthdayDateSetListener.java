/*
 * Copies the date picked in the dialog into the activity's year, month and day fields, then
 * refreshes the date label. monthOfYear is the picker's zero-based month and is stored unchanged.
 */
package com.lordavex.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

// 选择日期后保存并更新显示
final class BirthdayDateSetListener implements
	DatePickerDialog.OnDateSetListener {
    BirthdayDateSetListener(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		testActivity.year = year;
		testActivity.month = monthOfYear;
		testActivity.day = dayOfMonth;
		testActivity.updateDateLabel();// 同步更新文本框上的日期
	}
}
