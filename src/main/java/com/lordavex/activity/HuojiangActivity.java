/*
 * Shows an activation code taken from the "jihuoma" extra. The copy text and the activate button
 * share one HuojiangClickListener. The clipboard, the code and the "userId" extra are kept in
 * fields for that listener's use.
 */
package com.lordavex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HuojiangActivity extends Activity
{
  String userIdValue;
  String activationCode;
  TextView copyText;
  TextView codeText;
  Button activateButton;
  ClipboardManager clipboard;
  View.OnClickListener clickListener = new HuojiangClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zhongjiang);

    Intent intent = getIntent();
    this.userIdValue = intent.getStringExtra("userId");
    this.activationCode = intent.getStringExtra("jihuoma");

    // Uses the older android.text.ClipboardManager, looked up by its "clipboard" service name.
    this.clipboard = ((ClipboardManager)getSystemService("clipboard"));

    this.activateButton = ((Button)findViewById(R.id.btn_jihuo));
    this.copyText = ((TextView)findViewById(R.id.tv_copy));
    this.codeText = ((TextView)findViewById(R.id.tv_jihuoma));
    // If the extra is missing, the code is null and the view shows empty text.
    this.codeText.setText(this.activationCode);

    this.copyText.setOnClickListener(this.clickListener);
    this.activateButton.setOnClickListener(this.clickListener);
  }
}
