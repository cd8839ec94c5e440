/*
 * Stand-in for the bundled Weibo sign-in/share SDK (not rebuilt): the share screen. It shows the
 * picture "picUrl", the text "G_share" and the name "G_name" it is given; sending ends with a toast.
 */
package com.lordavex.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavex.image.ImageLoader;

public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		name.setText(getIntent().getStringExtra("G_name"));
		layout.addView(name);
		ImageView picture = new ImageView(this);
		layout.addView(picture);
		String picUrl = getIntent().getStringExtra("picUrl");
		if (picUrl != null) {
			new ImageLoader(this).displayImage(picUrl, picture);
		}
		EditText text = new EditText(this);
		text.setText(getIntent().getStringExtra("G_share"));
		layout.addView(text);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
		layout.addView(send);
		setContentView(layout);
	}

}
