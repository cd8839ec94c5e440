/*
 * Click handler that reads the profile form of Test2Activity, validates it, builds the save
 * request, and starts SaveInfoThread to send it. Validation stops at the first failure and shows a
 * toast: a non-empty email must match emailRegex, a non-empty weibo must be at least 6 characters,
 * and a non-empty phone must be 11 characters and match phoneRegex. Empty optional fields pass and
 * are sent as empty strings. Only the network call leaves the UI thread.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

// 保存用户信息
final class SaveInfoClickListener implements View.OnClickListener {

    final Test2Activity activity;

    SaveInfoClickListener(Test2Activity test2activity) {
        super();
        activity = test2activity;
    }

    public final void onClick(View view) {
        // The nickname is the only field read without trim, so surrounding spaces are kept and
        // only an exactly empty string falls back to the stored nickname.
        String nickname = activity.nicknameEdit.getText().toString();
        String qq = activity.qqEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        String weibo = activity.weiboEdit.getText().toString().trim();
        String email = activity.emailEdit.getText().toString().trim();
        String birthday = activity.dateText.getText().toString().trim();
        String address = "";
        System.out.println((new StringBuilder("\u5730\u5740=")).append(
                activity.provinceSpinner.getSelectedItem().toString()).append(",").append(
                activity.citySpinner.getSelectedItem().toString()).toString());
        // Choosing the first entry of provinceNames sends the address 0,0. Any other choice sends
        // province,city; for example, province A with city B gives A,B.
        if (activity.provinceSpinner.getSelectedItem().toString().equals(
                activity.provinceNames[0])) {
            address = "0,0";
            System.out.println((new StringBuilder("\u5730\u5740=")).append(
                    activity.provinceSpinner.getSelectedItem().toString()).append(",").append(
                    activity.citySpinner.getSelectedItem().toString()).toString());
        } else {
            address = (new StringBuilder(String.valueOf(activity.provinceSpinner.getSelectedItem()
                    .toString()))).append(",").append(
                    activity.citySpinner.getSelectedItem().toString()).toString();
            System.out.println((new StringBuilder("\u5730\u5740=")).append(
                    activity.provinceSpinner.getSelectedItem().toString()).append(",").append(
                    activity.citySpinner.getSelectedItem().toString()).toString());
        }
        activity.zodiacMap.get(activity.zodiacNames[activity.currentPosition]);
        List list = new ArrayList();
        System.out.println("\u6635\u79F0" + nickname);
        // Checks run in the order email, weibo, phone, and the first failure shows its toast and
        // ends the click without sending anything.
        if (!email.equals("") && !email.matches(activity.emailRegex))
            android.widget.Toast.makeText(activity, "\u90AE\u7BB1\u683C\u5F0F\u4E0D\u5BF9",
                    android.widget.Toast.LENGTH_SHORT).show();
        else if (!weibo.equals("") && weibo.length() < 6)
            android.widget.Toast.makeText(activity, "\u5FAE\u535A\u683C\u5F0F\u4E0D\u5BF9",
                    android.widget.Toast.LENGTH_SHORT).show();
        else {
            if (!phone.equals("")) {
                // Length is checked before the pattern so a wrong length gets its own message; a
                // 10-digit number fails here and never reaches phoneRegex.
                if (phone.length() != 11) {
                    android.widget.Toast.makeText(activity, "\u624B\u673A\u53F7\u7801\u5E94\u4E3A11\u4F4D\uFF01",
                            android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!phone.matches(activity.phoneRegex)) {
                    android.widget.Toast
                            .makeText(activity, "\u624B\u673A\u53F7\u7801\u683C\u5F0F\u4E0D\u6B63\u786E\uFF01",
                                    android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            BasicNameValuePair nicknamePair;
            // pendingValue records the nickname being sent, taken from dataManager when the field
            // was left empty.
            if (nickname.equals("")) {
                nicknamePair = new BasicNameValuePair("userNickname", activity.dataManager
                        .getNickname());
                activity.pendingValue = activity.dataManager.getNickname();
            } else {
                nicknamePair = new BasicNameValuePair("userNickname", nickname);
                activity.pendingValue = nickname;
            }
            BasicNameValuePair userIdPair = new BasicNameValuePair("userId",
                    activity.dataManager.getUserId());
            BasicNameValuePair phonePair = new BasicNameValuePair("userPhonenumber", phone);
            BasicNameValuePair qqPair = new BasicNameValuePair("userQqnumber", qq);
            BasicNameValuePair weiboPair = new BasicNameValuePair("Micro_bo_account", weibo);
            BasicNameValuePair emailPair = new BasicNameValuePair("userEmail", email);
            BasicNameValuePair birthdayPair = new BasicNameValuePair("userBirthDate", birthday);
            BasicNameValuePair addressPair = new BasicNameValuePair("userAddress", address);
            // md5key comes from loginPrefs and is sent as an empty string if it was never stored.
            String md5key = activity.loginPrefs.getString("md5key", "");
            BasicNameValuePair md5Pair = new BasicNameValuePair("md5key", md5key);
            BasicNameValuePair sexPair;
            // userSex is 1 only when the radio button wodeziliao_rb_nan is checked; any other
            // choice, or no choice, gives 0.
            if (activity.genderGroup.getCheckedRadioButtonId() == R.id.wodeziliao_rb_nan)
                sexPair = new BasicNameValuePair("userSex", "1");
            else
                sexPair = new BasicNameValuePair("userSex", "0");
            list.add(nicknamePair);
            list.add(userIdPair);
            list.add(phonePair);
            list.add(qqPair);
            list.add(weiboPair);
            list.add(emailPair);
            list.add(birthdayPair);
            list.add(addressPair);
            list.add(sexPair);
            list.add(md5Pair);
            System.out.println((new StringBuilder("\u4E2A\u4EBA\u4FE1\u606F\u4FEE\u6539\uFF1A"))
                    .append(list.toString()).toString());
            // The thread keeps a reference to this listener so it can reach the activity and its
            // mainHandler.
            SaveInfoThread saveUserInfoThread = new SaveInfoThread(this, list);
            saveUserInfoThread.start();
        }
    }
}
