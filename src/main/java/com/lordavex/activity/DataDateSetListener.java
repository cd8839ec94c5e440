/*
 * Copies the date picked in a DatePickerDialog into the activity's year, month and day fields and
 * has it redraw its date text.
 */
package com.lordavex.activity;

import android.widget.DatePicker;

final class DataDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

	final DataActivity activity;

	DataDateSetListener(DataActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		// DatePicker passes a zero-based month, so January arrives as 0.
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateDateText();
	}
}
