/*
 * Screen for recovering a password by account. onCreate binds the account and captcha inputs,
 * reads the saved username from the "loginuserinfo" preferences and draws the first captcha.
 * Captcha taps and the send button are handled by listener objects built with this activity.
 * Unlike the password-change screen, refreshCaptcha builds a new bitmap, canvas and paint each
 * time, so only captchaImage must be bound before it is called.
 */
package com.lordavex.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lordavex.common.BaseActivity;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码
 */
public class ZhaohuimimaActivity extends BaseActivity
{
    SharedPreferences loginPreferences;

    EditText accountInput;//张号输入
    EditText captchaInput;//验证码
    ImageView captchaImage;//验证码显示
    Paint paint;//画笔
    Button sendButton;//提交按钮
    
    String captchaCode;//验证码
    private String username;
    int[] captchaColors =
    { Color.BLUE, Color.RED, Color.CYAN, Color.GREEN };
    int[] noiseColors =
    { Color.GRAY, Color.LTGRAY, Color.MAGENTA, 0 };
    private final int textSize = 25;
    private Bitmap bitmap;
    private Canvas canvas;
    
    public static boolean isValidEmail(String email) {
    	String regex="[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
    	Pattern p=  Pattern.compile(regex);
    	Matcher m=p.matcher(email);
    	return m.matches();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
		addBodyView(R.layout.zhaohuimima);
		showTitleBar(29);
		loginPreferences = this.getSharedPreferences("loginuserinfo",MODE_PRIVATE);
		accountInput = (EditText)findViewById(R.id.ed_zhaohuimima_zhanghao);//张号输入
		captchaInput = (EditText)findViewById(R.id.ed_zhaohuimima_yanzhengma);//验证码输入
		captchaImage = (ImageView)findViewById(R.id.button_zhaohuimima_yanzhengma);//验证码图
		sendButton = (Button)findViewById(R.id.button_zhaohuimima_fasong);//发送按钮
		// Null when no username has been saved.
		username = loginPreferences.getString("username",null);//读取保存的用户名
		refreshCaptcha();//刷新验证码    
    	
		captchaImage.setOnClickListener(new RetrievePasswordCaptchaListener(this));
		sendButton.setOnClickListener(new RetrievePasswordClickListener(this));//监听发送按钮
    }
    
    /**
     * 生成四位不重复的验证码数字
     */
    private static String generateCode() {
		StringBuffer sb = new StringBuffer();
		String A = "";
		Random rand = new Random();
		int codes[] = new int[10];
		// 产生数字
		codes[0] = 0;
		codes[1] = 1;
		codes[2] = 2;
		codes[3] = 3;
		codes[4] = 4;
		codes[5] = 5;
		codes[6] = 6;
		codes[7] = 7;
		codes[8] = 8;
		codes[9] = 9;
		
		// Same selection as on the password-change screen: four passes pick the rank-th unused
		// digit out of 10, 9, 8 and then 7 candidates, giving four distinct digits.
		for (int i = 10; i > 6; i--) {
			int index = rand.nextInt(i);
			int count = -1;
			int j = 0;
			for (j = 0; j < 10; j++) {
				if (codes[j] != -1) {
					count++;
				}
				if (count == index) {
					break;
				}
			}
			sb.append(Integer.toString(codes[j])); 
			codes[j] = -1;
		}
		A = sb.toString();
		return A;
	}
    
    /**
     * 绘制验证码
     */
	private void drawCaptcha(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		canvas.save();
		Random rand = new Random();
		// generate Noise
		for (int i = 0; i < 155; i++) {
			// The 155 noise strokes are drawn before the text, so the digits appear on top of
			// them.
			int startX = rand.nextInt(canvas.getWidth());
			int index = rand.nextInt(4);
			int startY = rand.nextInt(canvas.getHeight());
			int stopX = rand.nextInt(12);
			int stopY = rand.nextInt(12);

			paint.setColor(noiseColors[index]);
			paint.setStrokeWidth(1);
			canvas.drawLine(startX, startY, startX + stopX, startY + stopY, paint);
		}
		// draw the code
		int index = rand.nextInt(4);
		paint.setColor(captchaColors[index]);
		// The text is centred horizontally at 45 with its baseline near 30.8 on the 90x40 bitmap.
		canvas.drawText(captchaCode, canvas.getWidth() / 2, canvas
				.getHeight() / 1.3f, paint);
		canvas.restore();
	}

	/**
	 * 刷新验证码
	 */
	public final void refreshCaptcha() {
		// Creates a fresh bitmap each time, so the image view gets a new object on every refresh
		// instead of a redrawn shared one.
		bitmap = Bitmap.createBitmap(90, 40, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setAntiAlias(false);//不做抗锯齿
		paint.setStrokeWidth(4);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// The new code is stored before drawing, because drawCaptcha reads captchaCode.
		captchaCode = generateCode();
		drawCaptcha(canvas);
		captchaImage.setImageBitmap(bitmap);
	}
}
