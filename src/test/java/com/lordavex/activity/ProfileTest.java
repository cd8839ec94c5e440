/*
 * Covers the profile screen (Test2Activity) of signed-in user 100130 and the advanced profile
 * screen (DataActivity) opened from it. openProfile launches the app and taps the member home's
 * title button, so every test begins on a loaded profile. The tests fill the form, then check the
 * validation toasts in order: each step corrects one field so the next rule is the one that fails.
 * After a good save, they read the stored record back with AppHost.post on
 * userInfo!userInfo.action. Switching accounts reuses the same screen, so the tests also check
 * that every field is refilled from the new account.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lordavex.pay.Paying;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 6, jobs 6 and 8: the profile (我的资料) and the advanced profile (高级资料). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * The host is a new one per test, started in openProfile and closed in close().
	 */
	AppHost host;
	/**
	 * This screen stays the same object through account switches, so it is checked again after
	 * switchTo.
	 */
	Test2Activity profile;

	/** From the app's start: the member home's title button opens the profile. */
	@Before
	public void openProfile() {
		host = AppHost.start();
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
		host.front(ShouYe2.class).findViewById(R.id.home_titleleftb).performClick();
		profile = host.settle().front(Test2Activity.class);
	}

	@After
	public void close() {
		host.close();
	}

	@Test
	public void loadsTheProfileAndSwitchesAccount() {
		assertEquals("云游小将", profile.nicknameLabel.getText().toString());
		assertEquals("10枚", profile.moneyText.getText().toString());
		assertTrue(profile.maleButton.isChecked());
		assertEquals("1995/05/20", profile.dateText.getText().toString());
		assertEquals("广东", profile.provinceSpinner.getSelectedItem());
		assertEquals("深圳", profile.citySpinner.getSelectedItem());
		// 100130's record has no QQ number, so the field shows its hint instead of text.
		assertEquals("未完善", profile.qqEdit.getHint().toString());

		// 切换: the login dialog, then the other account's profile
		switchTo("lily@mail.example", "lily2026");
		assertEquals("莉莉", profile.nicknameLabel.getText().toString());
		assertEquals("5枚", profile.moneyText.getText().toString());
		assertTrue(profile.femaleButton.isChecked());
		assertEquals("1998/11/02", profile.dateText.getText().toString());
		assertEquals("浙江", profile.provinceSpinner.getSelectedItem());
		assertEquals("杭州", profile.citySpinner.getSelectedItem());
		assertEquals("12345678", profile.qqEdit.getText().toString());
		assertEquals("13800000001", profile.phoneEdit.getText().toString());
		assertEquals("lily_weibo", profile.weiboEdit.getText().toString());
		assertEquals("lily@mail.example", profile.emailEdit.getText().toString());
		// The switch also updates the stored userId.
		assertEquals("100131", AppHost.prefs().getString("userId", null));

		// The recharge button opens the pay screen, and front fails if that screen is not in
		// front.
		profile.findViewById(R.id.btn_chongzhi).performClick();
		host.settle().front(Paying.class);
	}

	@Test
	public void saveChecksTheFormThenStoresIt() throws Exception {
		// A mail address with nothing after the @ is refused.
		profile.emailEdit.setText("yunyou01@");
		assertEquals("邮箱格式不对", save());
		profile.emailEdit.setText("yunyou01@mail.example");
		profile.weiboEdit.setText("yy");
		assertEquals("微博格式不对", save());
		profile.weiboEdit.setText("yunyou_weibo");
		// Ten digits trigger the length message, which is checked before the format.
		profile.phoneEdit.setText("1381234567");
		assertEquals("手机号码应为11位！", save());
		// Eleven digits starting 154 fail the format check, while 138 at the next step passes it.
		profile.phoneEdit.setText("15412345678");
		assertEquals("手机号码格式不正确！", save());
		profile.phoneEdit.setText("13812345678");
		profile.qqEdit.setText("888888");

		// the nickname row turns into an edit box
		profile.nicknameLayout.performClick();
		profile.nicknameEdit.setText("云游大将");
		// the birthday picker
		profile.dateText.performClick();
		DatePickerDialog picker = (DatePickerDialog) host.settle().dialog();
		// DatePicker months start at zero, so (2001, 2, 4) shows as 2001/03/04.
		picker.updateDate(2001, 2, 4);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("2001/03/04", profile.dateText.getText().toString());
		// a province fills the cities
		profile.provinceSpinner.setSelection(28);
		host.settle();
		profile.citySpinner.setSelection(13);
		assertEquals("宁波", profile.citySpinner.getSelectedItem());
		// The female button is stored as uSex "0".
		profile.femaleButton.setChecked(true);

		assertEquals("提交成功！", save());
		assertEquals("云游大将", profile.nicknameLabel.getText().toString());
		assertEquals(View.VISIBLE, profile.nicknameLabel.getVisibility());
		// The new nickname is stored in the shared preferences as well as on the server.
		assertEquals("云游大将", AppHost.prefs().getString("userNickName", null));
		JSONObject u = AppHost.post("userInfo!userInfo.action", "userId", "100130").getJSONObject("userInfo");
		assertEquals("云游大将", u.getString("uNickname"));
		assertEquals("13812345678", u.getString("uPhonenumber"));
		assertEquals("888888", u.getString("uQqnumber"));
		assertEquals("yunyou_weibo", u.getString("u_sinanumber"));
		assertEquals("yunyou01@mail.example", u.getString("uEmail"));
		assertEquals("2001/03/04", u.getString("u_birthday"));
		assertEquals("浙江,宁波", u.getString("uAddress"));
		assertEquals("0", u.getString("uSex"));

		// 切换 to 阿强, whose record holds a phone number only: none of 云游小将's values stay
		switchTo("13900000002", "phone0002");
		assertEquals("阿强", profile.nicknameLabel.getText().toString());
		// Joining the four fields gives "" only if every one of them was cleared by the switch.
		assertEquals("", "" + profile.qqEdit.getText() + profile.weiboEdit.getText() + profile.emailEdit.getText() + profile.dateText.getText());
		assertEquals("13900000002", profile.phoneEdit.getText().toString());
		assertEquals("提交成功！", save());
		// The whole record is searched as a string, so a leftover value in any field fails the
		// loop.
		String b = AppHost.post("userInfo!userInfo.action", "userId", "100132").getJSONObject("userInfo").toString();
		for (String a : new String[] { "888888", "yunyou_weibo", "yunyou01@mail.example", "2001/03/04", "13812345678" }) {
			assertFalse(a, b.contains(a));
		}
	}

	/** 切换 on the profile's title: the login dialog, as this account. */
	void switchTo(String account, String password) {
		profile.findViewById(R.id.home_titleleftb).performClick();
		// Settle shows the login dialog before logIn fills it.
		host.settle().logIn(host.dialog(), account, password);
	}

	@Test
	public void advancedProfileChecksSavesAndReturns() throws Exception {
		profile.findViewById(R.id.btn_ziliao).performClick();
		DataActivity data = host.settle().front(DataActivity.class);
		// Eleven digits starting 12 are refused as a phone number.
		data.phoneEdit.setText("12345678901");
		assertEquals("请输入正确的手机号码！", submit(data));
		data.phoneEdit.setText("13912345678");
		data.mailEdit.setText("not-mail");
		assertEquals("请输入正确的邮箱！", submit(data));
		data.mailEdit.setText("yy@mail.example");
		data.weiboEdit.setText("wb");
		assertEquals("请输入正确的微博！", submit(data));
		data.weiboEdit.setText("weibo_yy");
		data.nicknameEdit.setText("高级云游");

		data.dateText.performClick();
		DatePickerDialog picker = (DatePickerDialog) host.settle().dialog();
		// Month 0 is January. This screen formats dates with dashes, unlike the profile's slashes.
		picker.updateDate(2000, 0, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("2000-01-02", data.dateText.getText().toString());
		// Index 8 and then city index 17 are stored as "广东,深圳", checked at the end.
		data.provinceSpinner.setSelection(8);
		host.settle();
		data.citySpinner.setSelection(17);

		// the save waits for the server on a worker thread, not in the tap
		synchronized (AppHost.server) {
			long tap = System.currentTimeMillis();
			data.findViewById(R.id.button_submit).performClick();
			assertTrue(System.currentTimeMillis() - tap < 5000);
		}
		host.settle();
		assertEquals("您的信息已成功保存！", ShadowToast.getTextOfLatestToast());
		// A successful save returns to the profile screen.
		host.front(Test2Activity.class);
		JSONObject u = AppHost.post("userInfo!userInfo.action", "userId", "100130").getJSONObject("userInfo");
		assertEquals("高级云游", u.getString("uNickname"));
		assertEquals("13912345678", u.getString("uPhonenumber"));
		assertEquals("yy@mail.example", u.getString("uEmail"));
		assertEquals("weibo_yy", u.getString("u_sinanumber"));
		assertEquals("2000-01-02", u.getString("u_birthday"));
		assertEquals("广东,深圳", u.getString("uAddress"));
	}

	/**
	 * Returns the latest toast after the contact form's save button has been handled.
	 */
	String save() {
		profile.findViewById(R.id.btn_ziliao_lianxi).performClick();
		host.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	String submit(DataActivity data) {
		data.findViewById(R.id.button_submit).performClick();
		host.settle();
		return ShadowToast.getTextOfLatestToast();
	}
}
