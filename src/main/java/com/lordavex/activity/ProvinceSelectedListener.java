/*
 * Keeps the city spinner in step with the province spinner by installing an adapter over the
 * selected province's row of cityNames. selectedIndex and cityAdapter on the activity remember the
 * last province shown, so reselecting that province keeps the city choice.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

//选择省市
final class ProvinceSelectedListener implements
	AdapterView.OnItemSelectedListener {
    ProvinceSelectedListener(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {

		// The position comes from the spinner, not from the arguments, so a direct call with null
		// parent still works once provinceSpinner's selection has been set.
		int selectedPosition = testActivity.provinceSpinner.getSelectedItemPosition();
		// The cities of this province are already listed (a loaded city stays selected).
		if (testActivity.cityAdapter != null && selectedPosition == testActivity.selectedIndex)
			return;
		testActivity.selectedIndex = selectedPosition;
		testActivity.cityAdapter = new ArrayAdapter<String>(
				testActivity,
				android.R.layout.simple_spinner_item,
				testActivity.cityNames[selectedPosition]);
		// A fresh adapter is installed, so the list offered is always the selected province's
		// cities.
		testActivity.citySpinner.setAdapter(testActivity.cityAdapter);
		testActivity.cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	}

	/**
	 * Nothing selected leaves the current city list and selectedIndex unchanged.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
