/*
 * Applies profile and nickname results to the personal info screen on the handler's thread.
 * Message 0 opens a loading dialog. Message 1 closes it and fills the avatar, nickname, coins,
 * sex, birthday, province and city spinners and contact fields from dataManager, showing a hint
 * for values that are empty or the text "null". Messages 4 and 5 commit nickname changes, 2 and 3
 * show errors, and 11 to 14 drive the login progress dialog.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

//主线程handler,处理Dialog的显示
final class UserInfoMessageHandler extends Handler {
	UserInfoMessageHandler(Test2Activity test2Activity) {
		this.testActivity = test2Activity;
	}
	private final Test2Activity testActivity;
	
    @Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what) {
			case 0:
				testActivity.progressDialog = ProgressDialog.show(testActivity, "", "正在加载个人信息，请稍后！", true);
				break;
			case 1:{
				testActivity.progressDialog.dismiss();
				//显示头像和昵称
				Log.i("this next ","*************1");
				String headUrl = testActivity.dataManager.getHeadPath();
				try {
					testActivity.imageLoader.displayImage(headUrl, testActivity.avatarImage);
                } catch (Exception e) {
                    testActivity.avatarImage.setImageResource(R.drawable.ic_launcher);
                }
				
				System.out.println("昵称"+testActivity.dataManager.getNickname());
				Log.i("this next ","*************2");
				// An empty nickname, or the text "null", shows the placeholder prompt instead.
				if (testActivity.dataManager.getNickname().equals("")||testActivity.dataManager.getNickname().equals("null")) {
					testActivity.nicknameLabel.setText("点击修改昵称");
					
				}else {
					testActivity.nicknameLabel.setText(testActivity.dataManager.getNickname());
				}
				
				
				testActivity.moneyText.setText(String.valueOf(testActivity.dataManager.getMoneyNumber()) + "枚");
				// An empty sex, which UserInfoLoader stores for a blank or "null" code, checks the
				// male button; every other value checks female.
				if (testActivity.dataManager.getSex().equals("男")||testActivity.dataManager.getSex().equals("")) {
					testActivity.maleButton.setChecked(true);
				}else {
					testActivity.femaleButton.setChecked(true);
				}
				Log.i("this next ","*************3");
				if (testActivity.dataManager.getBirthday().equals("null")||testActivity.dataManager.getBirthday().equals("")) {
					testActivity.dateText.setText("");
					testActivity.dateText.setHint("未完善");
				}else {
					testActivity.dateText.setText(testActivity.dataManager.getBirthday());
				}
				
				System.out.println(testActivity.dataManager.getAddress());
				String addr = testActivity.dataManager.getAddress();
				Log.i("this next ","*************4");
				// The address is split at its comma, so part 0 is matched against provinceNames
				// and part 1 against that province's cityNames. "0,0" or an empty address gets the
				// default spinner setup.
				String[] addrObject = addr.split(",");
				System.out.println(addrObject[0].toString());
				
				if(testActivity.dataManager.getAddress().equals("0,0")||testActivity.dataManager.getAddress().equals("")){
						testActivity.initSpinners();
	 			}else {
	 				try {
						for(int i=0; i<testActivity.provinceNames.length; i++){
							if (addrObject[0].equals(testActivity.provinceNames[i].toString())) {
								// The province selection is set first because
								// ProvinceSelectedListener reads the spinner's selected position,
								// not its arguments. Calling it directly installs cityNames[i] at
								// once, so the city index can be chosen below.
								testActivity.provinceSpinner.setSelection(i, true);
								new ProvinceSelectedListener(testActivity).onItemSelected(null, null, i, i);
								for (int j = 0; j < testActivity.cityNames[i].length; j++) {
									// An address with no city part throws here once its province
									// matches; the catch leaves the province selected.
									if (addrObject[1].equals(testActivity.cityNames[i][j])) {
										testActivity.citySpinner.setSelection(j);
									}
								}
								
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
				
				// QQ, phone, weibo and email follow one rule: an empty value or the text "null"
				// clears the field and shows the "未完善" hint.
				if (testActivity.dataManager.getQqNumber().equals("null")||testActivity.dataManager.getQqNumber().equals("")) {
					testActivity.qqEdit.setText("");
					testActivity.qqEdit.setHint("未完善");
				}else {
					testActivity.qqEdit.setText(testActivity.dataManager.getQqNumber());
				}
				
				if (testActivity.dataManager.getPhoneNumber().equals("null")||testActivity.dataManager.getPhoneNumber().equals("")) {
					testActivity.phoneEdit.setText("");
					testActivity.phoneEdit.setHint("未完善");
				}else {
					testActivity.phoneEdit.setText(testActivity.dataManager.getPhoneNumber());
				}
				
				if (testActivity.dataManager.getWeibo().equals("null")||testActivity.dataManager.getWeibo().equals("")) {
					testActivity.weiboEdit.setText("");
					testActivity.weiboEdit.setHint("未完善");
				}else {
					testActivity.weiboEdit.setText(testActivity.dataManager.getWeibo());
				}
				
				if (testActivity.dataManager.getEmail().equals("null")||testActivity.dataManager.getEmail().equals("")) {
					testActivity.emailEdit.setText("");
					testActivity.emailEdit.setHint("未完善");
				}else {
					testActivity.emailEdit.setText(testActivity.dataManager.getEmail());
				}
				break;
			}
			case 2:
				// Guarded because progressDialog may not have been created yet.
				if (testActivity.progressDialog != null)
					testActivity.progressDialog.dismiss();
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(testActivity, "网络异常，请检查网络！", 0).show();
				break;
			case 3:
				Toast.makeText(testActivity, "昵称已存在！", Toast.LENGTH_SHORT).show();
				break;
			case 4:{
				// The label gets the raw text and app10 gets it trimmed; the edit field is then
				// emptied.
				testActivity.nicknameLabel.setText(testActivity.nicknameEdit.getText().toString());
				String nickname = testActivity.nicknameEdit.getText().toString().trim();
				testActivity.app10.setNickname(nickname);
				testActivity.nicknameEdit.setText("");
				break;
			}
			case 5:{
				Toast.makeText(testActivity, "提交成功！", 0).show();
				// Saves the accepted nickname under userNickName, the key the home page reads for
				// its title button. commit writes synchronously before returning.
				SharedPreferences.Editor editor = testActivity.loginPrefs.edit();
                editor.putString("userNickName", testActivity.pendingValue);
                editor.commit();
				testActivity.app10.setNickname(testActivity.pendingValue);
				testActivity.nicknameLabel.setText(testActivity.pendingValue);
				// Undoes NicknameEditClickListener: the label shows again and the edit field is
				// hidden.
				testActivity.nicknameLabel.setVisibility(View.VISIBLE);
				testActivity.nicknameEdit.setVisibility(View.GONE);
				break;
			}
			case 11:
				testActivity.progressDialog = ProgressDialog.show(testActivity, "登录中", "正在验证身份，请稍候...", true);
				break;
			case 12:
				Toast.makeText(testActivity, "网络异常，请稍后重试！", 0).show();
				testActivity.progressDialog.dismiss();
				break;
			case 13:
				testActivity.progressDialog.dismiss();
				// Closes the login dialog after the progress dialog and before the activity
				// carries on in onLoginSucceeded.
				testActivity.loginController.closeDialog();
				testActivity.onLoginSucceeded();
				break;
			case 14:
				testActivity.progressDialog.dismiss();
				Toast.makeText(testActivity, "请正确输入用户名和密码", Toast.LENGTH_SHORT)
						.show();
				break;
		}
	}
}
