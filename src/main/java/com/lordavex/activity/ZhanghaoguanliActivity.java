/*
 * Lets a logged-in user change their password. onCreate reads the saved password and the user id,
 * then creates one 90x40 bitmap, canvas and paint that every captcha redraw reuses. It binds the
 * inputs and hands the submit, confirm-field focus and captcha-tap events to listener objects
 * built with this activity. refreshCaptcha picks four distinct digits into captchaCode and
 * repaints the shared bitmap.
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

/**
 * 张号管理
 */
public class ZhanghaoguanliActivity extends BaseActivity
{
    YunyouApplication app13;
    SharedPreferences loginPreferences;
    
    EditText oldPasswordInput; // 旧密码
    EditText newPasswordInput; // 新密码
    EditText confirmPasswordInput; // 确认新密码
    EditText captchaInput; // 验证码
    ImageView captchaImage; // 验证码粘贴图片
    Paint paint; // 画笔
    Canvas canvas; // 画布
    Bitmap bitmap; // 位图

    String userId; // 用户ID
    String savedPassword; // 保存的密码
    String captchaCode; // 验证码
    
    ImageView okImage1,okImage2,okImage3; // 密码格式对了的提示图
    int[] captchaColors =
    { Color.BLUE, Color.RED, Color.CYAN, Color.GREEN }; // 验证码文字颜色
    int[] noiseColors =
    { Color.GRAY, Color.LTGRAY, Color.MAGENTA, 0 }; // 噪点颜色
    /**
     * Text size in pixels for the captcha digits; with a 40-pixel-high bitmap it leaves room for
     * the baseline at about 31.
     */
    private final int textSize = 25; // 画笔字体大小

    Button confirmButton; // 密码修改按钮
    
	@Override
	public final void onLeftButtonClick(){
		super.onLeftButtonClick();
		// After the base handling, the left title button opens the home screen through
		// openHomeByLogin.
		openHomeByLogin();
	}

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addBodyView(R.layout.zhaohaoguanli);
		showTitleBar(28);
    	loginPreferences = this.getSharedPreferences("loginuserinfo",MODE_PRIVATE);
    	savedPassword = loginPreferences.getString("password",null);
    	app13=(YunyouApplication)getApplication(); 
    	userId = app13.getLoginUserId();

    	captchaImage = (ImageView) findViewById(R.id.zhanghao_yanzhengmaxianshi);
		// The bitmap, canvas and paint must exist before refreshCaptcha runs below, because it
		// draws on canvas and sets captchaImage, which was found just above.
		bitmap = Bitmap.createBitmap(90, 40, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setAntiAlias(false);
		paint.setStrokeWidth(4);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		refreshCaptcha();
    	
		confirmButton=(Button)findViewById(R.id.zhanghao_tijiao);
		oldPasswordInput = (EditText)findViewById(R.id.ed_zhanghao_jiumima);
		newPasswordInput = (EditText)findViewById(R.id.ed_zhanghao_xinmima);
		newPasswordInput.setHint("密码长度为6-20位");
		confirmPasswordInput = (EditText)findViewById(R.id.ed_zhanghao_querenxinmima);
		captchaInput = (EditText)findViewById(R.id.ed_zhanghao_yanzhengma);
		okImage1 = (ImageView)findViewById(R.id.zhanghao_ok1);
		okImage2 = (ImageView)findViewById(R.id.zhanghao_ok2);
		okImage3 = (ImageView)findViewById(R.id.zhanghao_ok3);
		confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
		confirmPasswordInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
		captchaImage.setOnClickListener(new ChangePasswordCaptchaListener(this));
		
	}
   
    /**
     * 绘制随机的验证码图片
     *
     */
    private void drawCaptcha(Canvas canvas) {
		// Filling with white first erases the previous code, since the same bitmap is reused on
		// every refresh.
		canvas.drawColor(Color.WHITE);
		canvas.save();
		Random rand = new Random();
		// generate Noise
		for (int i = 0; i < 155; i++) {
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
		// The code is centred at x = 90/2 = 45, with its baseline at 40/1.3, about 30.8.
		canvas.drawText(this.captchaCode, canvas.getWidth() / 2, canvas
				.getHeight() / 1.3f, paint);
		canvas.restore();
	}
    
    /**
     *刷新验证码图片
     *
     */
    final void refreshCaptcha() { // 定义刷新验证码函数
        StringBuffer sb = new StringBuffer();
		String A = new String();
		Random rand = new Random();
		int[] codes =
		{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		// Four passes (i = 10, 9, 8, 7) each take a random rank below the number of digits still
		// unused. The inner loop then finds the slot holding that rank, counting only entries not
		// yet set to -1. For example, after 3 has been taken, rank 3 skips the -1 at index 3 and
		// selects 4, so the four digits never repeat.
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
			// Marking the slot -1 removes that digit from later passes, so each pass has one fewer
			// choice.
			codes[j] = -1;
		}
		this.captchaCode = sb.toString();
		drawCaptcha(canvas);
		captchaImage.setImageBitmap(bitmap);
    }
}
