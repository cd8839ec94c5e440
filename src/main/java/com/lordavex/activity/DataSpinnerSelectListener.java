/*
 * Keeps the city spinner of DataActivity in step with its province spinner. Each selection takes
 * the city name array at the same position and installs a new adapter for it.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * 省份下拉框的选择监听器，根据所选省份刷新地市列表
 * 
 */
final class DataSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final DataActivity dataActivity;

	DataSpinnerSelectListener(DataActivity dataactivity) {
		this.dataActivity = dataactivity;
	}

	/**
	 * 省份未完善时禁用地市选择，否则加载对应地市
	 */
	@Override
	public final void onItemSelected(AdapterView<?> av, View v, int index,
			long id) {

		String province = dataActivity.provinceSpinner.getSelectedItem().toString();

		// Selecting the literal "未完善" entry disables the city spinner, but a city adapter is still
		// built for its position.
		if (province.equals("未完善")) {
			dataActivity.citySpinner.setEnabled(false);
		} else {
			dataActivity.citySpinner.setEnabled(true);
		}

		// The province position indexes cityNames directly, so cityNames needs one array per
		// province entry in the same order; for example, position 3 shows cityNames[3].
		int level = dataActivity.provinceSpinner.getSelectedItemPosition();

		// 地市的数据源
		dataActivity.cityAdapter = new ArrayAdapter<String>(dataActivity.context,
				android.R.layout.simple_spinner_item, dataActivity.cityNames[level]);
		dataActivity.citySpinner.setAdapter(dataActivity.cityAdapter);
		dataActivity.cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> av) {
	}

}
