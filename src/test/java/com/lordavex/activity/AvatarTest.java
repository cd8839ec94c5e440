package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.lordavex.common.AppConfig2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 6, job 7: the avatar, from the built-in icons or a cropped picture of the gallery. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	/** From the app's start to the profile, where a tap on the avatar opens the chooser. */
	@Test
	public void builtInIconOrCroppedPictureBecomesTheAvatar() throws Exception {
		host.signedIn("100130", "3c9e1f0a7b5d4e2f8a6b0c1d2e3f4a5b");
		host.launch();
		host.settle();
		host.front(ShouYe2.class).findViewById(R.id.home_titleleftb).performClick();
		Test2Activity profile = host.settle().front(Test2Activity.class);
		profile.avatarImage.performClick();
		host.settle();
		// 系统头像: the 20 built-in icons, the fifth confirmed
		profile.systemAvatarButton.performClick();
		GridView grid = profile.gridView;
		host.settle();
		assertEquals(20, grid.getAdapter().getCount());
		grid.performItemClick(null, 4, 4);
		AlertDialog confirm = (AlertDialog) host.settle().dialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals(R.drawable.c5, shadowOf(profile.avatarImage.getDrawable()).getCreatedFromResId());
		assertEquals(AppConfig2.webUrl + "images/userhead/5.png", headPath());

		// 本地相册: the gallery's pick, then the crop, both answered here
		profile.avatarImage.performClick();
		host.settle();
		profile.localAlbumButton.performClick();
		Intent pick = host.settle().outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent crop = host.settle().outside.get(host.outside.size() - 1);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		host.settle();
		profile.confirmAvatarButton.performClick();
		host.settle();
		String head = headPath();
		assertEquals(AppConfig2.webUrl + "images/upload/100130.png", head);
		// the server serves the PNG the app saved
		byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "YunYou/pic/100130.png").toPath());
		try (InputStream in = new URL(head).openStream()) {
			assertArrayEquals(saved, in.readAllBytes());
		}
	}

	static String headPath() throws Exception {
		return AppHost.post("userInfo!userInfo.action", "userId", "100130").getJSONObject("userInfo").getString("uHeadpath");
	}
}
