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

    /**
     * Validates the form, then builds the save request and posts it on a background thread; a
     * failed check shows a toast and sends nothing.
     */
    public final void onClick(View view) {
        // The nickname is not trimmed, unlike the other fields.
        String s = activity.nicknameEdit.getText().toString();
        String s1 = activity.qqEdit.getText().toString().trim();
        String s2 = activity.phoneEdit.getText().toString().trim();
        String s3 = activity.weiboEdit.getText().toString().trim();
        String s4 = activity.emailEdit.getText().toString().trim();
        String s5 = activity.dateText.getText().toString().trim();
        String s6 = "";
        System.out.println((new StringBuilder("\u5730\u5740=")).append(
                activity.provinceSpinner.getSelectedItem().toString()).append(",").append(
                activity.citySpinner.getSelectedItem().toString()).toString());
        // When the first province entry is selected, the address is sent as "0,0"; otherwise it is
        // sent as "province,city".
        if (activity.provinceSpinner.getSelectedItem().toString().equals(
                activity.provinceNames[0])) {
            s6 = "0,0";
            System.out.println((new StringBuilder("\u5730\u5740=")).append(
                    activity.provinceSpinner.getSelectedItem().toString()).append(",").append(
                    activity.citySpinner.getSelectedItem().toString()).toString());
        } else {
            s6 = (new StringBuilder(String.valueOf(activity.provinceSpinner.getSelectedItem()
                    .toString()))).append(",").append(
                    activity.citySpinner.getSelectedItem().toString()).toString();
            System.out.println((new StringBuilder("\u5730\u5740=")).append(
                    activity.provinceSpinner.getSelectedItem().toString()).append(",").append(
                    activity.citySpinner.getSelectedItem().toString()).toString());
        }
        activity.zodiacMap.get(activity.zodiacNames[activity.currentPosition]);
        List list = new ArrayList();
        System.out.println((new StringBuilder("\u6635\u79F0")).append(s).toString());
        // Empty email, weibo and phone values are allowed, and only non-empty values are checked.
        // Weibo needs at least six characters.
        if (!s4.equals("") && !s4.matches(activity.emailRegex))
            android.widget.Toast.makeText(activity, "\u90AE\u7BB1\u683C\u5F0F\u4E0D\u5BF9",
                    android.widget.Toast.LENGTH_SHORT).show();
        else if (!s3.equals("") && s3.length() < 6)
            android.widget.Toast.makeText(activity, "\u5FAE\u535A\u683C\u5F0F\u4E0D\u5BF9",
                    android.widget.Toast.LENGTH_SHORT).show();
        else {
            if (!s2.equals("")) {
                // Length is checked before the pattern, so a wrong length gets its own message;
                // exactly 11 characters are expected.
                if (s2.length() != 11) {
                    android.widget.Toast.makeText(activity, "\u624B\u673A\u53F7\u7801\u5E94\u4E3A11\u4F4D\uFF01",
                            android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!s2.matches(activity.phoneRegex)) {
                    android.widget.Toast
                            .makeText(activity, "\u624B\u673A\u53F7\u7801\u683C\u5F0F\u4E0D\u6B63\u786E\uFF01",
                                    android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            BasicNameValuePair basicnamevaluepair;
            // An empty nickname falls back to the stored one; pendingValue always holds the
            // nickname actually sent.
            if (s.equals("")) {
                basicnamevaluepair = new BasicNameValuePair("userNickname", activity.dataManager
                        .getNickname());
                activity.pendingValue = activity.dataManager.getNickname();
            } else {
                basicnamevaluepair = new BasicNameValuePair("userNickname", s);
                activity.pendingValue = s;
            }
            BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("userId",
                    activity.dataManager.getUserId());
            BasicNameValuePair basicnamevaluepair2 = new BasicNameValuePair("userPhonenumber", s2);
            BasicNameValuePair basicnamevaluepair3 = new BasicNameValuePair("userQqnumber", s1);
            BasicNameValuePair basicnamevaluepair4 = new BasicNameValuePair("Micro_bo_account", s3);
            BasicNameValuePair basicnamevaluepair5 = new BasicNameValuePair("userEmail", s4);
            BasicNameValuePair basicnamevaluepair6 = new BasicNameValuePair("userBirthDate", s5);
            BasicNameValuePair basicnamevaluepair7 = new BasicNameValuePair("userAddress", s6);
            // md5key comes from loginPrefs; a missing key is sent as an empty string.
            String s8 = activity.loginPrefs.getString("md5key", "");
            BasicNameValuePair basicnamevaluepair8 = new BasicNameValuePair("md5key", s8);
            BasicNameValuePair basicnamevaluepair9;
            // Sex is "1" only when the male button is checked; any other state, including nothing
            // checked, sends "0".
            if (activity.genderGroup.getCheckedRadioButtonId() == R.id.wodeziliao_rb_nan)
                basicnamevaluepair9 = new BasicNameValuePair("userSex", "1");
            else
                basicnamevaluepair9 = new BasicNameValuePair("userSex", "0");
            list.add(basicnamevaluepair);
            list.add(basicnamevaluepair1);
            list.add(basicnamevaluepair2);
            list.add(basicnamevaluepair3);
            list.add(basicnamevaluepair4);
            list.add(basicnamevaluepair5);
            list.add(basicnamevaluepair6);
            list.add(basicnamevaluepair7);
            // The parameter order puts sex before md5key.
            list.add(basicnamevaluepair9);
            list.add(basicnamevaluepair8);
            System.out.println((new StringBuilder("\u4E2A\u4EBA\u4FE1\u606F\u4FEE\u6539\uFF1A"))
                    .append(list.toString()).toString());
            SaveInfoThread saveUserInfoThread = new SaveInfoThread(this, list);
            saveUserInfoThread.start();
        }
    }
}
